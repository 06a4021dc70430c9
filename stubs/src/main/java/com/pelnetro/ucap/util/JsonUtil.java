// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.processors.PropertyNameProcessor;

public class JsonUtil {

	/** Leaves the named properties of a class out of its JSON. */
	public static void filterPropertyInClass(JsonConfig config, Class<?> type, String[] names) {
		config.registerPropertyExclusions(type, names);
	}

	/** Writes the named properties of a class under new names. */
	public static void registerJsonPropertyName(JsonConfig config, Class<?> type, final String[] names,
			final String[] newNames) {
		config.registerJsonPropertyNameProcessor(type, new PropertyNameProcessor() {
			public String processPropertyName(Class beanClass, String name) {
				for (int i = 0; i < names.length; i++) {
					if (names[i].equals(name)) {
						return newNames[i];
					}
				}
				return name;
			}
		});
	}

	/** Row 0 the keys of the object, row 1 their values. */
	public static String[][] jsonToArray(JSONObject json) {
		String[][] rs = new String[2][json.size()];
		int i = 0;
		for (Iterator<?> it = json.keys(); it.hasNext(); i++) {
			String key = (String) it.next();
			rs[0][i] = key;
			rs[1][i] = json.getString(key);
		}
		return rs;
	}

	public static void printJSONBean(HttpServletResponse response, Object bean) {
		printJSONString(response, JSONObject.fromObject(bean).toString());
	}

	public static void printJSONString(HttpServletResponse response, String s) {
		response.setContentType("application/json;charset=UTF-8");
		try {
			response.getWriter().write(s);
			response.getWriter().flush();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The request's body as a JSON object; null for a blank body. */
	public static JSONObject readJsonFromRequest(HttpServletRequest request) {
		StringBuilder sb = new StringBuilder();
		try {
			BufferedReader reader = request.getReader();
			for (String line; (line = reader.readLine()) != null;) {
				sb.append(line);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString().trim().isEmpty() ? null : JSONObject.fromObject(sb.toString());
	}
}
