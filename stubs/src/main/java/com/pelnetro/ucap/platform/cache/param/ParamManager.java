// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.cache.param;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ParamManager {

	public Param doFindByUnid(String unid) throws ManageException {
		return Rows.one(Param.class, "param_", "select * from ucap_param where param_unid=" + Rows.q(unid));
	}

	public List<Param> doFind() throws ManageException {
		return find("1=1");
	}

	/** The parameters of a type. */
	public List<Param> doFindPara(String type) throws ManageException {
		return find("param_type=" + Rows.q(type));
	}

	public List<Param> doFindParaByAppUnid(String appUnid) throws ManageException {
		return find("param_belong_to_app=" + Rows.q(appUnid));
	}

	/** The parameters of an app; with no app, of the session's app. */
	public List<Param> doFindPara(Session session, String appUnid) throws ManageException {
		return doFindParaByAppUnid(StringUtils.isEmpty(appUnid) ? session.getUserStyle().getAppPunid() : appUnid);
	}

	private List<Param> find(String where) {
		return Rows.list(Param.class, "param_", "select * from ucap_param where " + where + " order by param_unid");
	}
}
