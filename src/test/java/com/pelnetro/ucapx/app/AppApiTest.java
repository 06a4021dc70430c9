/*
 * Tests AppApi against app rows it inserts under fresh unids. It covers reading one app, listing
 * the apps a session's user belongs to, listing apps except the fixed unid, and saving an English
 * name or a whole app.
 */
package com.pelnetro.ucapx.app;

import static com.pelnetro.ucapx.DataRows.row;
import static com.pelnetro.ucapx.DataRows.unid;
import static org.junit.Assert.*;

import com.pelnetro.ucap.platform.authorized.app.App;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucapx.DataRows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AppApiTest {

	private final AppApi api = new AppApi();

	@Test
	public void listsAndSavesApps() throws Exception {
		String mine = unid(), other = unid();
		Session session = DataRows.session(mine);
		// The last column lists the users an app belongs to. Only mine includes this session's
		// user, so getAppList must return exactly one app.
		row("ucap_app", mine, "我的", "mine", null, "X," + session.getUser().getUnid());
		row("ucap_app", other, "别人的", "other", null, "X");
		assertEquals("我的", api.getApp(mine).getName());
		assertEquals(1, api.getAppList(session).size());
		assertEquals(mine, api.getAppList(session).get(0).getUnid());
		List<String> unids = new ArrayList<String>();
		for (App app : api.getAppListExceptPlat()) {
			unids.add(app.getUnid());
		}
		assertTrue(unids.contains(mine) && unids.contains(other));
		assertFalse(unids.contains("475C4D7E257F5EAF7CCDF46AE0FE35BD"));

		assertTrue(api.saveNameEn("mine2", mine));
		assertEquals("mine2", api.getApp(mine).getNameEn());
		App app = api.getApp(other);
		app.setName("改名");
		assertTrue(api.update(app));
		assertEquals("改名", api.getApp(other).getName());
		assertEquals("X", api.getApp(other).getBelongToUsers());
		// An empty unid matches no row, and the test expects the save to report false.
		assertFalse(api.saveNameEn("x", ""));
	}
}
