// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.workflow.tbl.opinion;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.util.UNIDGenerate;
import com.pelnetro.ucap.workflow.interfaces.IUcapWorkflowDBUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** SQL and queries on ucap_fw_opinion. */
public class OpinionWrapper {

	private static final String SELECT = "select * from ucap_fw_opinion where ";

	private static final String ORDER = " order by opinion_time, opinion_unid";

	public List<Opinion> getOpinionListByDocId(String docUnid, IUcapWorkflowDBUtil db) {
		return list(db, SELECT + "opinion_doc_unid=" + Rows.q(docUnid) + ORDER);
	}

	public List<Opinion> getOpinionListByInstanceId(String instanceUnid, String nodeId, IUcapWorkflowDBUtil db) {
		return list(db, SELECT + "opinion_instance_unid=" + Rows.q(instanceUnid) + " and opinion_node_id="
				+ Rows.q(nodeId) + ORDER);
	}

	private List<Opinion> list(IUcapWorkflowDBUtil db, String sql) {
		String[][] rs = db.executeQuery(sql);
		return rs == null ? new ArrayList<Opinion>() : Rows.list(Opinion.class, "opinion_", rs);
	}

	public String getDeleteSql(String unid) {
		return "delete from ucap_fw_opinion where opinion_unid=" + Rows.q(unid);
	}

	/** The insert of a new opinion (unid and time set when empty), or the update of a stored one. */
	public String getOperateSql(Opinion o) {
		if (o.getTime() == null || o.getTime().length() == 0) {
			o.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
		}
		if (o.getUnid() != null && o.getUnid().length() > 0
				&& !Rows.column("select opinion_unid from ucap_fw_opinion where opinion_unid=" + Rows.q(o.getUnid())).isEmpty()) {
			return "update ucap_fw_opinion set opinion_doc_unid=" + Rows.q(o.getDocUnid()) + ",opinion_instance_unid="
					+ Rows.q(o.getInstanceUnid()) + ",opinion_node_id=" + Rows.q(o.getNodeId()) + ",opinion_user_unid="
					+ Rows.q(o.getUserUnid()) + ",opinion_user_name=" + Rows.q(o.getUserName()) + ",opinion_content="
					+ Rows.q(o.getContent()) + ",opinion_time=" + Rows.q(o.getTime()) + " where opinion_unid="
					+ Rows.q(o.getUnid());
		}
		if (o.getUnid() == null || o.getUnid().length() == 0) {
			o.setUnid(new UNIDGenerate().getUnid());
		}
		return "insert into ucap_fw_opinion (opinion_unid,opinion_doc_unid,opinion_instance_unid,opinion_node_id,"
				+ "opinion_user_unid,opinion_user_name,opinion_content,opinion_time) values (" + Rows.q(o.getUnid()) + ","
				+ Rows.q(o.getDocUnid()) + "," + Rows.q(o.getInstanceUnid()) + "," + Rows.q(o.getNodeId()) + ","
				+ Rows.q(o.getUserUnid()) + "," + Rows.q(o.getUserName()) + "," + Rows.q(o.getContent()) + ","
				+ Rows.q(o.getTime()) + ")";
	}
}
