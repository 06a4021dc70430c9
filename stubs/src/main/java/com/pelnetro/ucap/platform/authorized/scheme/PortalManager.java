// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.scheme;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.UcapRequest;

public class PortalManager {

	/** The portal of an app (the request is not read by the stand-in). */
	public Portal getPortalByAppUnid(String appUnid, Session session, UcapRequest request) throws ManageException {
		return Rows.one(Portal.class, "portal_", "select * from ucap_portal where portal_belong_to_app=" + Rows.q(appUnid));
	}
}
