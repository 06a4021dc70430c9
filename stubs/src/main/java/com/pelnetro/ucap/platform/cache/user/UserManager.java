// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.cache.user;

import com.pelnetro.ucap.db.Rows;

public class UserManager {

	public static User getUserByResourceUnid(String unid) {
		return Rows.one(User.class, "user_", "select * from ucap_user where user_unid=" + Rows.q(unid));
	}
}
