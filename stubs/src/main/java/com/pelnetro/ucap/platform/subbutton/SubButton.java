// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.subbutton;

/** A row of ucap_subbutton: a button under another (its belongUnid). */
public class SubButton {

	private String unid;
	private String belongUnid;
	private String name;
	private String code;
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
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
}
