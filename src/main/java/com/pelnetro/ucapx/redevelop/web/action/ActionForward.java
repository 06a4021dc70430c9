/*
 * Immutable pair of a result string and a flag saying whether that string is a URL.
 */
package com.pelnetro.ucapx.redevelop.web.action;

public class ActionForward {

	private String result;
	private boolean isUrl;

	public ActionForward(String result, boolean isUrl) {
		this.result = result;
		this.isUrl = isUrl;
	}

	public String getResult() {
		return result;
	}

	public boolean isUrl() {
		return isUrl;
	}

}
