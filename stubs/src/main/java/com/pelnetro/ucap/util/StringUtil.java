// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.util;

import java.util.List;

public class StringUtil {

	/** null -> "" */
	public static String convertObjectToString(Object o) {
		return o == null ? "" : o.toString();
	}

	/** The values joined by commas, each in single quotes when quoted is true. */
	public static String toString(List<String> values, boolean quoted) {
		StringBuilder sb = new StringBuilder();
		for (String v : values) {
			sb.append(sb.length() == 0 ? "" : ",");
			sb.append(quoted ? "'" + v + "'" : v);
		}
		return sb.toString();
	}
}
