/*
 * Exposes the sub-button lookup by parent unid for a session. It returns null when
 * UddiApi.getFnStatus refuses the "String,Session" signature; otherwise it notes the call with
 * Monitor and delegates to SubButtonManager.
 */
package com.pelnetro.ucapx.button;

import com.pelnetro.ucap.platform.subbutton.SubButton;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

import java.util.List;

public class SubButtonApi {
	/**
	 * 获取指定父Unid相对应的子按钮列表
	 * @param sourceId
	 * @param $session
	 * @return 子按钮列表
	 */
	public List<SubButton> getSubButtonList(String sourceId, Session $session) {
		if(!UddiApi.getFnStatus("String,Session")) return null;
		Monitor.getInstance().monitorDebugMethod();	
		
		SubButtonManager sm = new SubButtonManager();
		return sm.getSubButtonList(sourceId, $session);
	}

}
