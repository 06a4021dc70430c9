/*
 * Mutable holder for one flow log entry, with a getter and setter for each field and no validation
 * or defaults. Every value is held as a String, including the sequence number and the begin and
 * end times, so parsing and ordering are left to callers. FlowApi.getLogListByDocUnid declares its
 * result as a list of these.
 */
package com.pelnetro.ucapx.flow;

/**
 * 流程日志实体对象
 */
public class FlowLogBean {

	/**
	 * 日志ID
	 */
	private String logUnid;

	/**
	 * 流程实例的UNID
	 */
	private String instanceId;

	/**
	 * 文档ID
	 */
	private String docUnid;

	/**
	 * 执行流程的顺序号
	 */
	private String sequenceNum;

	/**
	 * 流程经办步数名称
	 */
	private String logStepName;

	/**
	 * 经办人员名称
	 */
	private String logTransactorName;

	/**
	 * 流转信息(如,该步的动作)
	 */
	private String logOperationName;

	/**
	 * 下步经办人名称
	 */
	private String logNextTransactorName;

	/**
	 * 下步节点名称
	 */
	private String logNextNodeName;

	/**
	 * 该步骤开始时间
	 */
	private String logBeginTime;

	/**
	 * 该步骤结束时间
	 */
	private String logEndTime;

	/**
	 * logUnid is the log entry's own id. instanceId and docUnid link the entry to its flow
	 * instance and document; nothing here checks that they match.
	 */
	public String getLogUnid() {
		return logUnid;
	}

	public void setLogUnid(String logUnid) {
		this.logUnid = logUnid;
	}

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getDocUnid() {
		return docUnid;
	}

	public void setDocUnid(String docUnid) {
		this.docUnid = docUnid;
	}

	/**
	 * The sequence number is text, so sorting entries on it directly compares strings: "10" sorts
	 * before "9" unless callers parse it as a number first.
	 */
	public String getSequenceNum() {
		return sequenceNum;
	}

	public void setSequenceNum(String sequenceNum) {
		this.sequenceNum = sequenceNum;
	}

	public String getLogStepName() {
		return logStepName;
	}

	public void setLogStepName(String logStepName) {
		this.logStepName = logStepName;
	}

	public String getLogTransactorName() {
		return logTransactorName;
	}

	public void setLogTransactorName(String logTransactorName) {
		this.logTransactorName = logTransactorName;
	}

	public String getLogOperationName() {
		return logOperationName;
	}

	public void setLogOperationName(String logOperationName) {
		this.logOperationName = logOperationName;
	}

	public String getLogNextTransactorName() {
		return logNextTransactorName;
	}

	public void setLogNextTransactorName(String logNextTransactorName) {
		this.logNextTransactorName = logNextTransactorName;
	}

	public String getLogNextNodeName() {
		return logNextNodeName;
	}

	public void setLogNextNodeName(String logNextNodeName) {
		this.logNextNodeName = logNextNodeName;
	}

	/**
	 * Begin and end times are stored exactly as set, in whatever format the caller chose. Nothing
	 * checks that the end time comes after the begin time, or that either one is present.
	 */
	public String getLogBeginTime() {
		return logBeginTime;
	}

	public void setLogBeginTime(String logBeginTime) {
		this.logBeginTime = logBeginTime;
	}

	public String getLogEndTime() {
		return logEndTime;
	}

	public void setLogEndTime(String logEndTime) {
		this.logEndTime = logEndTime;
	}
}
