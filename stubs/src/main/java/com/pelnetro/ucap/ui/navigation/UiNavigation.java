// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.ui.navigation;

/** A row of ucap_navigation: an app's navigation. */
public class UiNavigation {

	private String unid;
	private String belongToApp;
	private String name;
	private String content;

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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
