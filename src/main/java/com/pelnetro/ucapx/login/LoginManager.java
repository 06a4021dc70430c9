/*
 * Does the work behind the login facade: checks a login name and password against the record
 * LoginDao returns, opens a platform Session for a user in an application, and writes a login log
 * row through LoginDao. The methods share no state besides the static logger and can be called in
 * any order. verifyLogin stops at the first failed check, so its bean carries either one error
 * message or a verified user.
 */
package com.pelnetro.ucapx.login;

import com.pelnetro.ucap.platform.cache.user.User;
import com.pelnetro.ucap.platform.cache.user.UserManager;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.web.login.ErrorResult;
import com.pelnetro.ucap.web.login.UserLoginBean;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 业务层
 */
class LoginManager {

	private static final Log LOG = LogFactory.getLog(LoginManager.class);

	/**
	 * 验证用户名和密码
	 * 
	 * @param loginName
	 * @param password
	 * @return 登录验证结果
	 */
	UserLoginBean verifyLogin(String loginName, String password) {
		UserLoginBean bean = new UserLoginBean();
		// Filled by the lookup in the third check; slot 0 is passed on as the user's resource unid
		// and slot 1 is compared with the password.
		String[] user = null;
		if (StringUtils.isEmpty(loginName)) {
			bean.setErrorResult(new ErrorResult("用户名不能为空！"));
		} else if (StringUtils.isEmpty(password)) {
			bean.setErrorResult(new ErrorResult("密码不能为空！"));
		} else if ((user = new LoginDao().getUserByLoginName(loginName)) == null) {
			bean.setErrorResult(new ErrorResult("用户不存在！"));
		} else if (!password.equals(user[1])) {
			bean.setErrorResult(new ErrorResult("密码错误！"));
		} else {
			bean.setIsVerify(true);
			bean.setUser(UserManager.getUserByResourceUnid(user[0]));
		}
		return bean;
	}

	/**
	 * 获取用户在应用中的会话
	 * 
	 * @param user
	 * @param appUnid
	 * @return 用户会话
	 */
	Session getSession(User user, String appUnid) {
		try {
			return new Session(user, appUnid);
		} catch (ManageException e) {
			// The failure is only logged, so callers get null rather than an exception.
			LOG.error(e);
			return null;
		}
	}

	/**
	 * 记录登录日志
	 * 
	 * @return 操作是否成功
	 */
	boolean setLoginLog(String appUnid, User user, String ip, String os, String machine, String browser) {
		// A null user throws NullPointerException here before the DAO is reached; otherwise the
		// boolean comes straight from the insert.
		return new LoginDao().insertLoginLog(appUnid, user.getUnid(), ip, os, machine, browser);
	}
}
