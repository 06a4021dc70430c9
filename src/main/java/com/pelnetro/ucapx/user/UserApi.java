/*
 * Returns a user by unid through UserManager's resource-unid lookup, or null when getFnStatus
 * fails for the "String" signature.
 */
package com.pelnetro.ucapx.user;

import com.pelnetro.ucap.platform.cache.user.User;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

/**
 * 用户服务接口类
 * 
 */
public class UserApi {
	/**
	 * 根据用户标识得到用户信息
	 * 
	 * @param userUnid
	 *            用户标识
	 * @return 用户信息
	 * @see User
	 */
	public User getUser(String userUnid) {
		if (!UddiApi.getFnStatus("String")) {
			return null;
		}
		// 性能监控模式
		Monitor.getInstance().monitorDebugMethod();
		UserManager um = new UserManager();
		return um.getUser(userUnid);
	}
}
