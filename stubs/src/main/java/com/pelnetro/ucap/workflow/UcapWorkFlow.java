// Stand-in for the UCAP platform, written for ucapx's callers: a plain workflow engine on the platform database.
package com.pelnetro.ucap.workflow;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.flow.interfaceImp.InterfaceDB;
import com.pelnetro.ucap.platform.cache.user.User;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.UNIDGenerate;
import com.pelnetro.ucap.util.UcapRequest;
import com.pelnetro.ucap.workflow.bean.ButtonBean;
import com.pelnetro.ucap.workflow.bean.FlowStateBean;
import com.pelnetro.ucap.workflow.bean.WfParticipantBean;
import com.pelnetro.ucap.workflow.bean.flow.Flow;
import com.pelnetro.ucap.workflow.bean.flow.FlowNode;
import com.pelnetro.ucap.workflow.bean.flow.Transition;
import com.pelnetro.ucap.workflow.interfaces.IUcapWorkflowDBUtil;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * A document's way through a flow, for the user of the request's session. An instance (ucap_fw_flow_instance)
 * sits at one node with its pending transactors (user unids); each step is a row of ucap_fw_log.
 */
public class UcapWorkFlow {

	public static final String STATE_RUN = "1";

	public static final String STATE_WAIT = "2";

	public static final String STATE_END = "3";

	private final UcapRequest request;

	private final InterfaceDB db = new InterfaceDB();

	private FlowStateBean flowStateBean;

	/** params: {"request": UcapRequest} */
	public UcapWorkFlow(Map<?, ?> params) {
		this.request = (UcapRequest) params.get("request");
	}

	public IUcapWorkflowDBUtil getDbUtil() {
		return db;
	}

	/** The acting user: the user of the request's session, or null. */
	public User getUser() {
		Object session = request == null ? null : request.getSession();
		return session instanceof Session ? ((Session) session).getUser() : null;
	}

	/** The flow of the document's instance with its nodes and their transitions, or null. */
	public Flow getFlowConfigApi(String docUnid, String instanceUnid) {
		Map<String, String> inst = getInstance(docUnid, instanceUnid);
		return inst == null ? null : loadFlow(inst.get("instance_flow_id"));
	}

	/** The node the document is at, or null (no instance, or the flow has ended). */
	public FlowNode getCurNodeApi(String docUnid, String instanceUnid) {
		Map<String, String> inst = getInstance(docUnid, instanceUnid);
		if (inst == null || empty(inst.get("instance_cur_node_unid"))) {
			return null;
		}
		return loadFlow(inst.get("instance_flow_id")).getNodeById(inst.get("instance_cur_node_unid"));
	}

	/** The users (with their names) and roles a node names as its transactors, or null for an unknown node. */
	public WfParticipantBean getParticipantBean(String flowId, String nodeId, String docUnid, String instanceUnid) {
		FlowNode node = Rows.one(FlowNode.class, "node_", "select * from ucap_fw_node where node_flow_id="
				+ Rows.q(flowId) + " and node_id=" + Rows.q(nodeId));
		if (node == null) {
			return null;
		}
		WfParticipantBean bean = new WfParticipantBean();
		bean.setUserIds(node.getUserIds());
		bean.setUserName(names(node.getUserIds()));
		bean.setRoleIds(node.getRoleIds());
		bean.setRoleNames(node.getRoleNames());
		return bean;
	}

	/** A column of the document's instance row; "" when there is none. */
	public String getFuiHmByName(String docUnid, String instanceUnid, String column) {
		Map<String, String> inst = getInstance(docUnid, instanceUnid);
		String value = inst == null ? null : inst.get(column.toLowerCase());
		return value == null ? "" : value;
	}

	/** Who sent the document on from a node: {name, unid} a user, in the order they did. */
	public String[][] getNodedSendBean(String instanceUnid, String nodeId) {
		String[][] rs = db.executeQuery("select log_transactor_name, log_transactor_unid, min(log_sequence_num) s"
				+ " from ucap_fw_log where log_flow_instance_id=" + Rows.q(instanceUnid) + " and log_node_id="
				+ Rows.q(nodeId) + " and log_type in ('send','return','complete')"
				+ " group by log_transactor_name, log_transactor_unid order by s");
		String[][] list = new String[rs == null ? 0 : rs.length - 1][];
		for (int i = 0; i < list.length; i++) {
			list[i] = new String[] { rs[i + 1][0], rs[i + 1][1] };
		}
		return list;
	}

	/** The buttons of a node, in their order. */
	public List<ButtonBean> getOldFlowdocButtonList(String docUnid, String instanceUnid, String nodeId) {
		return Rows.list(ButtonBean.class, "button_", "select * from ucap_fw_button where button_node_id="
				+ Rows.q(nodeId) + " order by button_sort");
	}

	/**
	 * Sends the document from its current node to nextNodeId (one of the node's transitions), to the transactor
	 * user unids given (comma-separated) or, when none, to the users the next node names.
	 */
	public boolean sendFlowApi(String docUnid, String instanceUnid, String auditType, String nextNodeId,
			String transactor) {
		Map<String, String> inst = getInstance(docUnid, instanceUnid);
		if (check(inst, STATE_RUN, true) != null) {
			return false;
		}
		Flow flow = loadFlow(inst.get("instance_flow_id"));
		FlowNode cur = flow.getNodeById(inst.get("instance_cur_node_unid"));
		boolean allowed = false;
		for (Transition t : cur.getTransitions()) {
			allowed |= t.getId().equals(nextNodeId);
		}
		String ids = empty(transactor) ? nodeUsers(flow.getNodeById(nextNodeId)) : transactor;
		if (!allowed || empty(ids)) {
			return false;
		}
		Map<String, String> set = new LinkedHashMap<String, String>();
		set.put("instance_previous_node_unid", cur.getId());
		set.put("instance_cur_node_unid", nextNodeId);
		set.put("instance_all_tran_node_unid", join(inst.get("instance_all_tran_node_unid"), nextNodeId));
		set.put("instance_transactor_ids", ids);
		return apply(inst, set, "send", "发送", auditType, null);
	}

	/** Returns the document to the previous node, to the user who sent it here (else that node's users). */
	public boolean completeFlowApi(String docUnid, String instanceUnid) {
		Map<String, String> inst = getInstance(docUnid, instanceUnid);
		if (check(inst, STATE_RUN, true) != null || empty(inst.get("instance_previous_node_unid"))) {
			return false;
		}
		String prev = inst.get("instance_previous_node_unid");
		Map<String, String> sent = row("select * from ucap_fw_log where log_flow_instance_id="
				+ Rows.q(inst.get("instance_unid")) + " and log_node_id=" + Rows.q(prev) + " and log_next_node_id="
				+ Rows.q(inst.get("instance_cur_node_unid")) + " order by log_sequence_num desc");
		String ids = sent != null ? sent.get("log_transactor_unid")
				: nodeUsers(loadFlow(inst.get("instance_flow_id")).getNodeById(prev));
		Map<String, String> set = new LinkedHashMap<String, String>();
		set.put("instance_previous_node_unid", inst.get("instance_cur_node_unid"));
		set.put("instance_cur_node_unid", prev);
		set.put("instance_all_tran_node_unid", join(inst.get("instance_all_tran_node_unid"), prev));
		set.put("instance_transactor_ids", ids);
		return apply(inst, set, "return", "退回", null, null);
	}

	/** Ends the instance, whoever asks. */
	public boolean endFlowApi(String docUnid, String instanceUnid) {
		Map<String, String> inst = getInstance(docUnid, instanceUnid);
		if (inst == null || STATE_END.equals(inst.get("instance_state"))) {
			return false;
		}
		return apply(inst, ending(inst), "end", "结束", null, null);
	}

	/** Gives the caller's place among the current node's transactors to transferUser (a user unid). */
	public boolean transferFlowApi(String docUnid, String instanceUnid, String transferUser) {
		Map<String, String> inst = getInstance(docUnid, instanceUnid);
		if (check(inst, STATE_RUN, true) != null || names(transferUser).length() == 0) {
			return false;
		}
		List<String> ids = split(inst.get("instance_transactor_ids"));
		ids.set(ids.indexOf(getUser().getUnid()), transferUser);
		Map<String, String> set = new LinkedHashMap<String, String>();
		set.put("instance_transactor_ids", join(ids));
		return apply(inst, set, "transfer", "转办", null, null);
	}

	/**
	 * One step on the instance, by type: "" completes the flow (办结), "0" ends the caller's part at a node with
	 * several transactors (通知结束), "1" / "9" / "2" let the sender take back a send nobody has acted on yet
	 * (取消下一步 / 撤回 / 单节点撤回), "10" suspends (挂起), "11" resumes (恢复). The document says what happened.
	 */
	public Document completeFlow(String docUnid, String instanceUnid, String docTitle, String type,
			String subFlowUnid) {
		Map<String, String> inst = getInstance(docUnid, instanceUnid);
		String t = type == null ? "" : type;
		Map<String, String> set = new LinkedHashMap<String, String>();
		String code;
		String name;
		String error;
		if ("".equals(t)) {
			code = "complete";
			name = "办结";
			error = check(inst, STATE_RUN, true);
			if (error == null) {
				set = ending(inst);
			}
		} else if ("0".equals(t)) {
			code = "over";
			name = "通知结束";
			error = check(inst, STATE_RUN, true);
			if (error == null) {
				List<String> ids = split(inst.get("instance_transactor_ids"));
				ids.remove(getUser().getUnid());
				error = ids.isEmpty() ? "the last transactor of a node must send the document on" : null;
				set.put("instance_transactor_ids", join(ids));
			}
		} else if ("1".equals(t) || "9".equals(t) || "2".equals(t)) {
			code = "1".equals(t) ? "cancel" : "9".equals(t) ? "callback" : "nodeCallback";
			name = "1".equals(t) ? "取消下一步" : "9".equals(t) ? "撤回" : "单节点撤回";
			error = check(inst, STATE_RUN, false);
			if (error == null) {
				error = takeBack(inst, set);
			}
		} else if ("10".equals(t) || "11".equals(t)) {
			boolean wait = "10".equals(t);
			code = wait ? "wait" : "resume";
			name = wait ? "挂起" : "恢复";
			error = check(inst, wait ? STATE_RUN : STATE_WAIT, true);
			set.put("instance_state", wait ? STATE_WAIT : STATE_RUN);
		} else {
			code = t;
			name = t;
			error = "unknown operation type " + t;
		}
		if (error == null && !empty(docTitle)) {
			set.put("instance_doc_title", docTitle);
		}
		if (error == null && !apply(inst, set, code, name, null, subFlowUnid)) {
			error = "the database refused the change";
		}
		return result(inst == null ? null : getInstance(null, inst.get("instance_unid")), name, error);
	}

	/** Works out what the acting user may do with the document; read it back with getFlowStateBean(). */
	public void setOldDocState(String docUnid, String instanceUnid) {
		Map<String, String> inst = getInstance(docUnid, instanceUnid);
		FlowStateBean bean = new FlowStateBean();
		bean.setEdit(inst == null || check(inst, STATE_RUN, true) == null);
		bean.setRead(!bean.isEdit());
		flowStateBean = bean;
	}

	/** The state worked out by the last setOldDocState. */
	public FlowStateBean getFlowStateBean() {
		return flowStateBean;
	}

	/** Why the acting user may not act on the instance now, or null when they may. */
	private String check(Map<String, String> inst, String state, boolean transactorOnly) {
		User user = getUser();
		if (inst == null) {
			return "the document has no flow instance";
		}
		if (user == null) {
			return "no user in the request's session";
		}
		if (!state.equals(inst.get("instance_state"))) {
			return "the instance is in state " + inst.get("instance_state") + ", not " + state;
		}
		if (transactorOnly && !split(inst.get("instance_transactor_ids")).contains(user.getUnid())) {
			return user.getDisplayName() + " is not a transactor of the current node";
		}
		return null;
	}

	/** The changes that end an instance. */
	private Map<String, String> ending(Map<String, String> inst) {
		Map<String, String> set = new LinkedHashMap<String, String>();
		set.put("instance_state", STATE_END);
		set.put("instance_previous_node_unid", inst.get("instance_cur_node_unid"));
		set.put("instance_cur_node_unid", null);
		set.put("instance_transactor_ids", null);
		return set;
	}

	/** The sender takes back its last send, if that is the instance's last step; the error, or null. */
	private String takeBack(Map<String, String> inst, Map<String, String> set) {
		String unid = inst.get("instance_unid");
		Map<String, String> last = row("select * from ucap_fw_log where log_flow_instance_id=" + Rows.q(unid)
				+ " order by log_sequence_num desc");
		if (last == null || !"send".equals(last.get("log_type"))
				|| !getUser().getUnid().equals(last.get("log_transactor_unid"))) {
			return "the last step is not a send by " + getUser().getDisplayName();
		}
		String node = last.get("log_node_id");
		Map<String, String> came = row("select log_node_id from ucap_fw_log where log_flow_instance_id="
				+ Rows.q(unid) + " and log_type in ('send','return') and log_next_node_id=" + Rows.q(node)
				+ " and log_sequence_num<"
				+ last.get("log_sequence_num") + " order by log_sequence_num desc");
		List<String> all = split(inst.get("instance_all_tran_node_unid"));
		if (!all.isEmpty()) {
			all.remove(all.size() - 1);
		}
		set.put("instance_previous_node_unid", came == null ? null : came.get("log_node_id"));
		set.put("instance_cur_node_unid", node);
		set.put("instance_all_tran_node_unid", join(all));
		set.put("instance_transactor_ids", getUser().getUnid());
		return null;
	}

	/** Updates the instance with set and logs the step, in one transaction. */
	private boolean apply(Map<String, String> inst, Map<String, String> set, String type, String name,
			String auditType, String subFlowUnid) {
		String unid = inst.get("instance_unid");
		String[][] last = db.executeQuery("select max(log_end_time), max(log_sequence_num) from ucap_fw_log"
				+ " where log_flow_instance_id=" + Rows.q(unid));
		long now = System.currentTimeMillis();
		if (last != null && last[1][0] != null) {
			now = Math.max(now, Timestamp.valueOf(last[1][0]).getTime() + 1);
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(now));
		Map<String, String> after = new HashMap<String, String>(inst);
		after.putAll(set);
		String cur = inst.get("instance_cur_node_unid");
		String next = after.get("instance_cur_node_unid");
		if (next != null && !next.equals(cur)) {
			set.put("instance_node_time", time);
		}
		StringBuilder update = new StringBuilder("update ucap_fw_flow_instance set ");
		for (Map.Entry<String, String> e : set.entrySet()) {
			update.append(e.getKey()).append('=').append(Rows.q(e.getValue())).append(',');
		}
		update.setLength(update.length() - 1);
		update.append(" where instance_unid=").append(Rows.q(unid));
		Flow flow = loadFlow(inst.get("instance_flow_id"));
		FlowNode step = cur == null ? null : flow.getNodeById(cur);
		FlowNode to = next == null ? null : flow.getNodeById(next);
		User user = getUser();
		String[] values = { new UNIDGenerate().getUnid(), unid, inst.get("instance_doc_unid"),
				String.valueOf(last == null || last[1][1] == null ? 1 : Integer.parseInt(last[1][1]) + 1),
				flow.getId(), cur, user == null ? null : user.getUnid(), next,
				after.get("instance_transactor_ids"), step == null ? null : step.getName(),
				inst.get("instance_node_time"), time, user == null ? null : user.getDisplayName(), auditType,
				after.get("instance_doc_title"), type, after.get("instance_state"), name,
				user == null ? null : user.getEffectiveDept(), to == null ? null : to.getName(), subFlowUnid,
				names(after.get("instance_transactor_ids")) };
		StringBuilder insert = new StringBuilder("insert into ucap_fw_log values (");
		for (String v : values) {
			insert.append(Rows.q(v)).append(',');
		}
		insert.setCharAt(insert.length() - 1, ')');
		return db.executeUpdate(new String[] { update.toString(), insert.toString() }).length == 2;
	}

	/** The outcome of a step, with the instance as it is now. */
	private Document result(Map<String, String> inst, String operation, String error) {
		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("result");
		root.addAttribute("operation", operation);
		root.addAttribute("success", String.valueOf(error == null));
		root.addElement("message").setText(error == null ? operation + " done" : error);
		if (inst != null) {
			root.addElement("instanceUnid").setText(inst.get("instance_unid"));
			root.addElement("state").setText(text(inst.get("instance_state")));
			root.addElement("curNodeUnid").setText(text(inst.get("instance_cur_node_unid")));
			root.addElement("previousNodeUnid").setText(text(inst.get("instance_previous_node_unid")));
			root.addElement("transactors").setText(text(inst.get("instance_transactor_ids")));
		}
		return doc;
	}

	/** The instance row (by its unid when given, else by the document), or null. */
	private Map<String, String> getInstance(String docUnid, String instanceUnid) {
		return row("select * from ucap_fw_flow_instance where " + (empty(instanceUnid)
				? "instance_doc_unid=" + Rows.q(docUnid) : "instance_unid=" + Rows.q(instanceUnid)));
	}

	private Flow loadFlow(String flowId) {
		Flow flow = Rows.one(Flow.class, "flow_", "select * from ucap_fw_flow where flow_id=" + Rows.q(flowId));
		if (flow == null) {
			return null;
		}
		flow.setNodes(Rows.list(FlowNode.class, "node_", "select * from ucap_fw_node where node_flow_id="
				+ Rows.q(flowId) + " order by node_sort"));
		for (FlowNode node : flow.getNodes()) {
			node.setTransitions(Rows.list(Transition.class, "transition_", "select * from ucap_fw_transition"
					+ " where transition_node_id=" + Rows.q(node.getId()) + " order by transition_sort"));
		}
		return flow;
	}

	/** The users a node names, or else the users holding one of its roles (comma-separated unids). */
	private String nodeUsers(FlowNode node) {
		if (node == null || !empty(node.getUserIds())) {
			return node == null ? null : node.getUserIds();
		}
		List<String> ids = new ArrayList<String>();
		for (String role : split(node.getRoleIds())) {
			for (String id : Rows.column("select user_unid from ucap_user where concat(',', user_roles, ',') like "
					+ Rows.q("%," + role + ",%") + " order by user_unid")) {
				if (!ids.contains(id)) {
					ids.add(id);
				}
			}
		}
		return join(ids);
	}

	/** The display names of comma-separated user unids, comma-separated ("" for none). */
	private String names(String ids) {
		List<String> names = new ArrayList<String>();
		for (String id : split(ids)) {
			names.addAll(Rows.column("select user_display_name from ucap_user where user_unid=" + Rows.q(id)));
		}
		return join(names);
	}

	private Map<String, String> row(String sql) {
		String[][] rs = db.executeQuery(sql);
		if (rs == null || rs.length < 2) {
			return null;
		}
		Map<String, String> row = new HashMap<String, String>();
		for (int i = 0; i < rs[0].length; i++) {
			row.put(rs[0][i], rs[1][i]);
		}
		return row;
	}

	private static boolean empty(String s) {
		return s == null || s.length() == 0;
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	private static List<String> split(String s) {
		return new ArrayList<String>(empty(s) ? new ArrayList<String>() : Arrays.asList(s.split(",")));
	}

	private static String join(List<String> list) {
		StringBuilder sb = new StringBuilder();
		for (String s : list) {
			sb.append(sb.length() == 0 ? "" : ",").append(s);
		}
		return sb.toString();
	}

	private static String join(String list, String item) {
		return empty(list) ? item : list + "," + item;
	}
}
