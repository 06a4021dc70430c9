// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.action.base;

/** The JSON answer to a request that failed. */
public class ExceptionResponse {

	private String exceptionType;
	private String exceptionMsg;

	public String getExceptionType() {
		return exceptionType;
	}
	public void setExceptionType(String exceptionType) {
		this.exceptionType = exceptionType;
	}
	public String getExceptionMsg() {
		return exceptionMsg;
	}
	public void setExceptionMsg(String exceptionMsg) {
		this.exceptionMsg = exceptionMsg;
	}
}
