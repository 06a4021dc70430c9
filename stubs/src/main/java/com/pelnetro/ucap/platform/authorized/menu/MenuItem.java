// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.menu;

/** A row of ucap_menu_item; authorizeType 1 full, 2 half (management) authorization. */
public class MenuItem {

	private String unid;
	private String name;
	private String url;
	private String children;
	private int authorizeType;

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
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getChildren() {
		return children;
	}
	public void setChildren(String children) {
		this.children = children;
	}
	public int getAuthorizeType() {
		return authorizeType;
	}
	public void setAuthorizeType(int authorizeType) {
		this.authorizeType = authorizeType;
	}
}
