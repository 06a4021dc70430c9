/*
 * Builds a scheme, a menu and two menu items for one app, then checks the MenuApi lookups through
 * a session bound to that app.
 */
package com.pelnetro.ucapx.menu;

import static com.pelnetro.ucapx.DataRows.row;
import static com.pelnetro.ucapx.DataRows.unid;
import static org.junit.Assert.*;

import com.pelnetro.ucap.platform.authorized.menu.MenuItem;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucapx.DataRows;

import java.util.List;

import org.junit.Test;

public class MenuApiTest {

	private final MenuApi api = new MenuApi();

	@Test
	public void menusOfTheScheme() throws Exception {
		String app = unid(), menu = unid(), full = unid(), half = unid();
		row("ucap_scheme", unid(), app, menu);
		row("ucap_menu", menu, "主菜单", app, half + "," + full);
		row("ucap_menu_item", full, "文件", "f.jsp", null, 1);
		row("ucap_menu_item", half, "管理", "m.jsp", null, 2);
		Session session = DataRows.session(app);

		// The menu lists half before full, but the item rows' last values decide what comes back.
		// getMenu(session) returns only full, whose value is 1, while getMenu(session, 2) returns
		// half.
		assertEquals(full, api.getMenu(session).getItems().get(0).getUnid());
		assertEquals(1, api.getMenu(session).getItems().size());
		assertEquals(half, api.getMenu(session, 2).getItems().get(0).getUnid());
		assertEquals("主菜单", api.getMenuByPunid(menu, session).getName());
		assertEquals(menu, api.getMenu(app, session).getUnid());
		// An id with no menu row yields null rather than an empty menu.
		assertNull(api.getMenuByPunid(unid(), session));

		// getMenuItems keeps the order of the ids it is given, full then half, not the menu's
		// stored order.
		List<MenuItem> items = api.getMenuItems(full + "," + half, session);
		assertEquals("文件", items.get(0).getName());
		assertEquals("管理", items.get(1).getName());
	}
}
