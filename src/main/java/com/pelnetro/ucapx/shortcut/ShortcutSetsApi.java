/*
 * Returns the shortcut list for a unid through ShortcutSetsManager, only when UddiApi reports this
 * "String,Session" function active; otherwise it returns null without monitoring.
 */
package com.pelnetro.ucapx.shortcut;

import com.pelnetro.ucap.platform.authorized.shortcut.Shortcut;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

import java.util.List;

public class ShortcutSetsApi {

	/**
	 * 获取引用集合
	 */
	public List<Shortcut> getList(String unid,Session session){
		
		//判断接口的激活状态，激活后，才提供功能
	    if(!UddiApi.getFnStatus("String,Session")) {
	    	return null;
	    }
	    
	    //性能监控
		Monitor.getInstance().monitorDebugMethod();
		
		ShortcutSetsManager sm = new ShortcutSetsManager();
		return sm.getList(unid, session);
	}
}
