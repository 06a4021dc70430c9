// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.subbutton;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;

import java.util.List;

public class SubButtonManager {

	/** The buttons under a button, in their order. */
	public List<SubButton> doFindByBelongUnid(String belongUnid, Session session) throws ManageException {
		return Rows.list(SubButton.class, "subbutton_", "select * from ucap_subbutton where subbutton_belong_unid="
				+ Rows.q(belongUnid) + " order by subbutton_sort");
	}
}
