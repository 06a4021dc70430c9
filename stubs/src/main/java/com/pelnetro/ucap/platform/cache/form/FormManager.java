// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.cache.form;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.resource.ManageException;

import java.util.List;

/** Reads forms, their items (ucap_item) and foreign keys (ucap_form_foreign). */
public class FormManager {

	/** The form with its items and foreign keys, or null. */
	public Form doFindByUnid(String unid) {
		Form form = Rows.one(Form.class, "form_", "select * from ucap_form where form_unid=" + Rows.q(unid));
		if (form != null) {
			form.setItems(Rows.list(Item.class, "item_", "select * from ucap_item where item_form_unid="
					+ Rows.q(unid) + " order by item_sort, item_unid"));
			form.setForeigns(findForeigns(unid));
		}
		return form;
	}

	/** The foreign keys of a main form. */
	public List<Foreign> getForeigns(String formUnid) throws ManageException {
		return findForeigns(formUnid);
	}

	private List<Foreign> findForeigns(String formUnid) {
		return Rows.list(Foreign.class, "foreign_", "select * from ucap_form_foreign where foreign_form_unid="
				+ Rows.q(formUnid) + " order by foreign_unid");
	}
}
