/*
 * Tests the form APIs on a module with a main form, a sub form linked to it by a foreign key item,
 * a display form over the sub form and a compose form over both. The rows are inserted once for
 * the class. The tests check how a unid of each type resolves to its form, how items and their
 * display settings are read, and how stored values become display names and defaults.
 */
package com.pelnetro.ucapx.form;

import static org.junit.Assert.*;

import com.pelnetro.ucap.platform.cache.composeform.ComposeForm;
import com.pelnetro.ucap.platform.cache.form.Form;
import com.pelnetro.ucap.platform.cache.form.Item;
import com.pelnetro.ucap.platform.cache.user.User;
import com.pelnetro.ucap.session.Session;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class FormApiTest {

	static String module = FormRows.unid(), main = FormRows.unid(), sub = FormRows.unid(), fk = FormRows.unid(),
			title = FormRows.unid(), show = FormRows.unid(), compose = FormRows.unid();

	@BeforeClass
	public static void rows() {
		FormRows.form(main, "fa_main", module, null, null, null);
		FormRows.form(sub, "fa_sub", module, null, null, null);
		FormRows.item(main, title, "title", "1", null, null, null);
		FormRows.item(sub, fk, "mainId", "1", null, null, null);
		FormRows.row("ucap_form_foreign", FormRows.unid(), main, sub, fk);
		FormRows.row("ucap_formshow", show, "显示", sub);
		FormRows.row("ucap_composeform", compose, "组合", show, "02");
		// The tab lists main and show with their types 01 and 02 in matching order.
		FormRows.row("ucap_composeform_tab", FormRows.unid(), compose, "页", main + "," + show, "01,02", "1");
	}

	@Test
	public void formsAndForeignKeys() {
		Form form = new CommonFormApi().getForm(main);
		assertEquals("fa_main", form.getNameEn());
		assertEquals(title, form.getItems().get(0).getUnid());
		assertEquals(sub, form.getForeigns().get(0).getRelationTable());
		assertEquals(2, new CommonFormApi().getFormListByModule(module).size());
		// An unknown module gives null rather than an empty list.
		assertNull(new CommonFormApi().getFormListByModule("no such module"));

		ForeignApi fa = new ForeignApi();
		assertEquals(fk, fa.getForeigns(main).get(0).getForeignUnid());
		assertEquals("mainId", fa.getFkName(main, sub));
		// A form paired with itself, or an unknown form, gives a null key name.
		assertNull(fa.getFkName(main, main));
		assertNull(fa.getFkName("no such form", sub));
	}

	@Test
	public void showAndComposeFormsLeadToTheirForm() {
		assertEquals(sub, new ShowFormApi().getFormShow(show).getFormUnid());
		ComposeForm cf = new ComposeFormApi().getComposeForm(compose, null);
		assertEquals(show, cf.getMainFormId());
		assertEquals("01,02", cf.getTabs().get(0).getTypes());

		FormUtilsApi fu = new FormUtilsApi();
		// Type 01 is a form unid, and 02 a display form resolved to its form. Type 03 is a compose
		// form resolved through its main display form, here to sub.
		assertEquals(main, fu.getForm(main, "01").getUnid());
		assertEquals(sub, fu.getForm(show, "02").getUnid());
		assertEquals(sub, fu.getForm(compose, "03").getUnid());
		assertNull(fu.getForm("no such show", "02"));
		assertNull(fu.getForm("no such compose", "03"));
		assertEquals("fa_main", fu.getJspName(main, "01"));
		// For a display form, the JSP name is the form's English name, an underscore and the
		// display unid.
		assertEquals("fa_sub_" + show, fu.getJspName(show, "02"));
	}

	@Test
	public void items() {
		List<Item> items = new CommonFormApi().getForm(main).getItems();
		ItemApi ia = new ItemApi();
		// Lookup by English name ignores case, and so does lookup by unid.
		assertEquals(title, ia.getItem("TITLE", items).getUnid());
		assertNull(ia.getItem("none", items));
		assertEquals("title", ia.getItemByUnid(title.toLowerCase(), items).getNameEn());

		Item item = items.get(0);
		ia.setItemShow(item);
		// Without an itemshow row, setItemShow leaves the setting null. Once a row exists it is
		// loaded, and only the tip reaches the HTML until readOnly is set.
		assertNull(item.getItemShow());
		FormRows.itemShow(main, title, "1", "提示", "false");
		ia.setItemShow(item);
		String html = ia.getHtmlStr(item.getItemShow());
		assertEquals("qtip=\"提示\" ", html);
		item.getItemShow().setReadOnly(true);
		assertTrue(ia.getHtmlStr(item.getItemShow()).contains("readOnly=\"true\""));
	}

	@Test
	public void namesAndDefaults() throws Exception {
		String dict = FormRows.unid(), user = FormRows.unid();
		FormRows.dict(dict, "甲", "a");
		FormRows.dict(dict, "乙", "b");
		FormRows.row("ucap_user", user, "fa", null, "张三", "D1", null, null);
		Item item = new Item();
		item.setSourceType("03");
		item.setSource(dict);
		ItemApi ia = new ItemApi();
		// Source type 03 maps comma-separated dictionary values to names, 20 maps a user unid to
		// its display name, and 01 gives an empty name.
		assertEquals("甲,乙", ia.getCn(item, "a,b"));
		assertEquals("", ia.getCn(item, ""));
		item.setSourceType("20");
		assertEquals("张三", ia.getCn(item, user));
		item.setSourceType("01");
		assertEquals("", ia.getCn(item, "a"));

		assertEquals("", ia.getDefaultValue(item, null));
		item.setDefaultType("01");
		item.setDefaultValue("固定");
		assertEquals("固定", ia.getDefaultValue(item, null));
		item.setDefaultType("02");
		item.setDefaultValue("displayName");
		// Default type 02 reads the named user property, here displayName, so without a session it
		// is empty.
		assertEquals("", ia.getDefaultValue(item, null));
		User u = new User();
		u.setDisplayName("张三");
		assertEquals("张三", ia.getDefaultValue(item, new Session(u, "app")));
	}
}
