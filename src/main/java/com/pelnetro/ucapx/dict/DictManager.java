/*
 * Adapts platform DictionaryManager and UiDictTree calls for DictApi, creating a new platform
 * object on every call. The finder methods catch ManageException, log it, print the stack trace
 * and return null, so a null list or node can mean the lookup failed. delDict turns an affected
 * count into a boolean, and saveDict picks one of three save methods from the DictSaveType.
 */
package com.pelnetro.ucapx.dict;

import com.pelnetro.ucap.platform.authorized.dict.Dictionary;
import com.pelnetro.ucap.platform.authorized.dict.DictionaryManager;
import com.pelnetro.ucap.platform.authorized.dict.UiDictTree;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.ui.tree.UiTreeNode;
import com.pelnetro.ucap.util.UcapRequest;

import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 组织机构字典逻辑层
 */
class DictManager {

	private static final Log LOG = LogFactory.getLog(DictManager.class);

	/**
	 * 根据应用标识， 返回所有的组织机构字典
	 * 
	 * @param funid
	 *            应用标识
	 * @return
	 */
	public List<Dictionary> getDictList(String funid) {

		DictionaryManager dm = new DictionaryManager();
		try {
			// Passes a null session to the same finder that getChildDictList calls with the
			// caller's session. The id is the application id here and a parent id there.
			return dm.doFindByFUnidAndSession(funid, null);
		} catch (ManageException e) {
			LOG.error(e);
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取树形最顶层
	 * 
	 * @param curAppUnid
	 *            当前应用UNID
	 * @return
	 */
	public UiTreeNode getTopTree(String flag, Session session, String curAppUnid) {

		DictionaryManager dm = new DictionaryManager();
		try {
			return dm.getTopTree(flag, session, curAppUnid);
		} catch (ManageException e) {
			LOG.error(e);
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 根据ID，删除组织机构分类
	 * 
	 * @param unid
	 *            字典类别ID
	 * @return
	 */
	public boolean delDict(String unid, Session session, UcapRequest request) {

		UiDictTree uiTree = new UiDictTree();

		// The second argument is always "" here. A result of 1 or more gives true. A result of 0
		// or a negative value gives false.
		int result = uiTree.doDeleteByDictionaryUnid(unid, "", session, request);

		uiTree = null;

		return result > 0 ? true : false;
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

		JSONObject json = null;
		UiDictTree uiTree = new UiDictTree();
		// 如果保存类型为DictSaveType.INSERT，则，新增组织机构分类
		if (saveType == DictSaveType.INSERT) {
			json = uiTree.saveNewDictionary(request, session);
		} else if (saveType == DictSaveType.UPDATE) {
			// 如果保存类型为DictSaveType.UPDATE，则，修改组织机构分类
			json = uiTree.saveDictionary(request, session);
		} else if (saveType == DictSaveType.INSERT_ROOT) {
			// 如果保存类型为DictSaveType.INSERT_ROOT，则，根据顶层节点ID，新增组织机构分类
			json = uiTree.saveNewDictionaryByRoot(request, session);
		}

		uiTree = null;
		return json;
	}

	/**
	 * 根据父节点ID、登录用户数据，获取当前部门下的子部门信息
	 * 
	 * @param parUnid
	 * @return
	 */
	public List<Dictionary> getChildDictList(String parUnid, Session session) {
		DictionaryManager dictionaryManager = new DictionaryManager();
		List<Dictionary> dictList = null;

		try {
			// If a ManageException is thrown, dictList stays null, so the caller gets null rather
			// than an empty list.
			dictList = dictionaryManager.doFindByFUnidAndSession(parUnid,
					session);
		} catch (ManageException e) {
			LOG.error(e);
			e.printStackTrace();
		}

		return dictList;
	}

	/**
	 * 将Dictionary转化为UiTreeNode对象
	 * 
	 * @param dict
	 *            Dictionary对象
	 * @return
	 */
	public UiTreeNode dictToUiTreeNode(Dictionary dict) {

		DictionaryManager dictionaryManager = new DictionaryManager();

		// Unlike the finder methods above, this call has no try block, so anything the platform
		// throws goes straight to DictApi's caller.
		return dictionaryManager.dictToUiTreeNode(dict);
	}
}
