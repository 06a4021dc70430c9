/*
 * Adapts the platform menu manager to session-based lookups. A menu can be found from the
 * session's scheme with an authorization type, from an explicit menu punid, or from the scheme of
 * an application id, and menu items can be found from a parent value. Each call builds a fresh
 * platform manager. The menu lookups turn a ManageException into a printed stack trace and a null
 * result, while getMenuItems has no handler.
 */
package com.pelnetro.ucapx.menu;

import com.pelnetro.ucap.platform.authorized.menu.Menu;
import com.pelnetro.ucap.platform.authorized.menu.MenuItem;
import com.pelnetro.ucap.platform.authorized.scheme.Scheme;
import com.pelnetro.ucap.platform.authorized.scheme.SchemeManager;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;

import java.util.List;

public class MenuManager {

	public MenuManager() {
		super();
	}

	/**
	 * 功能：通过session获取菜单信息
	 *
	 * @param session
	 *            session
	 * @return 菜单信息
	 */
	Menu getMenu(Session session) {
		// Type 1 selects the ordinary-permission mode from the documented codes 0, 1 and 2.
		int authorizeType = 1;
		return this.getMenu(session, authorizeType);
	}

	/**
	 * 功能：通过session及可授权类型获取菜单信息
	 *
	 * @param session
	 *            session
	 * @param authorizeType
	 *            授权类型： 0：所有； 1：全授权(普通权限)； 2：半授权(管理权限)
	 * @return 菜单信息
	 */
	Menu getMenu(Session session, int authorizeType) {
		com.pelnetro.ucap.platform.authorized.menu.MenuManager mm = new com.pelnetro.ucap.platform.authorized.menu.MenuManager();
		try {
			// The menu unid comes from the scheme attached to the session, so the session must
			// already carry a scheme.
			String punid = session.getScheme().getMenuUnid();
			return mm.getMenu(punid, session, authorizeType);
		} catch (ManageException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 功能：通过session及菜单punid获取菜单信息
	 *
	 * @param menuPunid
	 *            菜单punid
	 * @param session
	 *            session
	 * @return 菜单
	 */
	Menu getMenuByPunid(String menuPunid, Session session) {
		com.pelnetro.ucap.platform.authorized.menu.MenuManager mm = new com.pelnetro.ucap.platform.authorized.menu.MenuManager();
		try {
			return mm.getMenu(menuPunid, session);
		} catch (ManageException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 功能：通过applicationId及session获取菜单
	 *
	 * @param belongToAppId
	 *            应用ID
	 * @param session
	 *            session
	 * @return 菜单
	 */
	Menu getMenu(String belongToAppId, Session session) {
		Menu menu = null;
		com.pelnetro.ucap.platform.authorized.menu.MenuManager mm = new com.pelnetro.ucap.platform.authorized.menu.MenuManager();
		try {
			SchemeManager sManager = new SchemeManager();
			// This takes two steps: resolve the application's scheme, then load the menu named by
			// that scheme's menu unid. A ManageException in either step gives null, and any other
			// exception reaches the caller.
			Scheme scheme = sManager.getSchemeByAppId(belongToAppId, session);
			menu = mm.getMenu(scheme.getMenuUnid(), session);
			if (menu != null) {
				return menu;
			}
		} catch (ManageException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 功能：通过父级udm获取菜单信息
	 *
	 * @param children
	 *            父级udm
	 * @param session
	 * @return List<MenuItem>
	 */
	List<MenuItem> getMenuItems(String children, Session session) {
		com.pelnetro.ucap.platform.authorized.menu.MenuManager mm = new com.pelnetro.ucap.platform.authorized.menu.MenuManager();
		return mm.getMenuItems(children, session);
	}
}
