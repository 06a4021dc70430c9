package com.pelnetro.ucapx.user;

import com.pelnetro.ucap.platform.cache.user.User;

class UserManager {

	/**
	 * 根据用户UNID取得此用户的详细信息
	 * @param userUNID 用户的UNID标识
	 * @return 该用户的详细信息
	 */
	User getUser(String userUNID) {
		// Fully qualified since the static platform class shares this simple name.
		return com.pelnetro.ucap.platform.cache.user.UserManager
				.getUserByResourceUnid(userUNID);
	}
}
