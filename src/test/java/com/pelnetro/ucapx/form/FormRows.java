/*
 * Extends DataRows with helpers that insert form, item, item display and dictionary rows, filling
 * the columns the form tests do not vary with fixed values.
 */
package com.pelnetro.ucapx.form;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucapx.DataRows;

/** Inserts the platform rows the form tests use, under fresh unids. */
public class FormRows extends DataRows {

	public static void form(String unid, String nameEn, String module, String manager, String editors, String watchUsers) {
		// The Chinese name is the English name plus 表.
		row("ucap_form", unid, nameEn, nameEn + "表", module, null, null, null, manager, editors, watchUsers);
	}

	public static void item(String formUnid, String unid, String nameEn, String sourceType, String source,
			String defaultType, String defaultValue) {
		// Every item gets type 01, length 50 and options a;b, which the HTML tests expect to see
		// back.
		row("ucap_item", unid, formUnid, nameEn, nameEn + "名", "01", "50", sourceType, source, "a;b", null,
				defaultType, defaultValue, null);
	}

	public static void itemShow(String formUnid, String itemUnid, String dictType, String tip, String readOnly) {
		row("ucap_itemshow", unid(), formUnid, itemUnid, dictType, null, tip, readOnly, "");
	}

	public static void dict(String punid, String name, String value) {
		Rows.update("insert into ucap_dict (dict_unid, dict_punid, dict_name, dict_value, dict_sort) values ("
				+ Rows.q(unid()) + "," + Rows.q(punid) + "," + Rows.q(name) + "," + Rows.q(value) + ",1)");
	}
}
