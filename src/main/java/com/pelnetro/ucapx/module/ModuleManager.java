/*
 * Package-private bridge from ModuleApi to the platform module manager, which creates a new
 * platform manager per call and returns its results unchanged.
 */
package com.pelnetro.ucapx.module;

import com.pelnetro.ucap.platform.authorized.module.Module;
import com.pelnetro.ucap.platform.authorized.module.ModuleItem;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;

import java.util.List;

class ModuleManager {

	public ModuleManager() {
		super();
	}

	/**
	 * 功能：通过模块unid及session获取模块信息
	 *
	 * @param unid
	 *            模块unid
	 * @param session
	 *            session
	 * @return 模块信息
	 * @throws ManageException
	 */
	public Module getModule(String unid, Session session)
			throws ManageException {
		Module module = null;
		// ManageException is declared rather than caught, leaving the logging and the null
		// fallback to ModuleApi.
		com.pelnetro.ucap.platform.authorized.module.ModuleManager mm = new com.pelnetro.ucap.platform.authorized.module.ModuleManager();
		module = mm.getModule(unid, session);
		return module;
	}

	/**
	 * 功能：通过父级udm获取模块信息
	 *
	 * @param children
	 *            父级udm
	 * @param session
	 * @return List<ModuleItem>
	 */
	public List<ModuleItem> getModuleItems(String children, Session session) {
		com.pelnetro.ucap.platform.authorized.module.ModuleManager mm = new com.pelnetro.ucap.platform.authorized.module.ModuleManager();
		// Items are looked up by the parent value given as children, and this method does no
		// exception handling of its own.
		return mm.getModuleItems(children, session);
	}

}
