// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.ui.portal;

import com.pelnetro.ucap.platform.authorized.scheme.Portlet;
import com.pelnetro.ucap.platform.authorized.scheme.PortletDisplay;

/** A channel as the portal shows it: its display and its portlet. */
public class UiChannelRecord {

	private PortletDisplay portletDisplay;
	private Portlet portlet;

	public PortletDisplay getPortletDisplay() {
		return portletDisplay;
	}
	public void setPortletDisplay(PortletDisplay portletDisplay) {
		this.portletDisplay = portletDisplay;
	}
	public Portlet getPortlet() {
		return portlet;
	}
	public void setPortlet(Portlet portlet) {
		this.portlet = portlet;
	}
}
