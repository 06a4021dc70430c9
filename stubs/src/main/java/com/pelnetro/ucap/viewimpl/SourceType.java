// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.viewimpl;

/** Where a view's rows come from: its form's table, or a database view under the form's name. */
public enum SourceType {
	DB_TABLE, DB_VIEW
}
