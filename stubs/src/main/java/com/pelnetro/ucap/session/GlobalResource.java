// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.session;

import com.pelnetro.ucap.db.Rows;

import java.util.List;

/** The rows of one platform table by unid: a column of a row, and its display name. */
public class GlobalResource {

	private final String table;
	private final String prefix;
	private final String displayColumn;

	public GlobalResource(String table, String prefix, String displayColumn) {
		this.table = table;
		this.prefix = prefix;
		this.displayColumn = displayColumn;
	}

	/** The value of a column of the row with that unid, or null. */
	public String getData(String unid, String column) {
		List<String> values = Rows.column("select " + column + " from " + table + " where " + prefix + "unid="
				+ Rows.q(unid));
		return values.isEmpty() ? null : values.get(0);
	}

	public String getDisplayName(String unid) {
		return getData(unid, displayColumn);
	}
}
