// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.workflow.bean;

/** A button of a flow node (row of ucap_fw_button). */
public class ButtonBean {

	private String unid;
	private String nodeId;
	private String name;
	private String code;
	private int sort;

	public String getUnid() {
		return unid;
	}
	public void setUnid(String unid) {
		this.unid = unid;
	}
	public String getNodeId() {
		return nodeId;
	}
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
}
