// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.workflow.tbl.opinion;

/** An opinion written on a document at a flow node (row of ucap_fw_opinion). */
public class Opinion {

	private String unid;
	private String docUnid;
	private String instanceUnid;
	private String nodeId;
	private String userUnid;
	private String userName;
	private String content;
	private String time;

	public String getUnid() {
		return unid;
	}
	public void setUnid(String unid) {
		this.unid = unid;
	}
	public String getDocUnid() {
		return docUnid;
	}
	public void setDocUnid(String docUnid) {
		this.docUnid = docUnid;
	}
	public String getInstanceUnid() {
		return instanceUnid;
	}
	public void setInstanceUnid(String instanceUnid) {
		this.instanceUnid = instanceUnid;
	}
	public String getNodeId() {
		return nodeId;
	}
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	public String getUserUnid() {
		return userUnid;
	}
	public void setUserUnid(String userUnid) {
		this.userUnid = userUnid;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
