package com.pelnetro.ucapx.flow;

import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.UcapRequest;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucap.workflow.UcapWorkFlow;
import com.pelnetro.ucap.workflow.bean.ButtonBean;
import com.pelnetro.ucap.workflow.bean.FlowStateBean;
import com.pelnetro.ucap.workflow.bean.flow.Flow;
import com.pelnetro.ucap.workflow.bean.flow.FlowNode;
import com.pelnetro.ucap.workflow.bean.flow.Transition;
import com.pelnetro.ucap.workflow.tbl.opinion.Opinion;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;

/**
 * Entry point for workflow operations. Every method keeps the same order: the UddiApi.getFnStatus
 * gate, then Monitor, then a new FlowManager. A refused gate returns null before anything else
 * runs, so a null result can mean a refusal or a null from FlowManager.
 */
public class FlowApi {

	/**
	 * 生成UcapWorkFlow对象，用于操作流程
	 * 
	 * @param ucapRequest
	 *            UcapRequest对象
	 * @return
	 */
	public UcapWorkFlow getUcapWorkFlow(UcapRequest ucapRequest) {

		// The gate string lists this method's parameter types in order, comma-separated. It must
		// change whenever the signature does.
		if (!UddiApi.getFnStatus("UcapRequest")) {
			return null;
		}

		// This runs only after the gate passes, so refused calls are never recorded here.
		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		// A fresh FlowManager is made on each call. FlowApi has no fields, so nothing is shared
		// between calls through this class.
		return fm.getUcapWorkFlow(ucapRequest);
	}

	/**
	 * 通过文档UNID获取流程配置信息。
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @return
	 */
	public Flow getFlowConfig(UcapWorkFlow ucapWorkFlow, String docUnid,
			String instanceUnid) {

		// The gate sees only types. Swapping docUnid and instanceUnid, both Strings, still passes
		// it.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.getFlowConfig(ucapWorkFlow, docUnid, instanceUnid);
	}

	/**
	 * 通过业务数据的UNID获取流程实例ID
	 * 
	 * @param docUnid
	 *            文档UNID
	 * @param session
	 *            用户对象
	 * @return
	 */
	public String getInstanceUnid(String docUnid, Session session) {

		// This takes a Session instead of a UcapWorkFlow. Null comes back both on refusal and when
		// FlowManager finds no instance id.
		if (!UddiApi
				.getFnStatus("String,Session")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.getInstanceUnid(docUnid, session);
	}

	/**
	 * 发送流程
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @param auditType
	 *            流程事务类型
	 * @param nextNodeUnid
	 *            发送时选定的下个节点unid
	 * @param transactor
	 *            转入下步节点的经办人
	 * @return
	 */
	public Object sendFlow(UcapWorkFlow ucapWorkFlow, String docUnid,
			String instanceUnid, String auditType, String nextNodeUnid,
			String transactor) {

		// There are six parameters, five of them Strings. The gate string must list all six, and
		// it cannot catch Strings passed in the wrong order.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String,String,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.sendFlow(ucapWorkFlow, docUnid, instanceUnid, auditType,
				nextNodeUnid, transactor);
	}

	/**
	 * 批量获取指定节点工作的人员信息
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @param nextNodeUnid
	 *            下一步节点
	 * @return
	 */
	public List<RoleBean> getNextNodeUserIds(UcapWorkFlow ucapWorkFlow,
			String docUnid, String instanceUnid, String nextNodeUnid) {

		// The gate has four entries because nextNodeUnid follows the usual UcapWorkFlow, docUnid
		// and instanceUnid.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.getNextNodeUserIds(ucapWorkFlow, docUnid, instanceUnid,
				nextNodeUnid);
	}

	/**
	 * 获取下一节点信息
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @return
	 */
	public List<Transition> getNextNodeList(UcapWorkFlow ucapWorkFlow,
			String docUnid, String instanceUnid) {

		// This uses the same three-type gate as most operations below. A null list means refusal
		// or a null from FlowManager, never an empty list from this class.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.getNextNodeList(ucapWorkFlow, docUnid, instanceUnid);
	}

	/**
	 * 流程办结
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @param docTitle
	 *            文档标题
	 * @param type
	 *            类型
	 * @param subFlowUnid
	 *            子流程UNID
	 * 
	 * @return Document 执行是否成功。
	 */
	public Document completeFlow(UcapWorkFlow ucapWorkFlow, String docUnid,
			String instanceUnid, String docTitle, String type,
			String subFlowUnid) {

		// This uses the same six-type gate as sendFlow. A refusal returns a null Document, which
		// looks the same here as a null returned by FlowManager.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String,String,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.completeFlow(ucapWorkFlow, docUnid, instanceUnid, docTitle,
				type, subFlowUnid);
	}

	/**
	 * 流程结束
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @return
	 */
	public Object endFlow(UcapWorkFlow ucapWorkFlow, String docUnid,
			String instanceUnid) {

		// The result is a plain Object, so callers must cast it. It is null on refusal.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.endFlow(ucapWorkFlow, docUnid, instanceUnid);
	}

	/**
	 * 取消下一步
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @return Document 执行是否成功。
	 */
	public Document cancelNextNode(UcapWorkFlow ucapWorkFlow, String docUnid,
			String instanceUnid) {

		// This uses the three-type gate. The result is a Document, null on refusal.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.cancelNextNode(ucapWorkFlow, docUnid, instanceUnid);
	}

	/**
	 * 流程退回
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @return
	 */
	public Object returnPrevNode(UcapWorkFlow ucapWorkFlow, String docUnid,
			String instanceUnid) {

		// The result is a plain Object, unlike the Document returned by cancelNextNode and
		// nodeCallback.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.returnPrevNode(ucapWorkFlow, docUnid, instanceUnid);
	}

	/**
	 * 流程挂起
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @return
	 */
	public Document waitFlow(UcapWorkFlow ucapWorkFlow, String docUnid,
			String instanceUnid) {

		// waitFlow and resumeFLow share the same parameter list and gate string.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.waitFlow(ucapWorkFlow, docUnid, instanceUnid);
	}

	/**
	 * 流程恢复
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @return
	 */
	public Document resumeFLow(UcapWorkFlow ucapWorkFlow, String docUnid,
			String instanceUnid) {

		// The method name resumeFLow is part of the public signature. Callers and FlowManager use
		// it as spelled.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.resumeFLow(ucapWorkFlow, docUnid, instanceUnid);
	}

	/**
	 * 转办
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @param transferUser
	 *            转办转入人员
	 * @return
	 */
	public Object transferFlow(UcapWorkFlow ucapWorkFlow, String docUnid,
			String instanceUnid, String transferUser) {

		// transferUser is a fourth String. The gate cannot catch it being swapped with docUnid or
		// instanceUnid.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.transferFlow(ucapWorkFlow, docUnid, instanceUnid,
				transferUser);
	}

	/**
	 * 撤回
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @return
	 */
	public Document callbackTrans(UcapWorkFlow ucapWorkFlow, String docUnid,
			String instanceUnid) {

		// This uses the three-type gate. The Document result is null on refusal.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.callbackTrans(ucapWorkFlow, docUnid, instanceUnid);
	}

	/**
	 * 通知结束
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @return
	 */
	public Document multitaskOver(UcapWorkFlow ucapWorkFlow, String docUnid,
			String instanceUnid) {

		// This has the same gate and result type as callbackTrans and nodeCallback.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.multitaskOver(ucapWorkFlow, docUnid, instanceUnid);
	}

	/**
	 * 单节点撤回操作
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @return
	 */
	public Document nodeCallback(UcapWorkFlow ucapWorkFlow, String docUnid,
			String instanceUnid) {

		// This uses the three-type gate. The Document result is null on refusal.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.nodeCallback(ucapWorkFlow, docUnid, instanceUnid);
	}

	/**
	 * 查找可以转办的用户
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @return
	 */
	public ArrayList<RoleBean> getTransferUsers(UcapWorkFlow ucapWorkFlow,
			String docUnid, String instanceUnid) {

		// The declared return type is ArrayList, not List. Narrowing or widening it changes what
		// callers can assign.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.getTransferUsers(ucapWorkFlow, docUnid, instanceUnid);
	}

	/**
	 * 根据节点ID，获取其送审后的经办人
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param instanceUnid
	 *            流程实例ID
	 * @param nodeId
	 *            当前节点ID
	 * @return String[][] 经办人姓名和UNID
	 */
	public String[][] getTransactor(UcapWorkFlow ucapWorkFlow,
			String instanceUnid, String nodeId) {

		// The arguments are instanceUnid then nodeId, with no docUnid, unlike the methods around
		// it. The result is a two-dimensional array, null on refusal.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.getTransactor(ucapWorkFlow, instanceUnid, nodeId);
	}

	/**
	 * 获取文档UNID的日志信息
	 * 
	 * @param instanceUnid
	 *            流程实例ID
	 * @param docUnid
	 *            文档UNID
	 * @param session
	 *            用户对象
	 * @return ArrayList<FlowLogBean> 流程日志集合
	 */
	public ArrayList<FlowLogBean> getLogListByDocUnid(String instanceUnid,
			String docUnid, Session session) {

		// instanceUnid comes before docUnid here, the reverse of the other methods. Both are
		// Strings, so the gate will not catch a swap.
		if (!UddiApi
				.getFnStatus("String,String,Session")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.getLogListByDocUnid(instanceUnid, docUnid, session);
	}

	/**
	 * 获取某步意见
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param instanceId
	 *            流程实例ID
	 * @param nodeId
	 *            节点ID
	 * @return
	 */
	public List<Opinion> getNodeOpinions(UcapWorkFlow ucapWorkFlow,
			String instanceId, String nodeId) {

		// instanceId fills the same String slot that is called instanceUnid elsewhere. It is
		// followed by nodeId.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.getNodeOpinions(ucapWorkFlow, instanceId, nodeId);
	}

	/**
	 * 获取全部意见
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @return
	 */
	public List<Opinion> getOpinions(UcapWorkFlow ucapWorkFlow, String docUnid) {

		// Only docUnid identifies the document here. No instance id is passed.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.getOpinions(ucapWorkFlow, docUnid);
	}

	/**
	 * 删除意见
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param opinionUnid
	 *            意见ID
	 * @return
	 */
	public Object deleteOpinion(UcapWorkFlow ucapWorkFlow, String opinionUnid) {

		// This uses a two-type gate: the UcapWorkFlow, then the opinion's id as a String.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.deleteOpinion(ucapWorkFlow, opinionUnid);
	}

	/**
	 * 根据流程实例ID取得某条流程的过程经办信息
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, String>> getAllTranNodeUnid(
			UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid) {

		// Each entry is a String-to-String map. Null means refusal or a null from FlowManager.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.getAllTranNodeUnid(ucapWorkFlow, docUnid, instanceUnid);
	}

	/**
	 * 查询流程按钮列表
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @return
	 */
	public List<ButtonBean> getButtonList(UcapWorkFlow ucapWorkFlow,
			String docUnid, String instanceUnid) {

		// This uses the three-type gate. The button list is null on refusal.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.getButtonList(ucapWorkFlow, docUnid, instanceUnid);
	}

	/**
	 * 根据当前流程实例ID，查出当前节点经办信息
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @return List<Map<String, String>> 经办信息
	 */
	public List<Map<String, String>> getCurNodeInfo(UcapWorkFlow ucapWorkFlow,
			String docUnid, String instanceUnid) {

		// This returns the same shape as getAllTranNodeUnid, a list of String maps.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.getCurNodeInfo(ucapWorkFlow, docUnid, instanceUnid);
	}

	/**
	 * 获取当前节点，及其之后的信息
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @return
	 */
	public FlowNode getCurNode(UcapWorkFlow ucapWorkFlow, String docUnid,
			String instanceUnid) {

		// This returns a single FlowNode, null on refusal.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.getCurNode(ucapWorkFlow, docUnid, instanceUnid);
	}

	/**
	 * 根据流程实例ID取得某条流程的过程经办信息
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, String>> getPreNodeUnid(UcapWorkFlow ucapWorkFlow,
			String docUnid, String instanceUnid) {

		// This has the same parameters and result shape as getAllTranNodeUnid but delegates to a
		// different FlowManager method.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.getPreNodeUnid(ucapWorkFlow, docUnid, instanceUnid);
	}

	/**
	 * 获取文档的运行状态
	 * 
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param docUnid
	 *            文档UNID
	 * @param instanceUnid
	 *            流程实例UNID
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<FlowStateBean> getFlowStatus(UcapWorkFlow ucapWorkFlow,
			String docUnid, String instanceUnid) {

		// The declared return type is ArrayList of FlowStateBean, null on refusal.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.getFlowStatus(ucapWorkFlow, docUnid, instanceUnid);
	}

	/**
	 * 新增保存意见
	 * 
	 * @param ucapWorkFlow
	 *            UcapWorkFlow对象
	 * @param opinion
	 *            意见实体对象
	 * @return 执行成功与否
	 */
	public Object setOpinion(UcapWorkFlow ucapWorkFlow, Opinion opinion) {

		// The gate names Opinion as the second type. The Object result is null on refusal.
		if (!UddiApi
				.getFnStatus("UcapWorkFlow,Opinion")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		FlowManager fm = new FlowManager();
		return fm.setOpinion(ucapWorkFlow, opinion);
	}
}
