// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.menu;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;

import java.util.ArrayList;
import java.util.List;

public class MenuManager {

	/** The menu with all its items. */
	public Menu getMenu(String unid, Session session) throws ManageException {
		return getMenu(unid, session, 0);
	}

	/** The menu with the items of an authorization type (0: all, 1: full, 2: half). */
	public Menu getMenu(String unid, Session session, int authorizeType) throws ManageException {
		Menu menu = Rows.one(Menu.class, "menu_", "select * from ucap_menu where menu_unid=" + Rows.q(unid));
		if (menu == null) {
			return null;
		}
		List<MenuItem> items = new ArrayList<MenuItem>();
		for (MenuItem item : getMenuItems(menu.getChildren(), session)) {
			if (authorizeType == 0 || item.getAuthorizeType() == authorizeType) {
				items.add(item);
			}
		}
		menu.setItems(items);
		return menu;
	}

	/** The items of comma-separated unids, in that order. */
	public List<MenuItem> getMenuItems(String children, Session session) {
		List<MenuItem> items = new ArrayList<MenuItem>();
		for (String unid : children == null ? new String[0] : children.split(",")) {
			MenuItem item = Rows.one(MenuItem.class, "item_",
					"select * from ucap_menu_item where item_unid=" + Rows.q(unid.trim()));
			if (item != null) {
				items.add(item);
			}
		}
		return items;
	}
}
