// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.web.login;

import com.pelnetro.ucap.platform.cache.user.User;

/** The result of a login check: the verified user, or the error result. */
public class UserLoginBean {

	private boolean isVerify;
	private User user;
	private ErrorResult errorResult;

	public boolean getIsVerify() {
		return isVerify;
	}
	public void setIsVerify(boolean isVerify) {
		this.isVerify = isVerify;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public ErrorResult getErrorResult() {
		return errorResult;
	}
	public void setErrorResult(ErrorResult errorResult) {
		this.errorResult = errorResult;
	}
}
