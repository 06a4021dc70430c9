/*
 * Public entry for module lookups. Each method passes a gate keyed by its parameter-type list and
 * triggers the monitor hook before delegating to ModuleManager. A closed gate and a failed module
 * lookup both return null.
 */
package com.pelnetro.ucapx.module;

import com.pelnetro.ucap.platform.authorized.module.Module;
import com.pelnetro.ucap.platform.authorized.module.ModuleItem;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ModuleApi {
	// 新建LOG
	private static final Log log = LogFactory.getLog(ModuleApi.class);

	public ModuleApi() {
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
	 */
	public Module getModule(String unid, Session session) {
		if (!UddiApi.getFnStatus("String,Session")) {
			return null;
		}
		Monitor.getInstance().monitorDebugMethod();
		Module module = null;
		ModuleManager mm = new ModuleManager();
		// ModuleManager lets ManageException through, so it is caught and logged here, and the
		// result then stays null.
		try {
			module = mm.getModule(unid, session);
		} catch (ManageException e) {
			log.error(e);
		}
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
		if (!UddiApi.getFnStatus("String,Session")) {
			return null;
		}
		Monitor.getInstance().monitorDebugMethod();
		ModuleManager mm = new ModuleManager();
		// There is no handler here, so any exception from the item lookup reaches the caller.
		return mm.getModuleItems(children, session);
	}
}
