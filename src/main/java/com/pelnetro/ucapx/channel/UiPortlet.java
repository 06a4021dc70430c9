/*
 * Holds one portlet cell of a portal layout, the channel shown and its column's width percentage,
 * as filled in by ChannelManager.
 */
package com.pelnetro.ucapx.channel;

import com.pelnetro.ucap.ui.portal.Channel;

public class UiPortlet {
	Channel channel;
	int widthPercen;

	public Channel getChannel() {
		return channel;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}

	public int getWidthPercen() {
		return widthPercen;
	}

	public void setWidthPercen(int widthPercen) {
		this.widthPercen = widthPercen;
	}
	
	
}
