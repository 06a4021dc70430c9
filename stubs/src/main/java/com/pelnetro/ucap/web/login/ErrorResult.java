// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.web.login;

/** Why a login was refused. */
public class ErrorResult {

	private final String errorMsg;

	public ErrorResult(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
