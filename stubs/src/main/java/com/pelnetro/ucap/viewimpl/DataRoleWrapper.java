// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.viewimpl;

import com.pelnetro.ucap.platform.cache.form.Item;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.UcapRequest;

import java.util.List;

/** Data-role conditions of views: the stand-in's views have none. */
public class DataRoleWrapper {

	/** The data-role condition of a view for the session: none (null). */
	public String getConditionSql(String viewUnid, List<Item> items, Session session, UcapRequest request,
			String appUnid) {
		return null;
	}

	/** The extra conditions (separated by ;) with the data-role condition added as one more. */
	public String addDataRoleCondition(String extraCon, String condition) {
		if (condition == null || condition.trim().length() == 0) {
			return extraCon;
		}
		if (extraCon == null || extraCon.trim().length() == 0) {
			return condition;
		}
		return extraCon + ";" + condition;
	}
}
