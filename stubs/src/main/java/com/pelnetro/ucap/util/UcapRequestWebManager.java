// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.util;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class UcapRequestWebManager {

	/** The request's parameters and the platform session under "session". */
	public static UcapRequest requestToUcap(HttpServletRequest request) {
		UcapRequest ucapRequest = new UcapRequest();
		for (Enumeration<?> e = request.getParameterNames(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			ucapRequest.setParameter(name, request.getParameter(name));
		}
		ucapRequest.setSession(request.getSession().getAttribute("session"));
		return ucapRequest;
	}
}
