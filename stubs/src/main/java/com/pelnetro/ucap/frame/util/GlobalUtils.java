// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.frame.util;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.platform.cache.form.Item;
import com.pelnetro.ucap.session.GlobalResource;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.UcapRequest;

import java.util.List;

public class GlobalUtils {

	public static GlobalResource getApp(Session session) {
		return new GlobalResource("ucap_app", "app_", "app_name");
	}

	public static GlobalResource getForm(Session session) {
		return new GlobalResource("ucap_form", "form_", "form_name_cn");
	}

	/** The name of a dictionary value under the dictionary source (ucap_dict); the value itself when unknown. */
	public static String getDicTextByValue(String value, String source, Session session) {
		List<String> names = Rows.column("select dict_name from ucap_dict where dict_punid=" + Rows.q(source)
				+ " and dict_value=" + Rows.q(value));
		return names.isEmpty() ? value : names.get(0);
	}

	/** The display names (ucap_user) of the unids in value (split by separator), joined by it; an unknown unid and null stay. */
	public static String getDisplayName(Item item, UcapRequest request, String value, String separator) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		GlobalResource users = new GlobalResource("ucap_user", "user_", "user_display_name");
		for (String unid : value.split(separator)) {
			String name = users.getDisplayName(unid);
			sb.append(sb.length() == 0 ? "" : separator).append(name == null ? unid : name);
		}
		return sb.toString();
	}
}
