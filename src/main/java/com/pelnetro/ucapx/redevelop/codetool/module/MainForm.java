/*
 * Holds one form, a flag for whether it counts as already generated, and a list of nested MainForm
 * entries for its subforms. ModuleFormManager builds this tree and ModuleFormUiManager renders it.
 */
package com.pelnetro.ucapx.redevelop.codetool.module;

import com.pelnetro.ucap.platform.cache.form.Form;

import java.util.List;

public class MainForm {

	private Form mainForm;

	private boolean isCreate;//是否生成
	/**
	 * Stays null unless set. ModuleFormUiManager treats null and empty alike and makes the node a
	 * leaf.
	 */
	private List<MainForm> subFormList;

    

    public Form getMainForm() {
        return mainForm;
    }

    public void setMainForm(Form mainForm) {
        this.mainForm = mainForm;
    }

	
    public boolean isCreate()
    {
        return isCreate;
    }

    
    public void setCreate(boolean isCreate)
    {
        this.isCreate = isCreate;
    }

	
    public List<MainForm> getSubFormList() {
        return subFormList;
    }

    
    public void setSubFormList(List<MainForm> subFormList) {
        this.subFormList = subFormList;
    }
	
	
}
