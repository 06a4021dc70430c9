/*
 * Stores a platform Session in the servlet HTTP session under the key "session" and reads it back.
 * Before storing, it binds a wrapped copy of the current request to the Session. convertNull maps
 * null to an empty string.
 */
package com.pelnetro.ucapx.common;

import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.UcapRequest;
import com.pelnetro.ucap.util.UcapRequestWebManager;

import javax.servlet.http.HttpServletRequest;

public class WebAppUtils {
	
	/**
	 * 设置session到HttpServletRequest中
	 * @param request
	 * @param session
	 */
	public static void setSession(HttpServletRequest request,Session session){
		// A null session skips request binding but still reaches setAttribute, and the Servlet API
		// treats a null value there as removing the attribute.
		if(null != session){
			UcapRequest ucapRequest = UcapRequestWebManager.requestToUcap(request);
			session.setRequest(ucapRequest);
		}
		request.getSession().setAttribute("session", session);
	}
	
	/**
     * 获取session从HttpServletRequest中
     * @param request
     */
	public static Session getSession(HttpServletRequest request){
		// getSession() creates an HTTP session if none exists, so this returns null rather than
		// failing when nothing was stored yet.
		Session ucapSession = (Session) request.getSession().getAttribute("session");
		return ucapSession;
	}
	
	/**
	 * 将null值转化为""字符串
	 * 
	 * @param object
	 * @return
	 */
	public static Object convertNull(Object object) {
		// Non-null values come back unchanged, so the result is a String only when the input was
		// null or already a String.
		if (object == null) {
			return "";
		}
		return object;
	}
}
