// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.workflow.bean;

/** What the acting user may do with a document in its flow. */
public class FlowStateBean {

	private boolean edit;
	private boolean read;

	public boolean isEdit() {
		return edit;
	}
	public void setEdit(boolean edit) {
		this.edit = edit;
	}
	public boolean isRead() {
		return read;
	}
	public void setRead(boolean read) {
		this.read = read;
	}
}
