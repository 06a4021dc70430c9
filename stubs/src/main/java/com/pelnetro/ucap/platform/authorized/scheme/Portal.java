// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.scheme;

/** A row of ucap_portal: widths of the columns (comma-separated) and their channel unids (columns comma-separated, unids of a column ';'-separated, '*' for an empty place). */
public class Portal {

	private String unid;
	private String belongToApp;
	private String columnWidth;
	private String columnContents;

	public String getUnid() {
		return unid;
	}
	public void setUnid(String unid) {
		this.unid = unid;
	}
	public String getBelongToApp() {
		return belongToApp;
	}
	public void setBelongToApp(String belongToApp) {
		this.belongToApp = belongToApp;
	}
	public String getColumnWidth() {
		return columnWidth;
	}
	public void setColumnWidth(String columnWidth) {
		this.columnWidth = columnWidth;
	}
	public String getColumnContents() {
		return columnContents;
	}
	public void setColumnContents(String columnContents) {
		this.columnContents = columnContents;
	}
}
