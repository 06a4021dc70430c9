// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.dict;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.ui.tree.UiTreeNode;
import com.pelnetro.ucap.util.UcapRequest;

import java.util.ArrayList;
import java.util.List;

/** Dictionaries (ucap_dict): a tree by dict_punid; top dictionaries have no parent. */
public class DictionaryManager {

	/** The children of a dictionary, or the top dictionaries of an app, in their order. */
	public List<Dictionary> doFindByFUnidAndSession(String punid, Session session) throws ManageException {
		return Rows.list(Dictionary.class, "dict_", "select * from ucap_dict where dict_punid=" + Rows.q(punid)
				+ " or ((dict_punid is null or dict_punid='') and dict_belong_to_app=" + Rows.q(punid)
				+ ") order by dict_sort, dict_unid");
	}

	/**
	 * One root node over the app's top dictionaries. In the "edit" tree no node is a leaf, so that
	 * children can be added under any node.
	 */
	public UiTreeNode getTopTree(String flag, Session session, String appUnid) throws ManageException {
		UiTreeNode root = new UiTreeNode();
		root.setId("root");
		root.setText("字典");
		root.setChildren(nodes(flag, Rows.list(Dictionary.class, "dict_",
				"select * from ucap_dict where (dict_punid is null or dict_punid='') and dict_belong_to_app="
						+ Rows.q(appUnid) + " order by dict_sort, dict_unid")));
		return root;
	}

	/**
	 * The tree under a dictionary, levels deep (-1: all). The request is not read by the stand-in.
	 * @return null when there is no such dictionary
	 */
	public UiTreeNode getTree(String flag, String unid, Session session, int levels, UcapRequest request)
			throws ManageException {
		Dictionary dict = Rows.one(Dictionary.class, "dict_", "select * from ucap_dict where dict_unid=" + Rows.q(unid));
		return dict == null ? null : tree(flag, dict, levels);
	}

	private UiTreeNode tree(String flag, Dictionary dict, int levels) throws ManageException {
		UiTreeNode node = node(flag, dict);
		if (levels != 0) {
			List<UiTreeNode> children = new ArrayList<UiTreeNode>();
			for (Dictionary child : doFindByFUnidAndSession(dict.getUnid(), null)) {
				children.add(tree(flag, child, levels - 1));
			}
			node.setChildren(children);
		}
		return node;
	}

	private List<UiTreeNode> nodes(String flag, List<Dictionary> dicts) {
		List<UiTreeNode> nodes = new ArrayList<UiTreeNode>();
		for (Dictionary dict : dicts) {
			nodes.add(node(flag, dict));
		}
		return nodes;
	}

	private UiTreeNode node(String flag, Dictionary dict) {
		UiTreeNode node = dictToUiTreeNode(dict);
		if ("edit".equals(flag)) {
			node.setLeaf(false);
		}
		return node;
	}

	/** A node of a dictionary: id unid, text name, value value, a leaf when it has no children. */
	public UiTreeNode dictToUiTreeNode(Dictionary dict) {
		UiTreeNode node = new UiTreeNode();
		node.setId(dict.getUnid());
		node.setText(dict.getName());
		node.setValue(dict.getValue());
		node.setLeaf(Rows.column("select dict_unid from ucap_dict where dict_punid=" + Rows.q(dict.getUnid())).isEmpty());
		return node;
	}
}
