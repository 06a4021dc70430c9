/*
 * Builds portal layouts and channel records from platform database data, opening one JdbcTemplate
 * per call and closing it in finally. getChannelList splits a Portal's comma-separated column
 * widths and contents, turning each semicolon-separated channel unid of a column into a UiPortlet
 * carrying that column's width. getUiChannelRecord resolves a portlet display by id, then its
 * portlet, and lets UiChannelRecordManager assemble the record. Both return null on missing input
 * or a caught exception.
 */
package com.pelnetro.ucapx.channel;

import com.pelnetro.ucap.db.JDBCTool;
import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.platform.authorized.scheme.Portal;
import com.pelnetro.ucap.platform.authorized.scheme.Portlet;
import com.pelnetro.ucap.platform.authorized.scheme.PortletDisplay;
import com.pelnetro.ucap.platform.authorized.scheme.PortletDisplayManager;
import com.pelnetro.ucap.platform.authorized.scheme.PortletManager;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.ui.portal.Channel;
import com.pelnetro.ucap.ui.portal.UiChannelRecord;
import com.pelnetro.ucap.ui.portal.UiChannelRecordManager;
import com.pelnetro.ucap.ui.portal.UiPortalManager;
import com.pelnetro.ucap.util.UcapRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

class ChannelManager {
	List<List<UiPortlet>> getChannelList(Portal layout) {
		if (layout==null) {
			return null;
		}
		List<List<UiPortlet>> channelList = new ArrayList<List<UiPortlet>>();
		JdbcTemplate jt = JDBCTool.getPlatformDBTool();
		try {
			jt.open();
			String colWidths = layout.getColumnWidth();
			// An empty width list returns null, and the finally block still closes the connection.
			if (StringUtils.isEmpty(colWidths)) {
				return null;
			}
			String[] cols = colWidths.split(",");
			String[] ids = layout.getColumnContents().split(",");
			UiPortalManager upm = new UiPortalManager();
			for (int i = 0; i < cols.length; i++) {
				String col = cols[i];
				// Width i pairs with content group i, and a column without a group gets an empty
				// list, so the result has one entry per width. Example: widths "30,70" and
				// contents "a;b" give [[a,b],[]], with a and b at width 30.
				String[] unids = i < ids.length ? ids[i].split(";") : new String[0];//--获取scheme的栏目配置信息
				List<UiPortlet> portletList = new ArrayList<UiPortlet>();
				for(String unid:unids){
					// An entry equal to "*" is skipped and adds no portlet.
					if(!"*".equals(unid)){
						UiPortlet uiPortlet = new UiPortlet();//--重新设定指定UiPortlet对象信息
						Channel channel = upm.getChannelByUnid(unid, jt);
						uiPortlet.setChannel(channel);
						// A non-numeric width throws NumberFormatException, which the catch below
						// handles, so the whole method returns null.
						uiPortlet.setWidthPercen(Integer.parseInt(col));
						portletList.add(uiPortlet);//--将UiPortlet对象放到栏目集合当中去
					}
					
				}
				channelList.add(portletList);//--将UiPortlet集合放到内容集合当中去
			}
			return channelList;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			jt.close();
			jt = null;
		}
		return null;
	}
	
	
	/**
	 * 获取ui口子流程的扩展信息
	 * @param channelId  栏目id
	 * @param $session   登录人员会话
	 * @param request  拦截请求
	 * @return {@link UiChannelRecord}
	 */
	UiChannelRecord getUiChannelRecord(String channelId, Session $session,UcapRequest request) {
		JdbcTemplate jt = JDBCTool.getPlatformDBTool();
		UiChannelRecord uiChannelRecord = null;
		try {
			jt.open();
			PortletDisplayManager pdm = new PortletDisplayManager(jt);
			PortletDisplay portletDis = pdm.getPortletDisplayById(channelId);
			// An unknown display id returns null before any portlet lookup.
			if(portletDis == null){
				return null;
			}
			PortletManager portletMa = new PortletManager(jt);
			// The portlet is looked up by the display's channel unid, not by channelId.
			Portlet portlet = portletMa.getPortletById(portletDis.getChannelUnid());
			
			UiChannelRecordManager rm = new UiChannelRecordManager();
			uiChannelRecord  = rm.getUiChannelRecord($session, request, portletDis, portlet, jt);
			return uiChannelRecord;
		} catch (ManageException e) {
			e.printStackTrace();
		} finally {
			jt.close();
			jt = null;
		}
		return null;
	}
}
