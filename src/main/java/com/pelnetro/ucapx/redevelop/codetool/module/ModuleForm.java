/*
 * Carries the result of scanning one module: the top-level form trees plus two comma-separated id
 * strings, one for forms already in the mapping and one for forms not yet generated.
 */
package com.pelnetro.ucapx.redevelop.codetool.module;

import java.util.List;

public class ModuleForm {

	private String moduleUnid;
	/**
	 * These default to empty rather than null. ModuleFormManager overwrites them only when it
	 * found at least one id of that kind.
	 */
	private String formCreatedIds ="";
	private String newFormIds = "";
	private List<MainForm> mainFormList;

	
	public List<MainForm> getMainFormList() {
		return mainFormList;
	}

	public void setMainFormList(List<MainForm> mainFormList) {
		this.mainFormList = mainFormList;
	}

	public String getModuleUnid() {
		return moduleUnid;
	}

	public void setModuleUnid(String moduleUnid) {
		this.moduleUnid = moduleUnid;
	}

	public String getFormCreatedIds() {
		return formCreatedIds;
	}

	public void setFormCreatedIds(String formCreatedIds) {
		this.formCreatedIds = formCreatedIds;
	}

	public String getNewFormIds() {
		return newFormIds;
	}

	public void setNewFormIds(String newFormIds) {
		this.newFormIds = newFormIds;
	}

}
