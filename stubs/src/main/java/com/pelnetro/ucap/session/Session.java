// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.session;

import com.pelnetro.ucap.platform.authorized.scheme.Scheme;
import com.pelnetro.ucap.platform.authorized.scheme.SchemeManager;
import com.pelnetro.ucap.platform.cache.user.User;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.util.UcapRequest;

/** A user's platform session in one app. */
public class Session {

	private final User user;

	private final UserStyle userStyle;

	private Scheme scheme;

	private UcapRequest request;

	public Session(User user, String appUnid) throws ManageException {
		this.user = user;
		this.userStyle = new UserStyle(appUnid);
		this.scheme = new SchemeManager().getSchemeByAppId(appUnid, this);
	}

	public User getUser() {
		return user;
	}

	public UserStyle getUserStyle() {
		return userStyle;
	}

	public Scheme getScheme() {
		return scheme;
	}

	public PersonalSession getPersonalSession() {
		return new PersonalSession();
	}

	public UcapRequest getRequest() {
		return request;
	}

	public void setRequest(UcapRequest request) {
		this.request = request;
	}
}
