package com.pelnetro.ucapx.login;

import com.pelnetro.ucap.platform.cache.user.User;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucap.web.login.UserLoginBean;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

/**
 * 登录服务接口类
 *
 */
public class LoginApi {

	/**
	 * 验证用户登录
	 * 
	 * @param loginName
	 *            登录名
	 * @param password
	 *            密码
	 * @param ip
	 *            登录IP
	 * @param checkCode
	 *            验证码
	 * @return 登录验证结果，验证通过时含用户信息，否则含错误信息
	 * @see UserLoginBean
	 */
	public UserLoginBean verifyLogin(String loginName, String password, String ip, String checkCode) {
		if (!UddiApi.getFnStatus("String,String,String,String")) {
			return null;
		}
		Monitor.getInstance().monitorDebugMethod();
		LoginManager lm = new LoginManager();
		return lm.verifyLogin(loginName, password);
	}

	/**
	 * 获取用户在应用中的会话
	 * 
	 * @param user
	 *            用户
	 * @param appUnid
	 *            应用标识
	 * @return 用户会话
	 */
	public Session getSession(User user, String appUnid) {
		if (!UddiApi.getFnStatus("User,String")) {
			return null;
		}
		Monitor.getInstance().monitorDebugMethod();
		LoginManager lm = new LoginManager();
		return lm.getSession(user, appUnid);
	}

	/**
	 * 记录登录日志
	 * 
	 * @param appUnid
	 *            应用标识
	 * @param user
	 *            登录用户
	 * @param ip
	 *            登录IP
	 * @param os
	 *            操作系统
	 * @param machine
	 *            机器名
	 * @param browser
	 *            浏览器
	 * @return 操作是否成功
	 */
	public boolean setLoginLog(String appUnid, User user, String ip, String os, String machine, String browser) {
		if (!UddiApi.getFnStatus("String,User,String,String,String,String")) {
			return false;
		}
		Monitor.getInstance().monitorDebugMethod();
		LoginManager lm = new LoginManager();
		return lm.setLoginLog(appUnid, user, ip, os, machine, browser);
	}
}
