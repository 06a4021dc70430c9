/*
 * Checks that FormInterfaceManager builds a FormJsonBean from a JSON body, given either as a
 * JSONObject or as the raw content of a request. The top-level formUnid and formType are copied,
 * the registered main form is picked out of the forms array, and every other entry with a form
 * unid becomes a sub form in array order. Each entry's ucapBeanFlg maps to a FormBeanFlag.
 */
package com.pelnetro.ucapx.redevelop.web.manager;

import static org.junit.Assert.*;

import com.pelnetro.ucapx.form.FormRows;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class FormInterfaceManagerTest {

	@Test
	public void formJsonBeanFromJsonAndRequest() throws Exception {
		String main = FormRows.unid(), show = FormRows.unid(), sub = FormRows.unid();
		FormRows.form(main, "fi_main", null, null, null, null);
		FormRows.row("ucap_formshow", show, "显示", main);
		// Four entries. The one for main, with flag 2, becomes the main form; the empty-unid one,
		// d0, is left out entirely. The two sub entries, with flags 3 and 9, keep their order.
		String body = "{formUnid:'" + show + "',formType:'02',forms:["
				+ "{formUnid:'" + sub + "',docUnid:'d2',ucapBeanFlg:'3',items:{}},"
				+ "{formUnid:'',docUnid:'d0',ucapBeanFlg:'1',items:{}},"
				+ "{formUnid:'" + main + "',docUnid:'d1',ucapBeanFlg:'2',items:{title:'t'}},"
				+ "{formUnid:'" + sub + "',docUnid:'d3',ucapBeanFlg:'9',items:{}}]}";
		FormJsonBean bean = FormInterfaceManager.getFormJsonBean(JSONObject.fromObject(body));
		assertEquals(show, bean.getFormUnid());
		assertEquals("02", bean.getFormType());
		assertEquals("d1", bean.getMainForm().getDocUnid());
		assertEquals(FormBeanFlag.Update, bean.getMainForm().getUcapBeanFlg());
		assertEquals("t", bean.getMainForm().getItemsJson().getString("title"));
		assertEquals(2, bean.getSubForms().size());
		assertEquals(FormBeanFlag.Delete, bean.getSubForms().get(0).getUcapBeanFlg());
		// Flags map 1 to Insert, 2 to Update and 3 to Delete; an unknown flag such as 9 gives
		// Default.
		assertEquals(FormBeanFlag.Default, bean.getSubForms().get(1).getUcapBeanFlg());
		assertEquals(FormBeanFlag.Insert, FormInterfaceManager.getFormBeanFlag("1"));

		MockHttpServletRequest request = new MockHttpServletRequest();
		// The same body as request content, decoded as UTF-8, must give the same bean.
		request.setContent(body.getBytes("UTF-8"));
		request.setCharacterEncoding("UTF-8");
		bean = FormInterfaceManager.getFormJsonBean(request);
		assertEquals(sub, bean.getSubForms().get(0).getFormUnid());
		// A null JSON, a request with no content, and JSON without a forms array all give null.
		assertNull(FormInterfaceManager.getFormJsonBean((JSONObject) null));
		assertNull(FormInterfaceManager.getFormJsonBean(new MockHttpServletRequest()));
		assertNull(FormInterfaceManager.getFormJsonBean(JSONObject.fromObject("{formUnid:'" + main + "',formType:'01'}")));
	}
}
