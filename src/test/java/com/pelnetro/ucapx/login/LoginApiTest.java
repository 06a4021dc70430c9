/*
 * Exercises LoginApi.verifyLogin against a user row inserted once for the class. It checks the
 * exact refusal message for each bad input, and that a failing database raises instead of reading
 * as an unknown user. One test also runs the user, login, session and menu calls in sequence on a
 * separate in-memory database.
 */
package com.pelnetro.ucapx.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.platform.authorized.menu.Menu;
import com.pelnetro.ucap.platform.cache.user.User;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.web.login.UserLoginBean;
import com.pelnetro.ucapx.DataRows;
import com.pelnetro.ucapx.menu.MenuApi;
import com.pelnetro.ucapx.user.UserApi;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoginApiTest {

	private final LoginApi api = new LoginApi();

	@BeforeClass
	public static void user() {
		// Inserted once per class, so both the refusal test and the failing-database test find
		// login name zhang with password secret.
		Rows.update("insert into ucap_user (user_unid,user_login_name,user_password,user_display_name) values "
				+ "('LOGIN000000000000000000000000001','zhang','secret','张三')");
	}

	/** The README's example, on a fresh platform database. */
	@Test
	public void readmeExampleRunsOnAFreshDatabase() {
		// Swapping mem:ucap for mem:readme in the default URL sends the calls below to a separate
		// in-memory database. Clearing the property in finally returns later tests to the default
		// one.
		System.setProperty("ucap.db.url", JdbcTemplate.DEFAULT_URL.replace("mem:ucap", "mem:readme"));
		try {
			User user = new UserApi().getUser("AD0000000000000000000000000000AD");
			UserLoginBean login = new LoginApi().verifyLogin("admin", "admin", "127.0.0.1", "");
			Session session = new LoginApi().getSession(login.getUser(), "475C4D7E257F5EAF7CCDF46AE0FE35BD");
			Menu menu = new MenuApi().getMenu(session);
			assertEquals("admin", user.getLoginName());
			assertTrue(login.getIsVerify());
			assertEquals("UCAP开发支撑平台", menu.getName());
		} finally {
			System.clearProperty("ucap.db.url");
		}
	}

	@Test
	public void refusedLoginsSayWhy() {
		assertRefused(api.verifyLogin("zhang", "wrong", "127.0.0.1", ""), "密码错误！");
		assertRefused(api.verifyLogin("nobody", "secret", "127.0.0.1", ""), "用户不存在！");
		assertRefused(api.verifyLogin("", "secret", "127.0.0.1", ""), "用户名不能为空！");
		assertRefused(api.verifyLogin("zhang", null, "127.0.0.1", ""), "密码不能为空！");
	}

	/** A database that fails is not an unknown user. */
	@Test(expected = IllegalStateException.class)
	public void aFailingDatabaseIsNotAnUnknownUser() throws Exception {
		DataRows.onEmptyDatabase(() -> api.verifyLogin("zhang", "secret", "127.0.0.1", ""));
	}

	/**
	 * A refusal must leave getIsVerify false and carry exactly the given message in its error
	 * result.
	 */
	private static void assertRefused(UserLoginBean bean, String message) {
		assertFalse(bean.getIsVerify());
		assertEquals(message, bean.getErrorResult().getErrorMsg());
	}
}
