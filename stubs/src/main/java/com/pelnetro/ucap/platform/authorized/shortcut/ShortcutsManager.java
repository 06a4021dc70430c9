// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.shortcut;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;

import java.util.List;

public class ShortcutsManager {

	/** The shortcuts of a shortcut set, in their order. */
	public List<Shortcut> getShortcutList(String belongUnid, Session session) throws ManageException {
		return Rows.list(Shortcut.class, "shortcut_", "select * from ucap_shortcut where shortcut_belong_unid="
				+ Rows.q(belongUnid) + " order by shortcut_sort");
	}
}
