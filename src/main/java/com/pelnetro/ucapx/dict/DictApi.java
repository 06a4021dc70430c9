/*
 * Public entry point for organisation dictionary operations. Each method first calls
 * UddiApi.getFnStatus with a string listing its own parameter types. If that check fails it
 * returns at once, with null, or false for delDict. Otherwise it calls the Monitor hook and hands
 * the call to a new DictManager. No state is kept between calls, so the methods can be called in
 * any order.
 */
package com.pelnetro.ucapx.dict;

import com.pelnetro.ucap.platform.authorized.dict.Dictionary;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.ui.tree.UiTreeNode;
import com.pelnetro.ucap.util.UcapRequest;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

import java.util.List;

import net.sf.json.JSONObject;

/**
 * 组织机构字典业务类
 */
public class DictApi {

	/**
	 * 根据应用标识， 返回该应用下的所有组织机构字典
	 * 
	 * @param funid
	 *            应用标识
	 * @return
	 */
	public List<Dictionary> getDictList(String funid) {

		if (!UddiApi.getFnStatus("String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		DictManager dm = new DictManager();
		return dm.getDictList(funid);
	}

	/**
	 * 获取最上层树
	 * 
	 * @param session
	 * @param curAppUnid
	 *            当前应用标识
	 * @return UiTreeNode 树形对象
	 */
	public UiTreeNode getTopTree(Session session, String curAppUnid) {

		// getTopTree and getTopEditTree differ only in the flag passed on: "" here and "edit" in
		// getTopEditTree.
		if (!UddiApi.getFnStatus("Session,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		DictManager dm = new DictManager();
		return dm.getTopTree("", session, curAppUnid);
	}

	/**
	 * 获取字典树顶层节点
	 * 
	 * @param session
	 * @param curAppUnid
	 * @return
	 */
	public UiTreeNode getTopEditTree(Session session, String curAppUnid) {

		if (!UddiApi.getFnStatus("Session,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		DictManager dm = new DictManager();
		return dm.getTopTree("edit", session, curAppUnid);
	}

	/**
	 * 删除组织机构分类
	 * 
	 * @param unid
	 *            字典类别ID
	 * @return
	 */
	public boolean delDict(String unid, Session session, UcapRequest request) {

		// A failed status check returns false, the same value as a delete that reports no affected
		// rows, so callers cannot tell the two cases apart.
		if (!UddiApi
				.getFnStatus("String,Session,UcapRequest")) {
			return false;
		}

		Monitor.getInstance().monitorDebugMethod();
		DictManager dm = new DictManager();
		return dm.delDict(unid, session, request);
	}

	/**
	 * 保存组织机构分类
	 * 
	 * @param session
	 *            用户对象
	 * @param request
	 *            页面请求对象
	 * @param saveType
	 *            保存类型
	 * @return 返回信息
	 */
	public JSONObject saveDict(Session session, UcapRequest request,
			DictSaveType saveType) {

		// The DictSaveType chooses which UiDictTree save method DictManager runs. A null saveType,
		// or any value no branch handles, yields a null JSONObject just as a failed status check
		// does.
		if (!UddiApi
				.getFnStatus("Session,UcapRequest,DictSaveType")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		DictManager dm = new DictManager();
		return dm.saveDict(session, request, saveType);
	}

	/**
	 * 根据父节点ID、登录用户数据，获取当前部门下的子部门信息
	 * 
	 * @param parUnid
	 * @return
	 */
	public List<Dictionary> getChildDictList(String parUnid, Session session) {

		if (!UddiApi
				.getFnStatus("String,Session")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		DictManager dm = new DictManager();
		return dm.getChildDictList(parUnid, session);
	}

	/**
	 * 将Dictionary转化为UiTreeNode对象
	 * 
	 * @param dict
	 *            Dictionary对象
	 * @return
	 */
	public UiTreeNode dictToUiTreeNode(Dictionary dict) {

		// The conversion itself runs in the platform DictionaryManager. Any exception it throws
		// reaches the caller, because neither this class nor DictManager catches it.
		if (!UddiApi.getFnStatus("Dictionary")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		DictManager dm = new DictManager();
		return dm.dictToUiTreeNode(dict);
	}
}
