// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.app;

/** A row of ucap_app. */
public class App {

	private String unid;
	private String name;
	private String nameEn;
	private String admins;
	private String belongToUsers;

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
	/** The unids of the app's administrators, comma-separated. */
	public String getAdmins() {
		return admins;
	}
	public void setAdmins(String admins) {
		this.admins = admins;
	}
	/** The unids of the users the app belongs to, comma-separated. */
	public String getBelongToUsers() {
		return belongToUsers;
	}
	public void setBelongToUsers(String belongToUsers) {
		this.belongToUsers = belongToUsers;
	}
}
