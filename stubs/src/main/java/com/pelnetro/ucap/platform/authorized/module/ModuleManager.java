// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.module;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;

import java.util.ArrayList;
import java.util.List;

public class ModuleManager {

	public Module getModule(String unid, Session session) throws ManageException {
		return Rows.one(Module.class, "module_", "select * from ucap_module where module_unid=" + Rows.q(unid));
	}

	/** The items of comma-separated unids, in that order. */
	public List<ModuleItem> getModuleItems(String children, Session session) {
		List<ModuleItem> items = new ArrayList<ModuleItem>();
		for (String unid : children == null ? new String[0] : children.split(",")) {
			ModuleItem item = Rows.one(ModuleItem.class, "item_",
					"select * from ucap_module_item where item_unid=" + Rows.q(unid.trim()));
			if (item != null) {
				items.add(item);
			}
		}
		return items;
	}
}
