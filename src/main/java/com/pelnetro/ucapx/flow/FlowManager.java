/*
 * Wraps a per-request UcapWorkFlow engine object and exposes the flow actions around a document:
 * sending, completing, pausing, resuming, transferring and calling back steps, plus reading nodes,
 * handlers, logs and opinions. Callers build the engine with getUcapWorkFlow and pass it to the
 * other methods, most of which forward straight to it. Candidate handlers come from a node's
 * participant bean, with role ids expanded through getRoleUser's query on ucap_user. Instance ids
 * and log rows are read directly through a JdbcTemplate from the session's app database, opened
 * and closed within each call.
 */
package com.pelnetro.ucapx.flow;

import com.pelnetro.ucap.db.JDBCTool;
import com.pelnetro.ucap.flow.interfaceImp.InterfaceDB;
import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.UcapRequest;
import com.pelnetro.ucap.workflow.UcapWorkFlow;
import com.pelnetro.ucap.workflow.api.UcapWorkflowUtil;
import com.pelnetro.ucap.workflow.bean.ButtonBean;
import com.pelnetro.ucap.workflow.bean.FlowStateBean;
import com.pelnetro.ucap.workflow.bean.WfParticipantBean;
import com.pelnetro.ucap.workflow.bean.flow.Flow;
import com.pelnetro.ucap.workflow.bean.flow.FlowNode;
import com.pelnetro.ucap.workflow.bean.flow.Transition;
import com.pelnetro.ucap.workflow.interfaces.IUcapWorkflowDBUtil;
import com.pelnetro.ucap.workflow.tbl.opinion.Opinion;
import com.pelnetro.ucap.workflow.tbl.opinion.OpinionWrapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;

class FlowManager
{
    private static final Log LOG = LogFactory.getLog(FlowManager.class);

    // Doubles single quotes so a value can be placed inside a quoted SQL literal
    private static String escapeSql(String value)
    {
        // Null passes through unchanged, and string concatenation then puts the text null into the
        // SQL; for example, it's becomes it''s.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * The engine receives the request under the key "request", so each UcapWorkFlow is tied to the
     * request it was built from.
     */
    UcapWorkFlow getUcapWorkFlow(UcapRequest ucapRequest)
    {
        Map map = new HashMap();
        map.put("request", ucapRequest);
        UcapWorkFlow ucapWorkFlow = new UcapWorkFlow(map);
        return ucapWorkFlow;
    }

    Flow getFlowConfig(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid)
    {
        return ucapWorkFlow.getFlowConfigApi(docUnid, instanceUnid);
    }

    String getInstanceUnid(String docUnid, Session session)
    {
        String instanceId = "";
        // The docUnid is escaped before being concatenated because the statement is built as
        // literal text, not with bind parameters.
        String sql = "select instance_unid from ucap_fw_flow_instance where instance_doc_unid='" + escapeSql(docUnid) + "'";
        JdbcTemplate jt = JDBCTool.getAppDBTool(session);
        try
        {
            jt.open();
            String[][] rs = jt.queryForArray(sql);
            // Row 0 of queryForArray is the column-name row, so a length above 1 means at least
            // one match; only the first data row is used. With no match, the method returns the
            // initial "".
            if (rs.length > 1)
                instanceId = rs[1][0];
        }
        catch (SQLException e)
        {
            LOG.error(e);
            // 读取出错时返回空，与没有流程实例的""区分
            instanceId = null;
        }
        finally
        {
            // Closing in finally releases the connection on both the success and the SQLException
            // paths.
            jt.close();
        }

        return instanceId;
    }

    /**
     * The result is whatever sendFlowApi reports; nothing here checks the next node or transactor
     * first.
     */
    boolean sendFlow(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid, String auditType, String nextNodeUnid, String transactor)
    {
        boolean result = ucapWorkFlow.sendFlowApi(docUnid, instanceUnid, auditType, nextNodeUnid, transactor);

        return result;
    }

    /**
     * Returns the participant bean's explicit user as a single RoleBean, or, when it has no user
     * ids, every user of each listed role. It returns null when both user ids and role ids are
     * empty, and an empty list when no participant bean exists, so callers must handle both cases.
     */
    List<RoleBean> getNextNodeUserIds(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid, String nextNodeUnid)
    {
        List<RoleBean> roleUserArrayList = new ArrayList();

        Flow flow = ucapWorkFlow.getFlowConfigApi(docUnid, instanceUnid);
        RoleBean roleBean = new RoleBean();
        WfParticipantBean wfParticipantBean = ucapWorkFlow.getParticipantBean(flow.getId(), nextNodeUnid, docUnid, instanceUnid);
        // The node is looked up only for the getTransactorType call below.
        FlowNode fn = flow.getNodeById(nextNodeUnid);

        fn.getTransactorType();

        if (wfParticipantBean != null)
        {
            if ("".equals(wfParticipantBean.getUserIds()))
            {
                if (!"".equals(wfParticipantBean.getRoleIds()))
                {
                    String[] roles = wfParticipantBean.getRoleIds().split(",");
                    wfParticipantBean.getRoleNames().split(",");
                    for (int i = 0; i < roles.length; i++)
                    {
                        String roleunid = roles[i];

                        // Users in more than one listed role are added once per role, so the list
                        // can contain duplicates.
                        List<RoleBean> tempArrayList = getRoleUser(roleunid);
                        roleUserArrayList.addAll(tempArrayList);
                    }

                    return roleUserArrayList;
                }

                return null;
            }

            roleBean.setUserId(wfParticipantBean.getUserIds());

            roleBean.setUserName(wfParticipantBean.getUserName());

            roleUserArrayList.add(roleBean);
        }

        return roleUserArrayList;
    }

    private List<RoleBean> getRoleUser(String unid)
    {
        List<RoleBean> userArrayList = new ArrayList();
        InterfaceDB bd = new InterfaceDB();
        if (StringUtils.isNotEmpty(unid))
        {
            // LIKE with wildcards on both sides matches any user_roles value containing the unid
            // as a substring, so a role id that appears inside another stored id also matches.
            String sql = "SELECT user_unid,user_display_name  FROM ucap_user  WHERE user_roles like '%" + escapeSql(unid) + "%' ";

            String[][] result = bd.executeQuery(sql);

            if ((result != null) && (result.length > 0))
            {
                // The loop starts at 1 to skip row 0; a result with only that row yields an empty
                // list. An empty unid returns an empty list without querying.
                for (int i = 1; i < result.length; i++)
                {
                    RoleBean roleBean = new RoleBean();
                    roleBean.setUserId(result[i][0]);
                    roleBean.setUserName(result[i][1]);

                    userArrayList.add(roleBean);
                }

                return userArrayList;
            }

            return userArrayList;
        }

        return userArrayList;
    }

    /**
     * Each outgoing transition of the current node gets its name overwritten in place with the
     * name of the node looked up by the transition's id. The same Transition objects are returned,
     * so the renaming is visible to anything else holding them.
     */
    List<Transition> getNextNodeList(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid)
    {
        Flow flow = ucapWorkFlow.getFlowConfigApi(docUnid, instanceUnid);
        FlowNode flowNode = ucapWorkFlow.getCurNodeApi(docUnid, instanceUnid);
        List transitionsList = flowNode.getTransitions();

        String transitionId = "";
        Transition transition = null;
        FlowNode nodeObj = null;
        int length = transitionsList.size();

        for (int i = 0; i < length; i++)
        {
            transition = (Transition)transitionsList.get(i);
            transitionId = transition.getId();
            // This relies on the transition id resolving to a node in the flow; getName is called
            // on the result without a check.
            nodeObj = flow.getNodeById(transitionId);
            transition.setName(nodeObj.getName());
        }

        return transitionsList;
    }

    Document completeFlow(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid, String docTitle, String type, String subFlowUnid)
    {
        Document document = ucapWorkFlow.completeFlow(docUnid, instanceUnid, docTitle, type, subFlowUnid);

        return document;
    }

    boolean endFlow(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid)
    {
        return ucapWorkFlow.endFlowApi(docUnid, instanceUnid);
    }

    Document cancelNextNode(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid)
    {
        // cancelNextNode, waitFlow, resumeFLow, callbackTrans, multitaskOver and nodeCallback all
        // call completeFlow with an empty title and subflow and differ only in the type code, here
        // "1".
        return ucapWorkFlow.completeFlow(docUnid, instanceUnid, "", "1", "");
    }

    boolean returnPrevNode(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid)
    {
        // Unlike its neighbours this uses completeFlowApi, which takes no type code and returns a
        // boolean.
        return ucapWorkFlow.completeFlowApi(docUnid, instanceUnid);
    }

    Document waitFlow(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid)
    {
        return ucapWorkFlow.completeFlow(docUnid, instanceUnid, "", "10", "");
    }

    Document resumeFLow(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid)
    {
        return ucapWorkFlow.completeFlow(docUnid, instanceUnid, "", "11", "");
    }

    boolean transferFlow(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid, String transferUser)
    {
        UcapWorkflowUtil uwfu = new UcapWorkflowUtil(ucapWorkFlow);
        // The third argument is passed as "" and the last as "0".
        return uwfu.transferFlow(docUnid, instanceUnid, "", transferUser, "0");
    }

    Document callbackTrans(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid)
    {
        return ucapWorkFlow.completeFlow(docUnid, instanceUnid, "", "9", "");
    }

    Document multitaskOver(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid)
    {
        return ucapWorkFlow.completeFlow(docUnid, instanceUnid, "", "0", "");
    }

    Document nodeCallback(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid)
    {
        return ucapWorkFlow.completeFlow(docUnid, instanceUnid, "", "2", "");
    }

    /**
     * Same rules as getNextNodeUserIds, but for the current node's participants, which are the
     * candidates for a transfer. It returns null when the bean has neither user ids nor role ids.
     */
    ArrayList<RoleBean> getTransferUsers(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid)
    {
        ArrayList<RoleBean> roleCurNodeArrayList = new ArrayList();

        Flow flow = ucapWorkFlow.getFlowConfigApi(docUnid, instanceUnid);
        RoleBean roleBean = new RoleBean();
        FlowNode curNode = ucapWorkFlow.getCurNodeApi(docUnid, instanceUnid);
        String curNodeUnid = curNode.getId();
        WfParticipantBean wfParticipantBean = ucapWorkFlow.getParticipantBean(flow.getId(), curNodeUnid, docUnid, instanceUnid);
        if (wfParticipantBean != null)
        {
            if ("".equals(wfParticipantBean.getUserIds()))
            {
                if (!"".equals(wfParticipantBean.getRoleIds()))
                {
                    int length = wfParticipantBean.getRoleIds().split(",").length;

                    for (int i = 0; i < length; i++)
                    {
                        // The role id string is split again on each pass; the index stays in range
                        // because length came from the same split.
                        String roleUnid = wfParticipantBean.getRoleIds().split(",")[i];
                        List<RoleBean> tempArrayList = getRoleUser(roleUnid);

                        roleCurNodeArrayList.addAll(tempArrayList);
                    }

                    return roleCurNodeArrayList;
                }

                return null;
            }

            roleBean.setUserId(wfParticipantBean.getUserIds());
            roleBean.setUserName(wfParticipantBean.getUserName());
            roleCurNodeArrayList.add(roleBean);
        }

        return roleCurNodeArrayList;
    }

    String[][] getTransactor(UcapWorkFlow ucapWorkFlow, String instanceUnid, String nodeId)
    {
        String[][] list = ucapWorkFlow.getNodedSendBean(instanceUnid, nodeId);

        return list;
    }

    ArrayList<FlowLogBean> getLogListByDocUnid(String instanceUnid, String docUnid, Session session)
    {
        JdbcTemplate jt = JDBCTool.getAppDBTool(session);
        String[][] rs = new String[0][];
        ArrayList flowLogArrayList = new ArrayList();

        // select * makes the fixed indexes below depend on the column order of ucap_fw_log. Rows
        // come back ordered by end time, oldest first.
        String sql = "select * from ucap_fw_log where log_flow_instance_id='" + escapeSql(instanceUnid) + "' and log_doc_id = '" + escapeSql(docUnid) + "' order by log_end_time  asc";
        try
        {
            jt.open();
            rs = jt.queryForArray(sql);
            // row 0 holds the column names
            for (int i = 1; i < rs.length; i++)
            {
                FlowLogBean logBean = new FlowLogBean();
                logBean.setLogUnid(rs[i][0]);
                logBean.setInstanceId(rs[i][1]);
                logBean.setDocUnid(rs[i][2]);
                logBean.setSequenceNum(rs[i][3]);
                // Column 9 holds the step name, columns 10 and 11 hold the begin and end times,
                // and columns 12, 17, 19 and 21 hold the names of the transactor, operation, next
                // node and next transactor.
                logBean.setLogStepName(rs[i][9]);
                logBean.setLogTransactorName(rs[i][12]);
                logBean.setLogOperationName(rs[i][17]);
                logBean.setLogNextNodeName(rs[i][19]);
                logBean.setLogNextTransactorName(rs[i][21]);
                logBean.setLogBeginTime(rs[i][10]);
                logBean.setLogEndTime(rs[i][11]);
                flowLogArrayList.add(logBean);
            }

            return flowLogArrayList;
        }
        catch (SQLException e)
        {
            LOG.error(e);
        }
        finally
        {
            jt.close();
        }
        // Reached only after an SQLException, returning whatever rows were added before the
        // failure, which is normally none.
        return flowLogArrayList;
    }

    List<Opinion> getNodeOpinions(UcapWorkFlow ucapWorkFlow, String instanceId, String nodeId)
    {
        IUcapWorkflowDBUtil db = ucapWorkFlow.getDbUtil();
        OpinionWrapper ow = new OpinionWrapper();

        // The OpinionWrapper does the lookup by instance and node through the engine's own DB
        // util, not the session JdbcTemplate.
        List opinionList = ow.getOpinionListByInstanceId(instanceId, nodeId, db);

        return opinionList;
    }

    List<Opinion> getOpinions(UcapWorkFlow ucapWorkFlow, String docUnid)
    {
        IUcapWorkflowDBUtil db = ucapWorkFlow.getDbUtil();
        OpinionWrapper ow = new OpinionWrapper();

        List opinionList = ow.getOpinionListByDocId(docUnid, db);

        return opinionList;
    }

    boolean deleteOpinion(UcapWorkFlow ucapWorkFlow, String opinionUnid)
    {
        boolean result = false;
        IUcapWorkflowDBUtil db = ucapWorkFlow.getDbUtil();
        OpinionWrapper ow = new OpinionWrapper();

        String sql = ow.getDeleteSql(opinionUnid);
        String[] sqls = { sql };
        int[] count = db.executeUpdate(sqls);
        // Returns true whenever executeUpdate returns a non-empty count array; the affected-row
        // count is not read, unlike setOpinion.
        if (count.length > 0)
        {
            result = true;
        }

        return result;
    }

    List<Map<String, String>> getAllTranNodeUnid(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid)
    {
        String nodeUnid = ucapWorkFlow.getFuiHmByName(docUnid, instanceUnid, "instance_all_tran_node_unid");
        // A comma list such as "n1,n2" becomes [{nodeId=n1}, {nodeId=n2}]. An empty string still
        // splits to one element, giving a single map with an empty nodeId.
        String[] tranNode = nodeUnid.split(",");
        List jsonDatas = new ArrayList();
        for (int i = 0; i < tranNode.length; i++) {
            Map nodeIdMap = new HashMap();
            nodeIdMap.put("nodeId", tranNode[i]);
            jsonDatas.add(nodeIdMap);
        }

        return jsonDatas;
    }

    List<ButtonBean> getButtonList(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid)
    {
        FlowNode curNode = ucapWorkFlow.getCurNodeApi(docUnid, instanceUnid);
        List buttons = null;
        // With no current node the method returns null rather than an empty list.
        if (curNode != null) {
            String curNodeId = curNode.getId();
            buttons = ucapWorkFlow.getOldFlowdocButtonList(docUnid, instanceUnid, curNodeId);
        }

        return buttons;
    }

    List<Map<String, String>> getCurNodeInfo(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid)
    {
        FlowNode curNode = getCurNode(ucapWorkFlow, docUnid, instanceUnid);
        Map curNodeMap = new HashMap();
        if (curNode != null) {
            String curNodeId = curNode.getId();
            String curNodeName = curNode.getName();
            curNodeMap.put("curNodeId", curNodeId);
            curNodeMap.put("curNodeName", curNodeName);
        } else {
            // The literal string "null" is stored, not a null value, so the single map always has
            // both keys.
            curNodeMap.put("curNodeId", "null");
            curNodeMap.put("curNodeName", "null");
        }
        List jsonDatas = new ArrayList();
        jsonDatas.add(curNodeMap);

        return jsonDatas;
    }

    FlowNode getCurNode(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid)
    {
        FlowNode node = ucapWorkFlow.getCurNodeApi(docUnid, instanceUnid);
        return node;
    }

    List<Map<String, String>> getPreNodeUnid(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid)
    {
        // Returns a one-element list holding a single map whose key is preNodeUnid, whatever the
        // stored value is.
        String preNodeUnid = ucapWorkFlow.getFuiHmByName(docUnid, instanceUnid, "instance_previous_node_unid");
        Map preNodeMap = new HashMap();
        preNodeMap.put("preNodeUnid", preNodeUnid);
        List jsonDatas = new ArrayList();
        jsonDatas.add(preNodeMap);

        return jsonDatas;
    }

    ArrayList<FlowStateBean> getFlowStatus(UcapWorkFlow ucapWorkFlow, String docUnid, String instanceUnid)
    {
        ArrayList list = new ArrayList();
        UcapWorkflowUtil uwfu = new UcapWorkflowUtil(ucapWorkFlow);
        // The single status bean is wrapped in a list so it matches the list shape of the other
        // query methods.
        FlowStateBean flowStateBean = uwfu.getFlowStatusBean(docUnid, instanceUnid);
        list.add(flowStateBean);

        return list;
    }

    boolean setOpinion(UcapWorkFlow ucapWorkFlow, Opinion opinion)
    {
        boolean result = false;
        IUcapWorkflowDBUtil db = ucapWorkFlow.getDbUtil();
        OpinionWrapper ow = new OpinionWrapper();

        String sql = ow.getOperateSql(opinion);
        String[] sqls = { sql };
        int[] count = db.executeUpdate(sqls);
        // Returns true only when the first statement reports at least one affected row; an empty
        // count array or a zero count gives false.
        if (count.length > 0 && count[0] > 0)
        {
            result = true;
        }

        return result;
    }
}
