// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.ui.portal;

import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.platform.authorized.scheme.Portlet;
import com.pelnetro.ucap.platform.authorized.scheme.PortletDisplay;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.UcapRequest;

public class UiChannelRecordManager {

	/** The record of a displayed channel: the display and its portlet. */
	public UiChannelRecord getUiChannelRecord(Session session, UcapRequest request, PortletDisplay display,
			Portlet portlet, JdbcTemplate jt) throws ManageException {
		UiChannelRecord record = new UiChannelRecord();
		record.setPortletDisplay(display);
		record.setPortlet(portlet);
		return record;
	}
}
