/*
 * Public entry points for reading forms. Each method first asks UddiApi.getFnStatus with its
 * parameter-type signature and returns null when that is false. Otherwise it records a debug call
 * with Monitor and delegates to a new CommonFormManager.
 */
package com.pelnetro.ucapx.form;

import com.pelnetro.ucap.platform.cache.form.Form;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

import java.util.List;

public class CommonFormApi {

    public Form getForm(String formUnid) {
        if (!UddiApi.getFnStatus("String")) {
            return null;
        }
        Monitor.getInstance().monitorDebugMethod();
        CommonFormManager cfm = new CommonFormManager();
        return cfm.getForm(formUnid);
    }

    public List<Form> getFormListByModule(String moduleId) {
        if (!UddiApi.getFnStatus("String")) {
            return null;
        }
        Monitor.getInstance().monitorDebugMethod();
        CommonFormManager cfm = new CommonFormManager();
        return cfm.getFormListByModule(moduleId);
    }
}
