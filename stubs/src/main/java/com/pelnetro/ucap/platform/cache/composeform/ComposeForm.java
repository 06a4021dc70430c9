// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.cache.composeform;

import java.util.List;

/** A compose form (row of ucap_composeform): a main form and its tabs. */
public class ComposeForm {

	private String unid;

	private String nameCn;

	private String mainFormId;

	private String mainFormType;

	private List<Tab> tabs;

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public String getNameCn() {
		return nameCn;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public String getMainFormId() {
		return mainFormId;
	}

	public void setMainFormId(String mainFormId) {
		this.mainFormId = mainFormId;
	}

	public String getMainFormType() {
		return mainFormType;
	}

	public void setMainFormType(String mainFormType) {
		this.mainFormType = mainFormType;
	}

	public List<Tab> getTabs() {
		return tabs;
	}

	public void setTabs(List<Tab> tabs) {
		this.tabs = tabs;
	}
}
