// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.ui.tree;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/** A node of a tree shown on a page. */
public class UiTreeNode {

	private String id;
	private String text;
	private String value;
	private boolean leaf;
	private List<UiTreeNode> children;
	private Map<String, String> attributes;

	/**
	 * The node and its children as JSON: id, text, value, leaf, the attributes, children.
	 * @param config not read by the stand-in
	 * @param expanded each node with children is marked expanded
	 * @param checked each node gets a check box (checked false)
	 */
	public String getJsonString(Object config, boolean expanded, boolean checked) {
		return toJson(expanded, checked).toString();
	}

	private JSONObject toJson(boolean expanded, boolean checked) {
		JSONObject json = new JSONObject();
		json.put("id", id);
		json.put("text", text);
		json.put("value", value);
		json.put("leaf", leaf);
		if (attributes != null) {
			for (Map.Entry<String, String> e : attributes.entrySet()) {
				json.put(e.getKey(), e.getValue());
			}
		}
		if (checked) {
			json.put("checked", false);
		}
		if (children != null) {
			JSONArray array = new JSONArray();
			for (UiTreeNode child : children) {
				array.add(child.toJson(expanded, checked));
			}
			json.put("children", array);
			if (expanded) {
				json.put("expanded", true);
			}
		}
		return json;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public boolean isLeaf() {
		return leaf;
	}
	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}
	public List<UiTreeNode> getChildren() {
		return children;
	}
	public void setChildren(List<UiTreeNode> children) {
		this.children = children;
	}
	public Map<String, String> getAttributes() {
		return attributes;
	}
	public void setAttributes(Map<String, String> attributes) {
		this.attributes = attributes;
	}
}
