/*
 * Public entry points for the foreign-key data of forms. Each method checks UddiApi.getFnStatus
 * against its parameter-type signature and returns null when the check fails. Otherwise it records
 * a debug call with Monitor and delegates to a new ForeignManager.
 */
package com.pelnetro.ucapx.form;

import com.pelnetro.ucap.platform.cache.form.Foreign;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

import java.util.List;

public class ForeignApi {

    public List<Foreign> getForeigns(String formUnid) {
        if (!UddiApi.getFnStatus("String")) {
            return null;
        }
        Monitor.getInstance().monitorDebugMethod();
        ForeignManager fm = new ForeignManager();
        return fm.getForeigns(formUnid);
    }
    
    public String getFkName(String mainFormUnid,String subFormUnid){
        if (!UddiApi.getFnStatus("String,String")) {
            return null;
        }
        Monitor.getInstance().monitorDebugMethod();
        ForeignManager fm = new ForeignManager();
        return fm.getFkName(mainFormUnid,subFormUnid);
    }
}
