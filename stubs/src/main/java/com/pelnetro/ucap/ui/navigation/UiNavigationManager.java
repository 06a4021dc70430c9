// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.ui.navigation;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.resource.ResourceException;
import com.pelnetro.ucap.session.Session;

public class UiNavigationManager {

	/** The navigation of the session's app. */
	public UiNavigation getUiNavigationByAppUnid(Session session) throws ManageException, ResourceException {
		if (session == null) {
			throw new ManageException("no session");
		}
		return Rows.one(UiNavigation.class, "navigation_", "select * from ucap_navigation where navigation_belong_to_app="
				+ Rows.q(session.getUserStyle().getAppPunid()));
	}
}
