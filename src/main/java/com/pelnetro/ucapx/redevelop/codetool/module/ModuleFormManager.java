/*
 * Builds the form tree for one module and reports which modules appear in the code-generation
 * mapping. getModuleForm loads the module's forms and drops any form named as a relation table by
 * another form. It then recurses through each remaining form's foreigns via setSubForm. Both
 * methods mark a form as created when its id is among the module's FormProperty ids from
 * MappingFactory, and they append it to oldIds or newIds. Those buffers are instance fields, so
 * ids accumulate across calls on the same manager.
 */
package com.pelnetro.ucapx.redevelop.codetool.module;

import com.pelnetro.ucap.manager.Managers;
import com.pelnetro.ucap.platform.cache.form.Foreign;
import com.pelnetro.ucap.platform.cache.form.Form;
import com.pelnetro.ucapx.form.CommonFormApi;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormProperty;
import com.pelnetro.ucapx.redevelop.codetool.mapping.Mapping;
import com.pelnetro.ucapx.redevelop.codetool.mapping.MappingException;
import com.pelnetro.ucapx.redevelop.codetool.mapping.MappingFactory;
import com.pelnetro.ucapx.redevelop.codetool.mapping.ModuleProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleFormManager {
	/**
	 * These are comma-terminated id lists shared by getModuleForm and setSubForm. indexOf(id +
	 * ",") is used to skip ids already appended. They are never cleared.
	 */
	private StringBuffer newIds = new StringBuffer();
	private StringBuffer oldIds = new StringBuffer();
	/**
	 * 根据模块id获取模块表单属性对象
	 * 
	 * @param moduleUnid
	 * @return
	 */
	public ModuleForm getModuleForm(String moduleUnid) {
		CommonFormApi cfa = new CommonFormApi();
		List<Form> formList = cfa.getFormListByModule(moduleUnid);
		// A module with no form list yields null rather than an empty ModuleForm.
		if (formList == null) {
			return null;
		}
		// 获取出是子表单的表单
		List<String> subFormIdList = new ArrayList<String>();
		// First pass: collect every relation-table value from every form's foreigns. Forms whose
		// unid is in this list are kept out of the top level and appear only under their parent.
		for (Form form : formList) {
			List<Foreign> foreignList = form.getForeigns();
			if (foreignList == null) {
				continue;
			}
			for (Foreign foreign : foreignList) {
				subFormIdList.add(foreign.getRelationTable());
			}
		}

		ModuleForm moduleForm = new ModuleForm();
		moduleForm.setModuleUnid(moduleUnid);

		List<MainForm> mainFormList = new ArrayList<MainForm>();
		// 获取已经生成了的表单
		List<String> createdFormIdList = getFormCreatedIdList(moduleUnid);
		// createdFormIdList is null when the mapping has no entry for the module, and then every
		// form lands in newIds.
		for (Form form : formList) {
			// 模块内，不是子表单的表单添加到表结构树
			if (moduleUnid.equals(form.getModuleUnid()) && !subFormIdList.contains(form.getUnid())) {
				MainForm mainForm = new MainForm();
				mainForm.setMainForm(form);
				// 如果表单已经生成了
				if (createdFormIdList != null && createdFormIdList.contains(form.getUnid())) {
					mainForm.setCreate(true);
					if(oldIds.indexOf(form.getUnid()+",")<0)
					{
						oldIds.append(form.getUnid()).append(",");
					}

				} else if(newIds.indexOf(form.getUnid()+",")<0) {
					newIds.append(form.getUnid()).append(",");
				}
				// 获取子表单
				setSubForm(mainForm, moduleUnid, createdFormIdList);
				// setSubForm has already been run on every top-level form before it is added, so
				// the full tree is built here.
				mainFormList.add(mainForm);
			}
		}
		
		moduleForm.setMainFormList(mainFormList);
		// Drop the trailing comma: oldIds "A,B," gives "A,B". When nothing was appended the
		// ModuleForm keeps its empty default.
		if(oldIds.length()>0)
		{
			moduleForm.setFormCreatedIds(oldIds.substring(0, oldIds.length()-1));
		}
		if(newIds.length()>0)
		{
			moduleForm.setNewFormIds(newIds.substring(0, newIds.length()-1));
		}
		return moduleForm;

	}

	/**
	 * Reads the FormProperty ids recorded for the module in the mapping from MappingFactory. It
	 * returns null, not an empty list, when the mapping fails to load, has no properties, lacks
	 * the module, or has no form properties. Callers therefore test for null.
	 */
	private List<String> getFormCreatedIdList(String moduleUnid) {
		List<String> createdFormIdList = null;
		Mapping mapping = null;
		try {
			mapping = MappingFactory.produce();
		} catch (MappingException e) {
			// The exception is only printed. mapping stays null and the method returns null.
			e.printStackTrace();
		}
		if (mapping == null || mapping.getProperties() == null || !mapping.getProperties().containsKey(moduleUnid)) {
			return createdFormIdList;
		}
		ModuleProperty moduleProperty = mapping.getProperties().get(moduleUnid);
		List<FormProperty> formPropertyList = moduleProperty.getProperties();
		if (formPropertyList == null) {
			return createdFormIdList;
		}
		createdFormIdList = new ArrayList<String>();
		for (FormProperty formProperty : formPropertyList) {
			createdFormIdList.add(formProperty.getId());
		}
		return createdFormIdList;
	}

	/**
	 * Builds mainForm's subform list from the forms its foreigns point to, keeping only forms in
	 * the same module. Each subform is marked created or new exactly as in getModuleForm, and the
	 * method recurses into any subform that has foreigns of its own.
	 */
	private void setSubForm(MainForm mainForm, String moduleUnid, List<String> createdFormIdList) {
		Form form = mainForm.getMainForm();
		List<Foreign> foreignList = form.getForeigns();
		if (foreignList == null) {
			return;
		}
		List<MainForm> subFormList = new ArrayList<MainForm>();
		CommonFormApi cfa = new CommonFormApi();
		for (Foreign foreign : foreignList) {
			// Each related form is loaded afresh through CommonFormApi by its relation-table
			// value.
			Form subForm = cfa.getForm(foreign.getRelationTable());
			if (moduleUnid.equals(subForm.getModuleUnid())) {
				MainForm subMainForm = new MainForm();
				subMainForm.setMainForm(subForm);
				if (createdFormIdList != null && createdFormIdList.contains(subForm.getUnid())) {
					subMainForm.setCreate(true);
					if(oldIds.indexOf(subForm.getUnid()+",")<0)
					{
						oldIds.append(subForm.getUnid()).append(",");
					}
				} else if(newIds.indexOf(subForm.getUnid()+",")<0){
					newIds.append(subForm.getUnid()).append(",");
				}
				if (subForm.getForeigns() != null) {
					setSubForm(subMainForm, moduleUnid, createdFormIdList);
				}
				subFormList.add(subMainForm);
			}
		}
		// With null foreigns the list is left unset. Otherwise it is set even when no foreign
		// passes the module check, giving an empty list.
		mainForm.setSubFormList(subFormList);
	}

	/**
	 * 获取模块状态
	 * 
	 * @param moduleList
	 * @return
	 */
	public Map<String, Boolean> getModuleStatus(List<Managers> moduleList) {
		// Returns null for a null list, a mapping that fails to load, or a mapping without
		// properties. Otherwise it maps each module unid to whether the mapping has an entry for
		// it.
		if (moduleList == null) {
			return null;
		}
		Mapping mapping = null;
		try {
			mapping = MappingFactory.produce();
		} catch (MappingException e) {
			e.printStackTrace();
		}
		if (mapping == null) {
			return null;
		}
		Map<String, Boolean> moduleMap = new HashMap<String, Boolean>();
		Map<String, ModuleProperty> properties = mapping.getProperties();
		if (properties == null) {
			return null;
		}
		for (Managers module : moduleList) {
			// Null entries are skipped and get no key in the result.
			if (module == null) {
				continue;
			}
			if (mapping.getProperties() != null && mapping.getProperties().containsKey(module.getUnid())) {
				moduleMap.put(module.getUnid(), true);
			} else {
				moduleMap.put(module.getUnid(), false);
			}
		}
		return moduleMap;

	}
}
