// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.shortcut;

/** A row of ucap_shortcut. */
public class Shortcut {

	private String unid;
	private String belongUnid;
	private String name;
	private String url;
	private int sort;

	public String getUnid() {
		return unid;
	}
	public void setUnid(String unid) {
		this.unid = unid;
	}
	public String getBelongUnid() {
		return belongUnid;
	}
	public void setBelongUnid(String belongUnid) {
		this.belongUnid = belongUnid;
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
	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
}
