// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.cache.form;

/** A foreign key of a form (row of ucap_form_foreign): the sub form (relationTable) and its item (foreignUnid) pointing at the main form. */
public class Foreign {

	private String unid;

	private String formUnid;

	private String relationTable;

	private String foreignUnid;

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public String getFormUnid() {
		return formUnid;
	}

	public void setFormUnid(String formUnid) {
		this.formUnid = formUnid;
	}

	public String getRelationTable() {
		return relationTable;
	}

	public void setRelationTable(String relationTable) {
		this.relationTable = relationTable;
	}

	public String getForeignUnid() {
		return foreignUnid;
	}

	public void setForeignUnid(String foreignUnid) {
		this.foreignUnid = foreignUnid;
	}
}
