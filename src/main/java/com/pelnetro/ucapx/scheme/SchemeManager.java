/*
 * Fetches an app's scheme from the platform SchemeManager, turning a ManageException into a
 * printed stack trace and a null result.
 */
package com.pelnetro.ucapx.scheme;

import com.pelnetro.ucap.platform.authorized.scheme.Scheme;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;

public class SchemeManager {

	/**
	 * 根据appid获取scheme
	 * @param belongToAppId
	 * @return
	 */
	Scheme getScheme(String belongToAppId,Session session) {
		// Stays null when the lookup throws, so null can mean failure as well as no scheme.
		Scheme scheme = null;
		try {
			com.pelnetro.ucap.platform.authorized.scheme.SchemeManager sManager = new com.pelnetro.ucap.platform.authorized.scheme.SchemeManager();
			scheme = sManager.getSchemeByAppId(belongToAppId,session);
		} catch (ManageException e) {
			e.printStackTrace();
		}
		return scheme;
	}
}
