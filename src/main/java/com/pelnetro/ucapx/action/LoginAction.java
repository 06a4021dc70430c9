/*
 * Handles login and logout requests for the development support platform, choosing the branch from
 * the act request parameter. A login verifies the credentials through LoginApi and uses AppApi to
 * check that the user's unid is among the platform app's admins. It then builds a session, writes
 * a login log and stores the session on the request through WebAppUtils. Failures are written to
 * the response as a JSON ExceptionResponse of type "01", and every branch returns null.
 */
package com.pelnetro.ucapx.action;

import com.pelnetro.ucap.action.base.ExceptionResponse;
import com.pelnetro.ucap.platform.authorized.app.App;
import com.pelnetro.ucap.platform.cache.user.User;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.BrowserUtil;
import com.pelnetro.ucap.util.IpUtil;
import com.pelnetro.ucap.util.JsonUtil;
import com.pelnetro.ucap.util.OsUtil;
import com.pelnetro.ucap.web.login.UserLoginBean;
import com.pelnetro.ucapx.app.AppApi;
import com.pelnetro.ucapx.common.WebAppUtils;
import com.pelnetro.ucapx.login.LoginApi;
import com.pelnetro.ucapx.redevelop.RedevelopException;
import com.pelnetro.ucapx.redevelop.interfaces.IRedevelopAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

public class LoginAction implements IRedevelopAction {
	@Override
    public Object execute(HttpServletRequest request, HttpServletResponse response)
    		throws RedevelopException {
    	String act = request.getParameter("act");
    	// A missing or empty act does nothing. Any act other than adminLogin or Logout, compared
    	// case-insensitively, also falls through to the final null.
    	if (StringUtils.isEmpty(act)) {
			return null;
		}
    	if (act.equalsIgnoreCase("adminLogin")) {
    		//UCAP开发支撑平台登录验证
    		String username = request.getParameter("username");
    		String password = request.getParameter("password");
    		//UCAP开发支撑平台应用UNID
    		String appUnid = "475C4D7E257F5EAF7CCDF46AE0FE35BD";
    		LoginApi loginApi = new LoginApi();
			String ip = IpUtil.getLocalIP(request);
			// The last argument is passed as an empty string. A null bean ends the request with
			// nothing written to the response.
			UserLoginBean loginBean = loginApi.verifyLogin(username, password, ip, "");
    		if(loginBean == null) {
    			return null;	//登录失败
    		}
    		if(loginBean.getIsVerify()){
	    		User user = loginBean.getUser();
	    		//判断当前登录用户是否有权限使用UCAP开发支撑平台
				AppApi appApi = new AppApi();
				App app = appApi.getApp(appUnid);		
				// The user is rejected unless their unid is found among the app's admins. The
				// error is written and no session is created.
				if (app.getAdmins().indexOf(user.getUnid())==-1) {
					ExceptionResponse er = new ExceptionResponse();
					er.setExceptionType("01");
					er.setExceptionMsg("你没有权限使用UCAP支撑平台！");
					JsonUtil.printJSONBean(response, er);
					return null;
				}
				//获取Session
				Session session = loginApi.getSession(user, appUnid);
				
				String os = OsUtil.getOS(request);
				String machine = request.getLocalName();
				String browser = BrowserUtil.getBrowser(request);
				// The log records the user held by the new session, with the client OS, the
				// server's local host name and the browser.
				loginApi.setLoginLog(appUnid, session.getUser(), ip, os, machine, browser);
				//设置Session
				WebAppUtils.setSession(request, session);
    		} else {
    			// Verification failed, so the verifier's own error message is forwarded under the
    			// same exception type.
    			ExceptionResponse er = new ExceptionResponse();
				er.setExceptionType("01");
				er.setExceptionMsg(loginBean.getErrorResult().getErrorMsg());
				JsonUtil.printJSONBean(response, er);
    		}
    	} else if (act.equalsIgnoreCase("Logout")) {
    		// getSession() creates a session if none exists, so invalidate is always called on a
    		// real session.
    		request.getSession().invalidate();
		}
    	return null;
    }
}
