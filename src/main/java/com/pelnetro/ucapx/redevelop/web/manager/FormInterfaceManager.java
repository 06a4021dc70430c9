/*
 * Turns a posted JSON form payload into a FormJsonBean. The top-level formUnid and formType locate
 * the main form through FormUtilsApi. Each entry of the "forms" array then becomes a
 * SubFormJsonBean, filed as the main form when its formUnid equals the resolved main form's unid
 * and as a sub form otherwise.
 */
package com.pelnetro.ucapx.redevelop.web.manager;

import com.pelnetro.ucap.platform.cache.form.Form;
import com.pelnetro.ucap.util.JsonUtil;
import com.pelnetro.ucapx.form.FormUtilsApi;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class FormInterfaceManager {

	public static final String Key_UcapBeanFlg ="ucapBeanFlg";
	public static final String Key_FormUnid = "formUnid";
	public static final String Key_DocUnid = "docUnid";
	public static final String Key_FormType = "formType";
	public static final String Key_Forms = "forms";
	public static final String Key_Items = "items";

	/**
	 * Maps the change code: "1" is Insert, "2" is Update, "3" is Delete; null or any other value,
	 * such as "0", gives Default.
	 */
	public static FormBeanFlag getFormBeanFlag(String flag){
		if("1".equals(flag)) {
			return FormBeanFlag.Insert;
		}else if("2".equals(flag)) {
			return FormBeanFlag.Update;
		}else if("3".equals(flag)) {
			return FormBeanFlag.Delete;
		}
		return FormBeanFlag.Default;
	}

	public static FormJsonBean getFormJsonBean(HttpServletRequest request) {
		JSONObject json = JsonUtil.readJsonFromRequest(request);
		return getFormJsonBean(json);
	}
	
	public static FormJsonBean getFormJsonBean(JSONObject json) {

		if (json == null) return null;

		FormJsonBean formBean = new FormJsonBean();

		String formUnid = json.getString(Key_FormUnid);
		String formType = json.getString(Key_FormType);

		formBean.setFormType(formType);
		formBean.setFormUnid(formUnid);

		JSONArray formsArray = json.optJSONArray(Key_Forms);
		// With no forms array the method returns null, not a bean holding only the top-level
		// fields.
		if (formsArray==null) return null;
		
		FormUtilsApi formApi = new FormUtilsApi();
		Form mainForm = formApi.getForm(formUnid, formType);
		String mainFormUnid = mainForm.getUnid();
		SubFormJsonBean mainFormBean = new SubFormJsonBean();
		mainFormBean.setFormUnid(mainFormUnid);

		List<SubFormJsonBean> subList = new ArrayList<SubFormJsonBean>();
		for (int i=0; i<formsArray.size(); i++) {
			JSONObject formJson = formsArray.getJSONObject(i);
			String formId = formJson.getString(Key_FormUnid);
			
			// Entries with an empty formUnid are dropped.
			if(StringUtils.isEmpty(formId))continue;
			String docUnid = formJson.getString(Key_DocUnid);
			String ucapBeanFlg = formJson.getString(Key_UcapBeanFlg);
			FormBeanFlag beanFlag = getFormBeanFlag(ucapBeanFlg);
			JSONObject formItems = formJson.getJSONObject(Key_Items);

			SubFormJsonBean subBean = new SubFormJsonBean();
			subBean.setFormUnid(formId);
			subBean.setItemsJson(formItems);
			subBean.setDocUnid(docUnid);
			subBean.setUcapBeanFlg(beanFlag);
			
			// If several entries match the main form unid, the last one replaces earlier ones; if
			// none match, mainForm stays null.
			if (mainFormUnid.equals(formId)) {
				formBean.setMainForm(subBean);
			}else {
				subList.add(subBean);
			}
		}

		// Sub forms stay null rather than an empty list when every entry was the main form or was
		// skipped.
		if (!subList.isEmpty()) {
			formBean.setSubForms(subList);
		}

		return formBean;
	}
}
