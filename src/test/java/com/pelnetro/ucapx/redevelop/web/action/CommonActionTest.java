/*
 * Runs CommonAction with Spring mock requests and responses, and reads what it writes to the
 * response body. run() keeps one request per test instance, so the session that login creates is
 * still there for the logout that follows. Each run call clears the parameters and uses a new
 * response, so every body seen belongs to that call alone.
 */
package com.pelnetro.ucapx.redevelop.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucap.util.FileOperate;
import com.pelnetro.ucapx.redevelop.interfaces.IRedevelopAction;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class CommonActionTest {

	private MockHttpServletRequest request;

	private MockHttpServletResponse response;

	/**
	 * Parameters come in name, value pairs; an odd count fails on the missing value. The request
	 * is built once per instance and given a browser User-Agent header, then reused by later
	 * calls. The action must return null, meaning its answer went to the response body, and that
	 * body is returned.
	 */
	private String run(String... params) throws Exception {
		if (request == null) {
			request = new MockHttpServletRequest();
			request.addHeader("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) Chrome/120.0");
		}
		request.removeAllParameters();
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		response = new MockHttpServletResponse();
		CommonAction action = new CommonAction();
		action.setServletRequest(request);
		action.setServletResponse(response);
		String result = action.execute();
		assertNull(result);
		return response.getContentAsString();
	}

	@Test
	public void adminLogsInAndOut() throws Exception {
		// A successful admin login writes nothing to the body.
		assertEquals("", run("type", "login", "act", "adminLogin", "username", "admin", "password", "admin"));
		Session session = (Session) request.getSession().getAttribute("session");
		assertEquals("AD0000000000000000000000000000AD", session.getUser().getUnid());
		// The login log records the mock request's default remote address and host, joined by a
		// comma.
		assertEquals("127.0.0.1,localhost", Rows.column("select concat_ws(',',log_ip,log_machine) from ucap_login_log"
				+ " where log_user_unid='AD0000000000000000000000000000AD'").get(0));

		assertEquals("", run("type", "login", "act", "Logout"));
		// Logout invalidates the session, so asking without creating one gives null.
		assertNull(request.getSession(false));
	}

	@Test
	public void refusedLoginsAnswerTheExceptionResponse() throws Exception {
		String refused = run("type", "login", "act", "adminLogin", "username", "admin", "password", "bad");
		// A wrong password answers JSON carrying exceptionType 01 and the password message, rather
		// than throwing.
		assertTrue(refused.contains("\"exceptionType\":\"01\"") && refused.contains("\"exceptionMsg\":\"密码错误！\""));
		Rows.update("insert into ucap_user (user_unid,user_login_name,user_password) values "
				+ "('NOADMIN0000000000000000000000001','clerk','pw')");
		// A user who exists and has the right password, but no admin rights, is refused with a
		// different message.
		assertTrue(run("type", "login", "act", "adminLogin", "username", "clerk", "password", "pw")
				.contains("你没有权限使用UCAP支撑平台！"));
		// A login type with no act writes nothing.
		assertEquals("", run("type", "login"));
	}

	/** An action registered only in a generated redevelopverbs_*.properties. */
	public static class PingAction implements IRedevelopAction {
		/**
		 * With act=url the result carries a forward to /pong.jsp; otherwise it carries the plain
		 * text pong, which run returns as the body.
		 */
		public Object execute(HttpServletRequest request, HttpServletResponse response) {
			if ("url".equals(request.getParameter("act"))) {
				return new ActionResult(new ActionForward("/pong.jsp", true));
			}
			return new ActionResult("pong");
		}
	}

	@Test
	public void typesOfGeneratedVerbFilesAreDispatched() throws Exception {
		// The file is named after the redevelopverbs_*.properties pattern and maps type ping to
		// PingAction; it is deleted in the finally block, so other tests never see the type.
		File verbs = new File(EnvironmentUtil.getInstance().getWebInfPath(), "redevelopverbs_pingapp.properties");
		FileOperate.writeStringToFile(verbs.getPath(), "ping=" + PingAction.class.getName() + "\n", "UTF-8");
		try {
			assertEquals("pong", run("type", "ping"));
			// An unregistered type writes nothing rather than failing.
			assertEquals("", run("type", "nosuchtype"));
			// Parameters are set on the request the last run left behind, overwriting type and
			// adding act. execute is called directly because run asserts a null result.
			request.setParameter("type", "ping");
			request.setParameter("act", "url");
			CommonAction action = new CommonAction();
			action.setServletRequest(request);
			action.setServletResponse(new MockHttpServletResponse());
			assertEquals(CommonAction.UCAP_DEFAULT_FORWARD, action.execute());
			// A forward makes execute return UCAP_DEFAULT_FORWARD and stores the target path as a
			// request attribute under that same name.
			assertEquals("/pong.jsp", request.getAttribute(CommonAction.UCAP_DEFAULT_FORWARD));
		} finally {
			verbs.delete();
		}
	}
}
