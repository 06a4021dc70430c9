// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.scheme;

/** A row of ucap_portlet_display: how a channel shows a portlet. */
public class PortletDisplay {

	private String unid;
	private String channelUnid;
	private String title;

	public String getUnid() {
		return unid;
	}
	public void setUnid(String unid) {
		this.unid = unid;
	}
	public String getChannelUnid() {
		return channelUnid;
	}
	public void setChannelUnid(String channelUnid) {
		this.channelUnid = channelUnid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
