// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.util;

import java.util.HashMap;
import java.util.Map;

/** A request's parameters and its platform session, apart from the servlet API. */
public class UcapRequest {

	private Map<String, String> parameters = new HashMap<String, String>();

	private Object session;

	public String getParameter(String name) {
		return parameters.get(name);
	}

	public void setParameter(String name, String value) {
		parameters.put(name, value);
	}

	public Object getSession() {
		return session;
	}

	public void setSession(Object session) {
		this.session = session;
	}
}
