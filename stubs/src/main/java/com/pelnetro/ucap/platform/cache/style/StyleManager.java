// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.cache.style;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.resource.ManageException;

import java.util.List;

public class StyleManager {

	public Style doFindByUnid(String unid) throws ManageException {
		return Rows.one(Style.class, "style_", "select * from ucap_style where style_unid=" + Rows.q(unid));
	}

	public List<Style> doFindAll() throws ManageException {
		return Rows.list(Style.class, "style_", "select * from ucap_style order by style_unid");
	}
}
