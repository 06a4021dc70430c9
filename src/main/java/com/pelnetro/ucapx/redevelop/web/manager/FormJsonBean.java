/*
 * Result of FormInterfaceManager parsing: the top-level form ids plus one main entry and any other
 * entries from the posted forms array.
 */
package com.pelnetro.ucapx.redevelop.web.manager;

import java.util.List;

public class FormJsonBean {

	private String formUnid;
	private String formType;

	/**
	 * Null when no posted entry matched the main form's unid.
	 */
	private SubFormJsonBean mainForm;
	
	/**
	 * Null instead of an empty list when there were no sub form entries.
	 */
	List<SubFormJsonBean> subForms;
	
	public String getFormUnid() {
		return formUnid;
	}
	public void setFormUnid(String formUnid) {
		this.formUnid = formUnid;
	}
	public String getFormType() {
		return formType;
	}
	public void setFormType(String formType) {
		this.formType = formType;
	}
	
	public List<SubFormJsonBean> getSubForms() {
		return subForms;
	}
	
	public void setSubForms(List<SubFormJsonBean> subForms) {
		this.subForms = subForms;
	}

	public SubFormJsonBean getMainForm() {
		return mainForm;
	}

	public void setMainForm(SubFormJsonBean mainForm) {
		this.mainForm = mainForm;
	}
	
}
