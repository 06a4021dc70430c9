// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.frame.util;

import com.pelnetro.ucap.db.Rows;

import net.sf.json.JSONObject;

public class BeanManager {

	/** The update SQL of a bean's JSON: each property but the excluded ones (comma-separated) is a column prefix_x. */
	public static String getUpdateSql(JSONObject json, String prefix, String table, String pkName, String pkValue,
			String excludes) {
		return Rows.updateSql(json, prefix, table, pkName, pkValue, excludes);
	}
}
