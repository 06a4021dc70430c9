// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.scheme;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;

public class SchemeManager {

	public Scheme getSchemeByAppId(String appUnid, Session session) throws ManageException {
		return Rows.one(Scheme.class, "scheme_",
				"select * from ucap_scheme where scheme_belong_to_app=" + Rows.q(appUnid));
	}
}
