/*
 * Tests how FormUtilsApi renders a form's items as editable or read-only HTML, fills in defaults,
 * escapes stored values, and decides whether a request may only read a form. One form is inserted
 * for the class, with an item for each source type and each dictionary display kind.
 */
package com.pelnetro.ucapx.form;

import static org.junit.Assert.*;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.platform.cache.form.Form;
import com.pelnetro.ucap.platform.cache.user.User;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.UcapRequest;

import org.junit.BeforeClass;
import org.junit.Test;

public class FormUtilsApiTest {

	static String form = FormRows.unid(), dict = FormRows.unid(), user = FormRows.unid();

	@BeforeClass
	public static void rows() {
		FormRows.form(form, "fu_form", null, null, null, null);
		// Each triple is name, source type and source. For types 06 and 08 the source is the
		// height, as the 200px TEXTAREA and height 300 IFRAME checks show.
		String[][] items = { { "f1", "01", null }, { "f2", "02", "V1" }, { "f4", "04", null }, { "f5", "05", null },
				{ "f6", "06", "200" }, { "f8", "08", "300" }, { "f20", "20", "U" }, { "d0", "03", dict },
				{ "d1", "03", dict }, { "d2", "03", dict }, { "d3", "03", dict }, { "d5", "03", dict } };
		for (String[] it : items) {
			String unid = FormRows.unid();
			// Every item has default type 01 and default value 默认, which the default tests rely
			// on.
			FormRows.item(form, unid, it[0], it[1], it[2], "01", "默认");
			// d0 gets no display row; for the others, the digit after d becomes the display row's
			// dictionary type.
			if (it[0].startsWith("d") && !it[0].equals("d0")) {
				FormRows.itemShow(form, unid, it[0].substring(1), null, null);
			}
		}
		FormRows.dict(dict, "甲", "a");
		FormRows.dict(dict, "乙", "b");
		FormRows.row("ucap_user", user, "fu", null, "李四", null, null, null);
		String tipped = FormRows.unid();
		FormRows.item(form, tipped, "t1", "01", null, null, null);
		// A tip with quotes and markup, checked for escaping in valuesStayInsideTheirMarkup.
		FormRows.itemShow(form, tipped, null, "say \"hi\" <b>", null);
	}

	@Test
	public void htmlBySourceType() {
		FormUtilsApi fu = new FormUtilsApi();
		fu.setAppPath("/app/");
		Form f = fu.getForm(form, "01");
		// Field names match case-insensitively: F1 finds f1.
		assertTrue(fu.getHtml(f, "F1", "v").startsWith("<INPUT  name=\"f1\"  id=\"f1\"  length=\"50\""));
		assertTrue(fu.getHtml(f, "f1", "v").contains(" value='v'  class=\"inputbox\"  formUnid=\"" + form + "\" />"));
		assertTrue(fu.getHtml(f, "f2", "v").contains("selectView(\"V1\",\"a;b\",\"f2\",\"0\")"));
		assertTrue(fu.getHtml(f, "f4", "").contains("dateFmt:'yyyy-MM-dd'}"));
		assertTrue(fu.getHtml(f, "f5", "").contains("dateFmt:'yyyy-MM-dd HH:mm:ss'}"));
		assertTrue(fu.getHtml(f, "f6", "t").startsWith("<TEXTAREA style=\"WIDTH: 100%; HEIGHT: 200px\""));
		// The editor frame's src starts with the path given to setAppPath.
		assertTrue(fu.getHtml(f, "f8", "").contains("<IFRAME id=\"eWebEditor_f8\" height=\"300\" src=\"/app/eWebEditor"));
		String sel = fu.getHtml(f, "f20", user);
		assertTrue(sel.startsWith("<TEXTAREA id=\"f20_Cn_\"") && sel.contains(">李四</TEXTAREA>"));
		assertTrue(sel.contains("selectDataSD(\"U\",\"0\",\"f20\")"));
		// dictionaries: no display settings -> input; 1 select, 2 radio, 5 checkbox, 3 selector
		assertTrue(fu.getHtml(f, "d0", "a").startsWith("<INPUT "));
		String select = fu.getHtml(f, "d1", "b");
		assertTrue(select.startsWith("<select name=\"d1\""));
		assertTrue(select.contains("<option value=\"a\">甲</option><option value=\"b\" selected=true>乙</option>"));
		String radio = fu.getHtml(f, "d2", "a");
		assertTrue(radio.contains("value=\"a\" type=\"radio\"  checked=true >甲"));
		assertTrue(radio.contains("value=\"b\" type=\"radio\" >乙"));
		// Both values must be checked: splitting on the marker gives one more part than there are
		// matches.
		assertEquals(2, fu.getHtml(f, "d5", "a,b").split("checked=true").length - 1);
		String picker = fu.getHtml(f, "d3", "a,b");
		assertTrue(picker.contains(">甲,乙</TEXTAREA>") && picker.contains("selectDataSD(204,0,\"d3\",\"" + dict));
	}

	@Test
	public void readonlyHtml() {
		FormUtilsApi fu = new FormUtilsApi();
		Form f = fu.getForm(form, "01");
		assertTrue(fu.getHtmlReadonly(f, "f1", "v").endsWith(">v</span>"));
		assertTrue(fu.getHtmlReadonly(f, "f2", "v").startsWith("<span "));
		assertTrue(fu.getHtmlReadonly(f, "f6", "t").startsWith("<TEXTAREA readonly"));
		assertTrue(fu.getHtmlReadonly(f, "f8", "t").contains("contentEditable:false"));
		assertTrue(fu.getHtmlReadonly(f, "f20", user).contains(">李四</span>"));
		assertTrue(fu.getHtmlReadonly(f, "d1", "b").endsWith(" value=\"b\">乙</span>"));
		assertEquals("<span name=\"d5\" id=\"d5\" value=\"a,b\">甲,乙</span>", fu.getHtmlReadonly(f, "d5", "a,b"));
		// This overload resolves the form itself from its unid and type.
		assertTrue(fu.getHtmlReadonly(form, "01", "d3", "a").contains(">甲</span>"));
		// getHtml with true as its last argument gives the same text as getHtmlReadonly.
		assertEquals(fu.getHtmlReadonly(f, "f1", "v"), fu.getHtml(form, "01", "f1", "v", true));
	}

	@Test
	public void defaultsAndUnknownFields() {
		FormUtilsApi fu = new FormUtilsApi();
		Form f = fu.getForm(form, "01");
		assertTrue(fu.getHtml(form, "01", "f1", null).contains("value='默认'"));
		assertTrue(fu.getHtml(f, "f1", null, false).contains("value='默认'"));
		// After setGetDefParam(false, null), a null value is no longer replaced by the default.
		fu.setGetDefParam(false, null);
		assertTrue(fu.getHtml(f, "f1", null).contains("value=''"));
		// Unknown fields and forms render as the empty string, while getJspName returns null.
		assertEquals("", fu.getHtml(f, "nothing", "v"));
		assertEquals("", fu.getHtmlReadonly(f, "nothing", "v"));
		assertEquals("", fu.getHtml("no such form", "01", "f1", "v"));
		assertNull(fu.getJspName("no such form", "01"));
	}

	/** A stored value or display setting with quotes and markup stays inside its attribute or element. */
	@Test
	public void valuesStayInsideTheirMarkup() {
		FormUtilsApi fu = new FormUtilsApi();
		Form f = fu.getForm(form, "01");
		// The expected form of v, with each of ' " < > & turned into its entity.
		String v = "a'b\"<i>&", escaped = "a&#39;b&quot;&lt;i&gt;&amp;";
		assertTrue(fu.getHtml(f, "f1", v).contains(" value='" + escaped + "' "));
		String span = fu.getHtmlReadonly(f, "f1", v);
		assertTrue(span.contains(" value='" + escaped + "' ") && span.endsWith(">" + escaped + "</span>"));
		assertTrue(fu.getHtml(f, "f6", "</TEXTAREA><i>").endsWith(">&lt;/TEXTAREA&gt;&lt;i&gt;</TEXTAREA>"));
		assertTrue(fu.getHtmlReadonly(f, "f6", "</textarea>").contains(">&lt;/textarea&gt;</TEXTAREA>"));
		// Rich text stays markup, except a closing script tag in any letter case, which becomes
		// &lt;/script> so the value stays inside the script that follows.
		assertTrue(fu.getHtmlReadonly(f, "f8", "<p>x</p></Script><i>").contains("100%;\"><p>x</p>&lt;/script><i></script><script "));
		assertTrue(fu.getHtml(f, "t1", "").contains(" qtip=\"say &quot;hi&quot; &lt;b&gt;\" "));
	}

	@Test
	public void readRule() throws Exception {
		User u = new User();
		u.setUnid(FormRows.unid());
		u.setRoles("R9");
		UcapRequest request = new UcapRequest();
		request.setSession(new Session(u, "app"));
		request.setParameter("unid", FormRows.unid());
		FormUtilsApi fu = new FormUtilsApi();
		// u holds role R9. Edit (false) results when there are no lists, the manager matches the
		// role, or the editor list names u. An editor list without u gives read only whatever the
		// watch list holds. With no editors, read only results exactly when the watch list names
		// R9.
		assertFalse(fu.isRead(form(null, null, null), request));
		assertFalse(fu.isRead(form("R9", "x", "x"), request));
		assertFalse(fu.isRead(form(null, u.getUnid(), null), request));
		assertTrue(fu.isRead(form(null, "x", null), request));
		assertTrue(fu.isRead(form(null, "x", "R9"), request));
		assertTrue(fu.isRead(form(null, "x", "y"), request));
		assertTrue(fu.isRead(form(null, null, "R9"), request));
		// a role that only begins another id in the list is not listed
		assertTrue(fu.isRead(form("R90", "R90", null), request));
		assertFalse(fu.isRead(form(null, null, "y"), request));
		// the document's flow is at another user's node: read only, but for the form's manager
		String doc = FormRows.unid();
		Rows.update("insert into ucap_fw_flow_instance (instance_unid, instance_doc_unid, instance_transactor_ids,"
				+ " instance_state) values (" + Rows.q(FormRows.unid()) + "," + Rows.q(doc) + ",'other','1')");
		request.setParameter("unid", doc);
		assertTrue(fu.isRead(form(null, null, null), request));
		assertFalse(fu.isRead(form(u.getUnid(), null, null), request));
	}

	/**
	 * Builds an unsaved Form with only its manager, editor and watch lists set.
	 */
	private static Form form(String manager, String editors, String watchUsers) {
		Form f = new Form();
		f.setManager(manager);
		f.setEditors(editors);
		f.setWatchUsers(watchUsers);
		return f;
	}
}
