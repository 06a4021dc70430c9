package com.pelnetro.ucapx.menu;

import com.pelnetro.ucap.platform.authorized.menu.Menu;
import com.pelnetro.ucap.platform.authorized.menu.MenuItem;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

import java.util.List;

/**
 * Each method checks the function status for its parameter-type string, records a debug monitor
 * call, then delegates to a new MenuManager. A failed check returns null.
 */
public class MenuApi {

	public MenuApi() {
		super();
	}

	/**
	 * 功能：通过session获取菜单信息
	 *
	 * @param session
	 *            session
	 * @return 菜单信息
	 */
	public Menu getMenu(Session session) {
		if (!UddiApi.getFnStatus("Session")) {
			return null;
		}
		Monitor.getInstance().monitorDebugMethod();
		MenuManager mm = new MenuManager();
		return mm.getMenu(session);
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
	public Menu getMenu(Session session, int authorizeType) {
		// authorizeType is passed through unchanged: 0 all, 1 full authorization, 2 half
		// authorization. The Session-only overload uses 1.
		if (!UddiApi.getFnStatus("Session,int")) {
			return null;
		}
		Monitor.getInstance().monitorDebugMethod();
		MenuManager mm = new MenuManager();
		return mm.getMenu(session, authorizeType);
	}

	/**
	 * 功能：通过session及菜单punid获取菜单信息
	 *
	 * @param menuPunid
	 *            菜单punid
	 * @param session
	 *            session
	 * @return 菜单信息
	 */
	public Menu getMenuByPunid(String menuPunid, Session session) {
		if (!UddiApi.getFnStatus("String,Session")) {
			return null;
		}
		Monitor.getInstance().monitorDebugMethod();
		MenuManager mm = new MenuManager();
		return mm.getMenuByPunid(menuPunid, session);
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
	public Menu getMenu(String belongToAppId, Session session) {
		// Same type string as getMenuByPunid. Only the delegated call differs.
		if (!UddiApi.getFnStatus("String,Session")) {
			return null;
		}
		Monitor.getInstance().monitorDebugMethod();
		MenuManager mm = new MenuManager();
		return mm.getMenu(belongToAppId, session);
	}

	/**
	 * 功能：通过父级udm获取菜单信息
	 *
	 * @param children
	 *            父级udm
	 * @param session
	 * @return List<MenuItem>
	 */
	public List<MenuItem> getMenuItems(String children, Session session) {
		// children is the parent id. MenuManager.getMenuItems catches nothing, so exceptions from
		// the lookup reach the caller.
		if (!UddiApi.getFnStatus("String,Session")) {
			return null;
		}
		Monitor.getInstance().monitorDebugMethod();
		MenuManager mm = new MenuManager();
		return mm.getMenuItems(children, session);
	}
}
