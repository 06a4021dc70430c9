// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.scheme;

/** A row of ucap_scheme: an app's scheme, naming its menu. */
public class Scheme {

	private String unid;
	private String belongToApp;
	private String menuUnid;

	public String getUnid() {
		return unid;
	}
	public void setUnid(String unid) {
		this.unid = unid;
	}
	public String getBelongToApp() {
		return belongToApp;
	}
	public void setBelongToApp(String belongToApp) {
		this.belongToApp = belongToApp;
	}
	public String getMenuUnid() {
		return menuUnid;
	}
	public void setMenuUnid(String menuUnid) {
		this.menuUnid = menuUnid;
	}
}
