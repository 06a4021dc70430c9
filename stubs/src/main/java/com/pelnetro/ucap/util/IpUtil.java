// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.util;

import javax.servlet.http.HttpServletRequest;

public class IpUtil {

	/** The client's address, through a proxy's X-Forwarded-For where there is one. */
	public static String getLocalIP(HttpServletRequest request) {
		String ip = request.getHeader("X-Forwarded-For");
		if (ip == null || ip.length() == 0) {
			return request.getRemoteAddr();
		}
		return ip.split(",")[0].trim();
	}
}
