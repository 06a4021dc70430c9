// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.ui.portal;

/** A row of ucap_channel. */
public class Channel {

	private String unid;
	private String name;
	private String url;
	private String type;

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
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
