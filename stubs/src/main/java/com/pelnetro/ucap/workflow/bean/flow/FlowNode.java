// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.workflow.bean.flow;

import java.util.ArrayList;
import java.util.List;

/** A node of a flow (row of ucap_fw_node) with its transitions. */
public class FlowNode {

	private String id;
	private String flowId;
	private String name;
	private String transactorType;
	private String userIds;
	private String roleIds;
	private String roleNames;
	private List<Transition> transitions = new ArrayList<Transition>();

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getFlowId() {
		return flowId;
	}
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTransactorType() {
		return transactorType;
	}
	public void setTransactorType(String transactorType) {
		this.transactorType = transactorType;
	}
	public String getUserIds() {
		return userIds;
	}
	public void setUserIds(String userIds) {
		this.userIds = userIds;
	}
	public String getRoleIds() {
		return roleIds;
	}
	public void setRoleIds(String roleIds) {
		this.roleIds = roleIds;
	}
	public String getRoleNames() {
		return roleNames;
	}
	public void setRoleNames(String roleNames) {
		this.roleNames = roleNames;
	}
	public List<Transition> getTransitions() {
		return transitions;
	}
	public void setTransitions(List<Transition> transitions) {
		this.transitions = transitions;
	}
}
