// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.app;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;

import java.util.List;

public class AppManager {

	/** The unid of the UCAP development support platform app. */
	public static final String PLATFORM_APP_UNID = "475C4D7E257F5EAF7CCDF46AE0FE35BD";

	public App getAppByResourceUnid(String unid) {
		return Rows.one(App.class, "app_", "select * from ucap_app where app_unid=" + Rows.q(unid));
	}

	/** The apps the session's user belongs to. */
	public List<App> getAppBySession(Session session) throws ManageException {
		if (session == null || session.getUser() == null) {
			throw new ManageException("no user in the session");
		}
		return Rows.list(App.class, "app_", "select * from ucap_app where concat(',', app_belong_to_users, ',') like "
				+ Rows.q("%," + session.getUser().getUnid() + ",%") + " order by app_unid");
	}

	/** All apps but the support platform. */
	public List<App> getAssignApp() throws ManageException {
		return Rows.list(App.class, "app_", "select * from ucap_app where app_unid<>" + Rows.q(PLATFORM_APP_UNID)
				+ " order by app_unid");
	}
}
