// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.cache.dept;

/** A row of ucap_dept. */
public class Dept {

	private String unid;
	private String name;
	private String punid;
	private String isBusiness;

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
	public String getPunid() {
		return punid;
	}
	public void setPunid(String punid) {
		this.punid = punid;
	}
	public String getIsBusiness() {
		return isBusiness;
	}
	public void setIsBusiness(String isBusiness) {
		this.isBusiness = isBusiness;
	}
}
