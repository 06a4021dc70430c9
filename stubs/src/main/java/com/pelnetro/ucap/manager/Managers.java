// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.manager;

/** A row of ucap_managers: a business module of an app. */
public class Managers {

	private String unid;
	private String name;
	private String nameEn;
	private String belongApp;

	public String getUnid() {
		return unid;
	}
	public void setUnid(String unid) {
		this.unid = unid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNameEn() {
		return nameEn;
	}
	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}
	public String getBelongApp() {
		return belongApp;
	}
	public void setBelongApp(String belongApp) {
		this.belongApp = belongApp;
	}
}
