// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.umc.bean;

import com.pelnetro.ucap.platform.cache.user.User;

public class UMCSession {

	private User user;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
