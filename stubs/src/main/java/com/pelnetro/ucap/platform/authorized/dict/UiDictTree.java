// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.dict;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.UNIDGenerate;
import com.pelnetro.ucap.util.UcapRequest;

import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * Saves and deletes dictionaries from a page's request. Parameters: unid (update), punid (new child),
 * name, value, sort, belongToApp (a new top dictionary; the session's app when absent).
 * The answer is the saved dictionary as JSON, or {"error": "..."}.
 */
public class UiDictTree {

	/** A new child of the dictionary punid, in its parent's app. */
	public JSONObject saveNewDictionary(UcapRequest request, Session session) {
		Dictionary parent = find(request.getParameter("punid"));
		if (parent == null) {
			return error("no parent dictionary " + request.getParameter("punid"));
		}
		return insert(request, parent.getUnid(), parent.getBelongToApp());
	}

	/** A new top dictionary of an app. */
	public JSONObject saveNewDictionaryByRoot(UcapRequest request, Session session) {
		String app = request.getParameter("belongToApp");
		if (StringUtils.isEmpty(app) && session != null) {
			app = session.getUserStyle().getAppPunid();
		}
		return insert(request, null, app);
	}

	/** Changes the name, value and sort of the dictionary unid. */
	public JSONObject saveDictionary(UcapRequest request, Session session) {
		Dictionary dict = find(request.getParameter("unid"));
		if (dict == null) {
			return error("no dictionary " + request.getParameter("unid"));
		}
		if (StringUtils.isEmpty(request.getParameter("name"))) {
			return error("no name");
		}
		fill(dict, request);
		Rows.update("update ucap_dict set dict_name=" + Rows.q(dict.getName()) + ",dict_value=" + Rows.q(dict.getValue())
				+ ",dict_sort=" + dict.getSort() + " where dict_unid=" + Rows.q(dict.getUnid()));
		return JSONObject.fromObject(dict);
	}

	/**
	 * Deletes a dictionary and all under it; with an app, only when the dictionary is that app's.
	 * @return the rows deleted
	 */
	public int doDeleteByDictionaryUnid(String unid, String appUnid, Session session, UcapRequest request) {
		Dictionary dict = find(unid);
		if (dict == null || StringUtils.isNotEmpty(appUnid) && !appUnid.equals(dict.getBelongToApp())) {
			return 0;
		}
		int n = 0;
		List<String> children = Rows.column("select dict_unid from ucap_dict where dict_punid=" + Rows.q(unid));
		for (String child : children) {
			n += doDeleteByDictionaryUnid(child, appUnid, session, request);
		}
		return n + Rows.update("delete from ucap_dict where dict_unid=" + Rows.q(unid));
	}

	private JSONObject insert(UcapRequest request, String punid, String app) {
		if (StringUtils.isEmpty(request.getParameter("name"))) {
			return error("no name");
		}
		Dictionary dict = new Dictionary();
		dict.setUnid(new UNIDGenerate().getUnid());
		dict.setPunid(punid);
		dict.setBelongToApp(app);
		fill(dict, request);
		Rows.update("insert into ucap_dict (dict_unid,dict_punid,dict_name,dict_value,dict_belong_to_app,dict_sort) values ("
				+ Rows.q(dict.getUnid()) + "," + Rows.q(punid) + "," + Rows.q(dict.getName()) + ","
				+ Rows.q(dict.getValue()) + "," + Rows.q(app) + "," + dict.getSort() + ")");
		return JSONObject.fromObject(dict);
	}

	private void fill(Dictionary dict, UcapRequest request) {
		dict.setName(request.getParameter("name"));
		dict.setValue(request.getParameter("value"));
		dict.setSort(NumberUtils.toInt(request.getParameter("sort")));
	}

	private Dictionary find(String unid) {
		return Rows.one(Dictionary.class, "dict_", "select * from ucap_dict where dict_unid=" + Rows.q(unid));
	}

	private JSONObject error(String message) {
		JSONObject json = new JSONObject();
		json.put("error", message);
		return json;
	}
}
