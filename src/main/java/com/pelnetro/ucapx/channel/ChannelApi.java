/*
 * Guards and delegates portal channel queries to ChannelManager. One builds the column-by-column
 * portlet layout of a Portal; the other loads a channel's extended UI record for a session and
 * request. Each call first checks UddiApi.getFnStatus with its parameter type list and returns
 * null when refused, then notes the call with Monitor.
 */
package com.pelnetro.ucapx.channel;

import com.pelnetro.ucap.platform.authorized.scheme.Portal;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.ui.portal.UiChannelRecord;
import com.pelnetro.ucap.util.UcapRequest;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

import java.util.List;

public class ChannelApi {
	
	
	/**
	 * 获取栏目列表
	 * @param layout    扩展栏目布局对象
	 * @return 栏目列表
	 */
	public List<List<UiPortlet>> getChannelList(Portal layout) { 
		if(!UddiApi.getFnStatus("Portal")) return null;
		Monitor.getInstance().monitorDebugMethod();	
		
		ChannelManager cm = new ChannelManager();
		return cm.getChannelList(layout);
	}
	
	/**
	 * 获取ui口子流程的扩展信息
	 * @param channelId  栏目id
	 * @param $session   登录人员会话
	 * @param request  拦截请求
	 * @return {@link UiChannelRecord}
	 */
	public UiChannelRecord getUiChannelRecord(String channelId, Session $session,UcapRequest request) {
		// The signature string names all three parameter types in declared order.
		if(!UddiApi.getFnStatus("String,Session,UcapRequest")) return null;
		Monitor.getInstance().monitorDebugMethod();	
		
		ChannelManager cm = new ChannelManager();
		return cm.getUiChannelRecord(channelId, $session, request);
	}
}
