// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.util;

import javax.servlet.http.HttpServletRequest;

public class OsUtil {

	private static final String[][] NAMES = { { "Windows", "Windows" }, { "Android", "Android" },
			{ "iPhone", "iOS" }, { "Mac OS", "Mac OS" }, { "Linux", "Linux" } };

	/** The client's operating system, from its User-Agent. */
	public static String getOS(HttpServletRequest request) {
		String agent = request.getHeader("User-Agent");
		if (agent != null) {
			for (String[] name : NAMES) {
				if (agent.contains(name[0])) {
					return name[1];
				}
			}
		}
		return "unknown";
	}
}
