/*
 * Fetches the sub-buttons whose belong unid matches sourceId through the platform
 * SubButtonManager, passing the session along.
 */
package com.pelnetro.ucapx.button;

import com.pelnetro.ucap.platform.subbutton.SubButton;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;

import java.util.List;

class SubButtonManager {
	
	public List<SubButton> getSubButtonList(String sourceId, Session $session) {
		com.pelnetro.ucap.platform.subbutton.SubButtonManager sbm = new com.pelnetro.ucap.platform.subbutton.SubButtonManager();
		try {
			return sbm.doFindByBelongUnid(sourceId, $session);
		} catch (ManageException e) {
			e.printStackTrace();
			return null;
		}
	}

}
