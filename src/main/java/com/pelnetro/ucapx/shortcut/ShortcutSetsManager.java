/*
 * Reads a shortcut list from the platform ShortcutsManager; on a ManageException it prints the
 * trace and returns null.
 */
package com.pelnetro.ucapx.shortcut;

import com.pelnetro.ucap.platform.authorized.shortcut.Shortcut;
import com.pelnetro.ucap.platform.authorized.shortcut.ShortcutsManager;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;

import java.util.List;

class ShortcutSetsManager {
	List<Shortcut> getList(String unid,Session session){
		ShortcutsManager sm = new ShortcutsManager();
		try {
			return sm.getShortcutList(unid, session);
		} catch (ManageException e) {
			//这里获取到null，重写方法就需要进行空的处理
			e.printStackTrace();
			return null;
		}
	}
}
