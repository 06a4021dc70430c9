// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.workflow.bean.flow;

import java.util.ArrayList;
import java.util.List;

/** A flow definition (row of ucap_fw_flow) with its nodes. */
public class Flow {

	private String id;
	private String name;
	private List<FlowNode> nodes = new ArrayList<FlowNode>();

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<FlowNode> getNodes() {
		return nodes;
	}
	public void setNodes(List<FlowNode> nodes) {
		this.nodes = nodes;
	}

	/** The node of this flow with that id, or null. */
	public FlowNode getNodeById(String nodeId) {
		for (FlowNode node : nodes) {
			if (node.getId().equals(nodeId)) {
				return node;
			}
		}
		return null;
	}
}
