// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.cache.composeform;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;

/** Reads compose forms (ucap_composeform) and their tabs (ucap_composeform_tab). */
public class ComposeFormManager {

	/** The compose form with its tabs, or null. */
	public ComposeForm doFindByUnid(String unid, Session session) throws ManageException {
		ComposeForm form = Rows.one(ComposeForm.class, "composeform_", "select * from ucap_composeform where composeform_unid="
				+ Rows.q(unid));
		if (form != null) {
			form.setTabs(Rows.list(Tab.class, "tab_", "select * from ucap_composeform_tab where tab_compose_unid="
					+ Rows.q(unid) + " order by tab_sort, tab_unid"));
		}
		return form;
	}
}
