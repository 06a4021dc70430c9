// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.workflow.interfaces;

/** The workflow engine's access to the platform database. */
public interface IUcapWorkflowDBUtil {

	/** Row 0 holds the column names, the rows follow; null when the query fails. */
	String[][] executeQuery(String sql);

	/** Runs the updates in one transaction: the rows each changed, or an empty array when one fails. */
	int[] executeUpdate(String[] sqls);
}
