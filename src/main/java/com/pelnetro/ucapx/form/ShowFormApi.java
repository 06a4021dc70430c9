/*
 * Returns the sub-form display definition for a form unid when the UDDI switch is on, recording a
 * monitor entry first; when the switch is off it returns null.
 */
package com.pelnetro.ucapx.form;

import com.pelnetro.ucap.platform.cache.formshow.FormShow;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

public class ShowFormApi {
	/**
	 * 通过子表UNID获取子表信息
	 * @param formUnid 子表单unid
	 * @return 子表
	 */
	public FormShow getFormShow(String formUnid){
		//判断UDDI开关
		if(!UddiApi.getFnStatus("String")){
			return null;
		}
		
		Monitor.getInstance().monitorDebugMethod();
		
		ShowFormManager sfm = new ShowFormManager();
		
		return sfm.getFormShow(formUnid);
	}
}
