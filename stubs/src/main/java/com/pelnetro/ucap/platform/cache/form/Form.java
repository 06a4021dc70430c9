// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.cache.form;

import java.util.List;

/** A form (row of ucap_form) with its items and foreign keys. */
public class Form {

	/** The unid of the form that holds the workflow's fields. */
	public static final String FLOW_FORM_ID = "F10F000000000000000000000000F10F";

	private String unid;

	private String nameEn;

	private String nameCn;

	private String moduleUnid;

	private String belongToApp;

	private String dataSourceUnid;

	private String primary;

	private String manager;

	private String editors;

	private String watchUsers;

	private List<Item> items;

	private List<Foreign> foreigns;

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public String getNameCn() {
		return nameCn;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public String getModuleUnid() {
		return moduleUnid;
	}

	public void setModuleUnid(String moduleUnid) {
		this.moduleUnid = moduleUnid;
	}

	public String getBelongToApp() {
		return belongToApp;
	}

	public void setBelongToApp(String belongToApp) {
		this.belongToApp = belongToApp;
	}

	public String getDataSourceUnid() {
		return dataSourceUnid;
	}

	public void setDataSourceUnid(String dataSourceUnid) {
		this.dataSourceUnid = dataSourceUnid;
	}

	public String getPrimary() {
		return primary;
	}

	public void setPrimary(String primary) {
		this.primary = primary;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getEditors() {
		return editors;
	}

	public void setEditors(String editors) {
		this.editors = editors;
	}

	public String getWatchUsers() {
		return watchUsers;
	}

	public void setWatchUsers(String watchUsers) {
		this.watchUsers = watchUsers;
	}

	public List<Item> getItems() {
		return items;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}

	public List<Foreign> getForeigns() {
		return foreigns;
	}

	public void setForeigns(List<Foreign> foreigns) {
		this.foreigns = foreigns;
	}
}
