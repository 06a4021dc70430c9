/*
 * Tests FlowApi against a three-node flow that is inserted before each test and deleted after it.
 * Every id shares one random suffix. Each test acts as one user at a time through wf and moves the
 * document through sending, returning, ending, waiting and calling back. It checks the current
 * node through cur, as well as the log, buttons, next-node users and opinions. Sessions resolve
 * users from ucap_user by unid, so insertFlow must run before any session is made.
 */
package com.pelnetro.ucapx.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.platform.cache.user.UserManager;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.UcapRequest;
import com.pelnetro.ucap.workflow.UcapWorkFlow;
import com.pelnetro.ucap.workflow.bean.ButtonBean;
import com.pelnetro.ucap.workflow.bean.flow.Transition;
import com.pelnetro.ucap.workflow.tbl.opinion.Opinion;
import com.pelnetro.ucapx.DataRows;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.dom4j.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A flow 起草(U1) -> 审核(role R: U2, U3) -> 批准(U3), 审核 -> 起草; one document at 起草. */
public class FlowApiTest {

	private final FlowApi api = new FlowApi();

	/**
	 * 28 characters from a random UUID, so each two-letter prefix below makes a 30-character id.
	 */
	private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 28).toUpperCase();

	private final String fl = "FL" + s, n1 = "N1" + s, n2 = "N2" + s, n3 = "N3" + s, u1 = "U1" + s, u2 = "U2" + s,
			u3 = "U3" + s, doc = "DO" + s, ins = "IN" + s;

	@Before
	public void insertFlow() {
		// u2 and u3 both hold role R plus the suffix, which is the role node 审核 names, so both are
		// its candidates. u2 holds RX as well, listed first.
		Rows.update("insert into ucap_user (user_unid,user_display_name,user_roles) values ('" + u1 + "','甲" + s
				+ "',null),('" + u2 + "','乙" + s + "','RX,R" + s + "'),('" + u3 + "','丙" + s + "','R" + s + "')");
		Rows.update("insert into ucap_fw_flow values ('" + fl + "','审批')");
		// 起草 and 批准 name a fixed user; 审核 names the role instead.
		Rows.update("insert into ucap_fw_node values ('" + n1 + "','" + fl + "','起草','0','" + u1 + "',null,null,1),('"
				+ n2 + "','" + fl + "','审核','1',null,'R" + s + "','审核人',2),('" + n3 + "','" + fl + "','批准','0','"
				+ u3 + "',null,null,3)");
		Rows.update("insert into ucap_fw_transition values ('" + n1 + "','" + n2 + "',1),('" + n2 + "','" + n3
				+ "',1),('" + n2 + "','" + n1 + "',2)");
		// 发送 has sort 1 and 保存 sort 2, so getButtonList must list 发送 first although it is inserted
		// second.
		Rows.update("insert into ucap_fw_button values ('B1" + s + "','" + n1 + "','保存','save()',2),('B2" + s
				+ "','" + n1 + "','发送','send()',1)");
		Rows.update("insert into ucap_fw_flow_instance values ('" + ins + "','" + fl + "','" + doc + "','文',"
				+ "'" + n1 + "',null,'" + n1 + "','" + u1 + "','1',current_timestamp)");
	}

	@After
	public void deleteFlow() {
		// Removes rows by the same suffixed ids, including the log and opinion rows the tests add,
		// so each test starts from only what insertFlow writes.
		Rows.update("delete from ucap_user where user_unid in ('" + u1 + "','" + u2 + "','" + u3 + "')");
		Rows.update("delete from ucap_fw_flow where flow_id='" + fl + "'");
		Rows.update("delete from ucap_fw_node where node_flow_id='" + fl + "'");
		Rows.update("delete from ucap_fw_transition where transition_node_id in ('" + n1 + "','" + n2 + "')");
		Rows.update("delete from ucap_fw_button where button_node_id='" + n1 + "'");
		Rows.update("delete from ucap_fw_flow_instance where instance_unid='" + ins + "'");
		Rows.update("delete from ucap_fw_log where log_flow_instance_id='" + ins + "'");
		Rows.update("delete from ucap_fw_opinion where opinion_doc_unid='" + doc + "'");
	}

	private Session session(String user) throws Exception {
		// Every session uses the same app unid; the user comes from the row insertFlow wrote.
		return new Session(UserManager.getUserByResourceUnid(user), "475C4D7E257F5EAF7CCDF46AE0FE35BD");
	}

	/**
	 * Each call makes a new request and workflow for one user, so a test can act as different
	 * users in turn.
	 */
	private UcapWorkFlow wf(String user) throws Exception {
		UcapRequest request = new UcapRequest();
		request.setSession(session(user));
		return api.getUcapWorkFlow(request);
	}

	/**
	 * The current node id as u1 sees it, looked up from the document with an empty instance unid.
	 * After the flow ends this is the string "null".
	 */
	private String cur() throws Exception {
		return api.getCurNodeInfo(wf(u1), doc, "").get(0).get("curNodeId");
	}

	/**
	 * Reads a root attribute when path starts with @, otherwise a child element's text; the tests
	 * use it for the success flag of XML results.
	 */
	private String at(Document d, String path) {
		return path.startsWith("@") ? d.getRootElement().attributeValue(path.substring(1))
				: d.getRootElement().elementText(path);
	}

	@Test
	public void readsTheInstanceAndItsFlow() throws Exception {
		UcapWorkFlow w = wf(u1);
		assertEquals(3, api.getFlowConfig(w, doc, "").getNodes().size());
		// getInstanceUnid must leave no connection open: the count before and after must match.
		int open = DataRows.connections();
		assertEquals(ins, api.getInstanceUnid(doc, session(u1)));
		assertEquals(open, DataRows.connections());
		Session s1 = session(u1);
		// On an empty database the lookup returns null instead of throwing.
		assertNull(DataRows.onEmptyDatabase(() -> api.getInstanceUnid(doc, s1)));
		assertEquals("起草", api.getCurNode(w, doc, ins).getName());
		assertEquals("起草", api.getCurNodeInfo(w, doc, ins).get(0).get("curNodeName"));
		// At the first node there is no previous node, so preNodeUnid is the empty string.
		assertEquals("", api.getPreNodeUnid(w, doc, ins).get(0).get("preNodeUnid"));
		assertEquals(n1, api.getAllTranNodeUnid(w, doc, ins).get(0).get("nodeId"));
		List<ButtonBean> buttons = api.getButtonList(w, doc, ins);
		assertEquals("发送", buttons.get(0).getName());
		assertEquals("保存", buttons.get(1).getName());
		assertTrue(api.getFlowStatus(w, doc, ins).get(0).isEdit());
		// u1 edits at its own node, while u2 may only read.
		assertTrue(api.getFlowStatus(wf(u2), doc, ins).get(0).isRead());
	}

	@Test
	public void namesNextNodesAndTheirUsers() throws Exception {
		UcapWorkFlow w = wf(u1);
		List<Transition> next = api.getNextNodeList(w, doc, ins);
		assertEquals(1, next.size());
		assertEquals("审核", next.get(0).getName());
		List<String> ids = new ArrayList<String>();
		// 审核 names a role rather than a user, so its users are every holder of the role: u2 and
		// u3.
		for (RoleBean r : api.getNextNodeUserIds(w, doc, ins, n2)) {
			ids.add(r.getUserId());
		}
		assertEquals(2, ids.size());
		assertTrue(ids.contains(u2) && ids.contains(u3));
		RoleBean named = api.getNextNodeUserIds(w, doc, ins, n3).get(0);
		assertEquals(u3 + "丙" + s, named.getUserId() + named.getUserName());
		assertEquals(u1, api.getTransferUsers(w, doc, ins).get(0).getUserId());
	}

	@Test
	public void sendsLogsAndReturns() throws Exception {
		assertEquals(true, api.sendFlow(wf(u1), doc, ins, "同意", n2, ""));
		assertEquals(n2, cur());
		assertEquals(n1, api.getPreNodeUnid(wf(u1), doc, ins).get(0).get("preNodeUnid"));
		// This send passes an empty instance unid and names u3 as the next transactor.
		assertEquals(true, api.sendFlow(wf(u2), doc, "", "同意", n3, u3));
		assertEquals(n2, api.getAllTranNodeUnid(wf(u1), doc, ins).get(1).get("nodeId"));
		// Returning from 批准 moves the flow back to 审核 and makes u2 the editor again.
		assertEquals(true, api.returnPrevNode(wf(u3), doc, ins));
		assertEquals(n2, cur());
		assertTrue(api.getFlowStatus(wf(u2), doc, ins).get(0).isEdit());
		List<FlowLogBean> log = api.getLogListByDocUnid(ins, doc, session(u1));
		// Three steps were logged, in order: 起草 sends, 审核 sends, 批准 returns.
		assertEquals(3, log.size());
		FlowLogBean first = log.get(0);
		assertEquals("起草 甲" + s + " 发送 审核 乙" + s + ",丙" + s, first.getLogStepName() + " "
				+ first.getLogTransactorName() + " " + first.getLogOperationName() + " " + first.getLogNextNodeName()
				+ " " + first.getLogNextTransactorName());
		assertEquals("审核 发送 批准", log.get(1).getLogStepName() + " " + log.get(1).getLogOperationName() + " "
				+ log.get(1).getLogNextNodeName());
		assertEquals("批准 退回 乙" + s, log.get(2).getLogStepName() + " " + log.get(2).getLogOperationName() + " "
				+ log.get(2).getLogNextTransactorName());
		String[][] who = api.getTransactor(wf(u1), ins, n2);
		// The single row for 审核 names u2 in its second column.
		assertEquals(1, who.length);
		assertEquals(u2, who[0][1]);
	}

	@Test
	public void endsTheFlow() throws Exception {
		assertEquals(true, api.endFlow(wf(u2), doc, ins));
		// After ending, no node is current, which cur reports as the string "null".
		assertEquals("null", cur());
	}

	@Test
	public void waitsTakesBackSharesAndCompletes() throws Exception {
		assertEquals("true", at(api.waitFlow(wf(u1), doc, ins), "@success"));
		assertEquals("true", at(api.resumeFLow(wf(u1), doc, ins), "@success"));
		// Each round sends to 审核 and then undoes the send by cancel, callback or node callback.
		// Each round must land back at n1 so the next one can send again.
		for (String type : new String[] { "cancel", "callback", "node" }) {
			assertEquals(true, api.sendFlow(wf(u1), doc, ins, "", n2, ""));
			Document d = "cancel".equals(type) ? api.cancelNextNode(wf(u1), doc, ins)
					: "callback".equals(type) ? api.callbackTrans(wf(u1), doc, ins) : api.nodeCallback(wf(u1), doc, ins);
			assertEquals("true", at(d, "@success"));
			assertEquals(n1, cur());
		}
		api.sendFlow(wf(u1), doc, ins, "", n2, "");
		// u2 finishes its share at 审核 and u3 transfers the document to u1, who can then edit and
		// complete it.
		assertEquals("true", at(api.multitaskOver(wf(u2), doc, ins), "@success"));
		assertEquals(true, api.transferFlow(wf(u3), doc, ins, u1));
		assertTrue(api.getFlowStatus(wf(u1), doc, ins).get(0).isEdit());
		assertEquals("true", at(api.completeFlow(wf(u1), doc, ins, "文二", "", ""), "@success"));
		assertEquals("null", cur());
	}

	@Test
	public void keepsOpinions() throws Exception {
		UcapWorkFlow w = wf(u1);
		Opinion o = new Opinion();
		o.setDocUnid(doc);
		o.setInstanceUnid(ins);
		o.setNodeId(n1);
		o.setUserUnid(u1);
		o.setContent("同意");
		assertEquals(true, api.setOpinion(w, o));
		Opinion other = new Opinion();
		other.setDocUnid(doc);
		other.setInstanceUnid(ins);
		other.setNodeId(n2);
		other.setContent("可");
		api.setOpinion(w, other);
		o.setContent("很同意");
		// Saving o again updates its row instead of adding one, so two opinions exist and o holds
		// the new content.
		api.setOpinion(w, o);
		List<Opinion> all = api.getOpinions(w, doc);
		assertEquals(2, all.size());
		assertEquals("很同意", all.get(0).getContent());
		List<Opinion> atN2 = api.getNodeOpinions(w, ins, n2);
		assertEquals(1, atN2.size());
		assertEquals("可", atN2.get(0).getContent());
		assertEquals(true, api.deleteOpinion(w, o.getUnid()));
		assertEquals(1, api.getOpinions(w, doc).size());
	}
}
