/*
 * Thin adapter to the platform's composeform ComposeFormManager that finds a compose form by unid
 * and session, turning a ManageException into a printed stack trace and a null result.
 */
package com.pelnetro.ucapx.form;

import com.pelnetro.ucap.platform.cache.composeform.ComposeForm;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;

class ComposeFormManager {

    public ComposeForm getComposeForm(String unid, Session session) {
        com.pelnetro.ucap.platform.cache.composeform.ComposeFormManager cfm = new com.pelnetro.ucap.platform.cache.composeform.ComposeFormManager();
        try {
            return cfm.doFindByUnid(unid, session);
        } catch (ManageException e) {
            e.printStackTrace();
        }
        return null;
    }
}
