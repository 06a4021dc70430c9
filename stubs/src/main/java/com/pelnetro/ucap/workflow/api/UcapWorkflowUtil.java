// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.workflow.api;

import com.pelnetro.ucap.workflow.UcapWorkFlow;
import com.pelnetro.ucap.workflow.bean.FlowStateBean;

/** Helpers on a UcapWorkFlow. */
public class UcapWorkflowUtil {

	private final UcapWorkFlow workFlow;

	public UcapWorkflowUtil(UcapWorkFlow workFlow) {
		this.workFlow = workFlow;
	}

	/** Edit for a transactor of the current node of a running instance, read for the others. */
	public FlowStateBean getFlowStatusBean(String docUnid, String instanceUnid) {
		workFlow.setOldDocState(docUnid, instanceUnid);
		return workFlow.getFlowStateBean();
	}

	/** Transfer of the current node (nodeId "" ) to transferUser in the caller's place (type "0"). */
	public boolean transferFlow(String docUnid, String instanceUnid, String nodeId, String transferUser,
			String type) {
		return workFlow.transferFlowApi(docUnid, instanceUnid, transferUser);
	}
}
