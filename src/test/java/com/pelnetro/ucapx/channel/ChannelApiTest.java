/*
 * Tests ChannelApi splitting a portal's column layout into lists of portlets, and loading one
 * channel record together with its portlet.
 */
package com.pelnetro.ucapx.channel;

import static com.pelnetro.ucapx.DataRows.row;
import static com.pelnetro.ucapx.DataRows.unid;
import static org.junit.Assert.*;

import com.pelnetro.ucap.platform.authorized.scheme.Portal;
import com.pelnetro.ucap.ui.portal.UiChannelRecord;

import java.util.List;

import org.junit.Test;

public class ChannelApiTest {

	private final ChannelApi api = new ChannelApi();

	@Test
	public void channelsByColumn() {
		String a = unid(), b = unid(), c = unid();
		row("ucap_channel", a, "新闻", null, null);
		row("ucap_channel", b, "通知", null, null);
		row("ucap_channel", c, "待办", null, null);
		Portal portal = new Portal();
		portal.setColumnWidth("30,70");
		// Commas separate columns and semicolons separate channels within a column. The "*" entry
		// yields no portlet, so column one holds a and b, column two holds c, and each portlet
		// takes its column's width of 30 or 70.
		portal.setColumnContents(a + ";*;" + b + "," + c);
		List<List<UiPortlet>> columns = api.getChannelList(portal);
		assertEquals(2, columns.size());
		assertEquals(2, columns.get(0).size());
		assertEquals("通知", columns.get(0).get(1).getChannel().getName());
		assertEquals(30, columns.get(0).get(1).getWidthPercen());
		assertEquals("待办", columns.get(1).get(0).getChannel().getName());
		assertEquals(70, columns.get(1).get(0).getWidthPercen());
		// an empty last column
		portal.setColumnContents(a + ",");
		columns = api.getChannelList(portal);
		assertEquals(2, columns.size());
		assertEquals(0, columns.get(1).size());
		// With an empty width list the result is null, not an empty list.
		portal.setColumnWidth("");
		assertNull(api.getChannelList(portal));
	}

	@Test
	public void channelRecord() {
		String display = unid(), portlet = unid();
		row("ucap_portlet", portlet, "待办栏目", null);
		row("ucap_portlet_display", display, portlet, "待办");
		UiChannelRecord record = api.getUiChannelRecord(display, null, null);
		assertEquals("待办", record.getPortletDisplay().getTitle());
		assertEquals("待办栏目", record.getPortlet().getName());
		// An unknown display unid gives a null record.
		assertNull(api.getUiChannelRecord(unid(), null, null));
	}
}
