// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.session;

import org.apache.commons.beanutils.PropertyUtils;

/** The personal values of a session's user, by name: the user's properties (unid, displayName, effectiveDept...). */
public class PersonalSession {

	/** The value of the user's property name; empty when there is none (the password is never given). */
	public String get(Session session, String name) {
		if (session.getUser() == null || "password".equals(name)
				|| !PropertyUtils.isReadable(session.getUser(), name)) {
			return "";
		}
		try {
			Object value = PropertyUtils.getProperty(session.getUser(), name);
			return value == null ? "" : value.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
