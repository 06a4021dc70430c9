/*
 * Public entry point for fetching a compose form by unid for a session. It returns null unless
 * UddiApi.getFnStatus accepts the "String,Session" signature, records a debug call through
 * Monitor, then delegates to ComposeFormManager.
 */
package com.pelnetro.ucapx.form;

import com.pelnetro.ucap.platform.cache.composeform.ComposeForm;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

public class ComposeFormApi {

    public ComposeForm getComposeForm(String unid, Session session) {
        if (!UddiApi.getFnStatus("String,Session")) {
            return null;
        }
        Monitor.getInstance().monitorDebugMethod();
        ComposeFormManager cfm = new ComposeFormManager();
        return cfm.getComposeForm(unid, session);
    }
}
