// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.session;

/** The user's settings in the app of the session. */
public class UserStyle {

	private final String appPunid;

	public UserStyle(String appPunid) {
		this.appPunid = appPunid;
	}

	public String getAppPunid() {
		return appPunid;
	}
}
