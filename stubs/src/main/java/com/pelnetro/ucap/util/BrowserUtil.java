// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.util;

import javax.servlet.http.HttpServletRequest;

public class BrowserUtil {

	private static final String[] NAMES = { "Edg", "Chrome", "Firefox", "Safari", "MSIE", "curl" };

	/** The client's browser, from its User-Agent. */
	public static String getBrowser(HttpServletRequest request) {
		String agent = request.getHeader("User-Agent");
		if (agent != null) {
			for (String name : NAMES) {
				if (agent.contains(name)) {
					return name;
				}
			}
		}
		return "unknown";
	}
}
