package com.pelnetro.ucapx.view;

import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.page.Dialect;
import com.pelnetro.ucap.platform.authorized.view.View;
import com.pelnetro.ucap.platform.cache.form.Item;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.ui.tree.UiTreeNode;
import com.pelnetro.ucap.util.UcapRequest;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucap.viewimpl.ViewPage;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 表单视图服务接口类
 * 
 * 
 */
public class ViewApi {

	/**
	 * Every method here first calls UddiApi.getFnStatus with its own parameter types, comma-joined
	 * without spaces, and returns null when that reports false. The check comes before the
	 * monitoring call, so disabled calls are never monitored. Each call builds a fresh
	 * ViewApiManager, so nothing is shared between calls.
	 */
	private static final Log log = LogFactory.getLog(ViewApi.class);

	/**
	 * 得到视图定义
	 * 
	 * @param viewId
	 *            视图ID
	 * @param session
	 *            当前人员座席信息
	 * 
	 * @return View
	 * @see View
	 */
	public View getView(String viewId, Session session) {
		if (!UddiApi.getFnStatus("String,Session")) {
			return null;
		}
		// 性能监控模式
		Monitor.getInstance().monitorDebugMethod();
		View view = null;
		ViewApiManager vap = new ViewApiManager();
		try {
			// A ViewApiException is only logged, so callers get null both when the service is
			// disabled and when the call fails.
			view = vap.getView(viewId, session);
		} catch (ViewApiException e) {
			log.error(e);
		}
		return view;
	}

	/**
	 * 查询视图数据
	 * 
	 * @param view
	 *            视图定义Bean
	 * @param vp
	 *            分页器(可调用ViewApi.getViewPage获取)
	 * @param session
	 *            当前人员座席信息
	 * 
	 * @return List<Map<String,String>> 视图数据
	 */
	public List<Map<String, String>> getViewDatas(View view, ViewPage vp, Session session, UcapRequest request) {
		// Each getViewDatas overload passes its own key, so the overloads are checked separately.
		if (!UddiApi.getFnStatus("View,ViewPage,Session,UcapRequest")) {
			return null;
		}
		// 性能监控模式
		Monitor.getInstance().monitorDebugMethod();
		ViewApiManager vam = new ViewApiManager();
		List<Map<String, String>> datas = null;
		try {
			datas = vam.getViewDatas(view, vp, session, request);
		} catch (ViewApiException e) {
			log.error(e);
		}
		return datas;
	}

	/**
	 * 查询视图数据，并自动分页
	 * 
	 * @param view
	 *            视图定义Bean
	 * @param session
	 *            当前人员座席信息
	 * @return ViewPage 分页数据
	 */
	public ViewPage getViewPage(View view, Session session, UcapRequest request) {
		if (!UddiApi.getFnStatus("View,Session,UcapRequest")) {
			return null;
		}
		// 性能监控模式
		Monitor.getInstance().monitorDebugMethod();
		ViewApiManager vam = new ViewApiManager();
		ViewPage vp = null;
		try {
			// The returned page is the vp that the getViewDatas overloads expect; null here means
			// disabled or failed.
			vp = vam.getViewPage(view, session, request);
		} catch (ViewApiException e) {
			log.error(e);
		}
		return vp;
	}

	/**
	 * 查询视图数据
	 * 
	 * @param view
	 *            视图定义Bean
	 * @param vp
	 *            分页器
	 * @param session
	 *            当前人员座席信息
	 * @param extraCon
	 *            视图中附加的查询条件，多个条件直接用分号;隔开
	 * @param orderBy
	 *            列排序
	 * @param isAnd
	 *            true：检索结果全部满足该检索条件，false：表示只有满足其中一个查询条件就可以
	 * @param request
	 *            UcapRequest 请求对象
	 * @return List<Map<String,String>> 视图数据
	 */
	public List<Map<String, String>> getViewDatas(View view, ViewPage vp, Session session, String extraCon,
			String orderBy, boolean isAnd, UcapRequest request) {
		if (!UddiApi.getFnStatus("View,ViewPage,Session,String,String,boolean,UcapRequest")) {
			return null;
		}
		// 性能监控模式
		Monitor.getInstance().monitorDebugMethod();
		ViewApiManager vam = new ViewApiManager();
		List<Map<String, String>> datas = null;
		try {
			// extraCon and orderBy are passed on unchanged; the split on semicolons and the
			// all-or-any choice from isAnd happen in the manager.
			datas = vam.getViewDatas(view, vp, session, extraCon, orderBy, isAnd, request);
		} catch (ViewApiException e) {
			log.error(e);
		}
		return datas;
	}

	/**
	 * 查询视图数据，并自动分页
	 * 
	 * @param view
	 *            视图定义Bean
	 * @param session
	 *            当前人员座席信息
	 * @param extraCon
	 *            视图中附加的查询条件，多个条件直接用分号;隔开
	 * @param isAnd
	 *            true：检索结果全部满足该检索条件，false：表示只有满足其中一个查询条件就可以
	 * @return ViewPage 分页数据
	 */
	public ViewPage getViewPage(View view, Session session, String extraCon, boolean isAnd, UcapRequest request) {
		if (!UddiApi.getFnStatus("View,Session,String,boolean,UcapRequest")) {
			return null;
		}
		// 性能监控模式
		Monitor.getInstance().monitorDebugMethod();
		ViewApiManager vam = new ViewApiManager();
		ViewPage vp = null;
		try {
			vp = vam.getViewPage(view, session, extraCon, isAnd, request);
		} catch (ViewApiException e) {
			log.error(e);
		}
		return vp;
	}

	/**
	 * 查询视图数据
	 * 
	 * @param sql
	 *            执行的SQL语句
	 * @param vp
	 *            分页器
	 * @param appJt
	 *            对应的数据连接
	 * @param session
	 *            座席信息
	 * @return List<Map<String,String>> 视图数据
	 */
	public List<Map<String, String>> getViewDatas(String sql, ViewPage vp, JdbcTemplate appJt, Session session) {
		if (!UddiApi.getFnStatus("String,ViewPage,JdbcTemplate,Session")) {
			return null;
		}
		// 性能监控模式
		Monitor.getInstance().monitorDebugMethod();
		ViewApiManager vam = new ViewApiManager();
		List<Map<String, String>> datas = null;
		try {
			// The caller supplies both the SQL and the connection; both reach the manager as
			// given.
			datas = vam.getViewDatas(sql, vp, appJt, session);
		} catch (ViewApiException e) {
			log.error(e);
		}
		return datas;
	}

	/**
	 * 创建视图sql
	 * 
	 * @param view
	 * @param items
	 *            栏位
	 * @param session
	 * @param request
	 * @param extraCon
	 *            附加查询条件
	 * @param isAnd
	 *            true：检索结果全部满足该检索条件，false：表示只有满足其中一个查询条件就可以
	 * @param appJt
	 *            对应的数据连接
	 * 
	 * @return String 生成的sql
	 */
	public String buildSelectSQL(View view, List<Item> items, Session session, UcapRequest request, String extraCon,
			boolean isAnd, JdbcTemplate appJt) {
		// Generic parameter types appear in the key with their type arguments, as in List<Item>.
		if (!UddiApi.getFnStatus("View,List<Item>,Session,UcapRequest,String,boolean,JdbcTemplate")) {
			return null;
		}
		// 性能监控模式
		Monitor.getInstance().monitorDebugMethod();
		ViewApiManager vam = new ViewApiManager();
		String sql = null;
		try {
			sql = vam.buildSelectSQL(view, items, session, request, extraCon, isAnd, appJt);
		} catch (ViewApiException e) {
			log.error(e);
		}
		return sql;
	}

	/**
	 * 根据特定数据库生成查询SQL
	 * 
	 * @param sql
	 * @param perPageCount
	 *            每页记录数量
	 * @param currentPageCount
	 *            当前下标
	 * @param dialect
	 * @return String
	 */
	public String getQuerySQL(String sql, int perPageCount, int currentPageCount, Dialect dialect) {
		// perPageCount and currentPageCount are handed on unchecked, so zero or negative values
		// reach the manager as given.
		if (!UddiApi.getFnStatus("String,int,int,Dialect")) {
			return null;
		}
		// 性能监控模式
		Monitor.getInstance().monitorDebugMethod();
		ViewApiManager vam = new ViewApiManager();
		// There is no try here, so this call throws no checked ViewApiException; a runtime
		// exception reaches the caller.
		String resultSql = vam.getQuerySQL(sql, perPageCount, currentPageCount, dialect);
		return resultSql;
	}

	/**
	 * 获取自定义树状分类数据 - 来自部门
	 * 
	 * @param view
	 * @param session
	 * @param deptId
	 *            部门ID
	 * @param itemName
	 *            栏位名称
	 * @param belongToAppId
	 *            所属应用系统ID
	 * @return List<UiTreeNode> 树结点信息
	 */
	public List<UiTreeNode> getCategoryDataByDept(View view, Session session, String deptId, String itemName,
			String belongToAppId) {
		if (!UddiApi.getFnStatus("View,Session,String,String,String")) {
			return null;
		}
		// 性能监控模式
		Monitor.getInstance().monitorDebugMethod();
		ViewApiManager vam = new ViewApiManager();
		// There is no catch here either; apart from the status check, the result comes straight
		// from the manager.
		return vam.getCategoryDataByDept(view, session, deptId, itemName, belongToAppId);
	}

	/**
	 * 自定义分类数据 - 来自数据库自定义
	 * 
	 * @param view
	 * @param session
	 * @param itemName
	 *            栏位名称
	 * @param isAnd
	 *            true：检索结果全部满足该检索条件，false：表示只有满足其中一个查询条件就可以
	 * @param extraCon
	 *            附加查询条件(多个条件直接用分号;隔开)
	 * @param request
	 * @return List<UiTreeNode>
	 */
	public List<UiTreeNode> getCategoryDataByDBSelf(View view, Session session, String itemName, boolean isAnd,
			String extraCon, UcapRequest request) {
		if (!UddiApi.getFnStatus("View,Session,String,boolean,String,UcapRequest")) {
			return null;
		}
		// 性能监控模式
		Monitor.getInstance().monitorDebugMethod();
		List<UiTreeNode> uiTreeNodeList = null;
		ViewApiManager vam = new ViewApiManager();
		try {
			uiTreeNodeList = vam.getCategoryDataByDBSelf(view, session, itemName, isAnd, extraCon, request);
		} catch (ViewApiException e) {
			log.error(e);
		}
		return uiTreeNodeList;
	}

	/**
	 * 自定义分类数据 - 来源于字典
	 * 
	 * @param view
	 * @param session
	 * @param itemName
	 *            栏位名称
	 * @param dictId
	 *            字典ID
	 * @return List<UiTreeNode> 树结点信息
	 */
	public List<UiTreeNode> getCategoryDataByDict(View view, Session session, String itemName, String dictId) {
		if (!UddiApi.getFnStatus("View,Session,String,String")) {
			return null;
		}
		// 性能监控模式
		Monitor.getInstance().monitorDebugMethod();
		List<UiTreeNode> uiTreeNodeList = null;
		ViewApiManager vam = new ViewApiManager();
		try {
			uiTreeNodeList = vam.getCategoryDataByDict(view, session, itemName, dictId);
		} catch (ViewApiException e) {
			log.error(e);
		}
		return uiTreeNodeList;
	}

	/**
	 * 自定义分类数据 - 来自视图栏位自定义输入
	 * 
	 * @param view
	 * @param itemName
	 *            栏位名称
	 * @return List<UiTreeNode> 树结点信息
	 */
	public List<UiTreeNode> getCategoryDataByInput(View view, String itemName) {
		if (!UddiApi.getFnStatus("View,String")) {
			return null;
		}
		// 性能监控模式
		Monitor.getInstance().monitorDebugMethod();
		List<UiTreeNode> uiTreeNodeList = null;
		ViewApiManager vam = new ViewApiManager();
		// There is no catch here; any runtime failure in the manager reaches the caller.
		uiTreeNodeList = vam.getCategoryDataByInput(view, itemName);
		return uiTreeNodeList;
	}

	/**
	 * 视图数据类型输出转换
	 * 
	 * @param view
	 * @param itemList
	 *            栏位
	 * @param datas
	 *            视图数据
	 * @param session
	 * @return List<Map<String,String>> 转换后的视图数据
	 */
	public List<Map<String, String>> converseDatas(View view, List<Item> itemList, List<Map<String, String>> datas,
			Session session, UcapRequest request) {
		// The nested generic type is written without spaces in the key.
		if (!UddiApi.getFnStatus("View,List<Item>,List<Map<String,String>>,Session,UcapRequest")) {
			return null;
		}
		// 性能监控模式
		Monitor.getInstance().monitorDebugMethod();
		List<Map<String, String>> resultDatas = null;
		ViewApiManager vam = new ViewApiManager();
		try {
			// If conversion fails, the caller gets null, not the unconverted datas.
			resultDatas = vam.converseDatas(view, itemList, datas, session, request);
		} catch (ViewApiException e) {
			log.error(e);
		}
		return resultDatas;
	}

	/**
	 * 根据视图交互定义对视图数据进行处理
	 * 
	 * @param view
	 * @param datas
	 * @param session
	 * @param request
	 * @return List<Map<String, String>>
	 */
	public List<Map<String, String>> converseDatasByInteraction(View view, List<Map<String, String>> datas,
			Session session, UcapRequest request) {
		if (!UddiApi.getFnStatus("View,List<Map<String,String>>,Session,UcapRequest")) {
			return null;
		}
		// 性能监控模式
		Monitor.getInstance().monitorDebugMethod();
		List<Map<String, String>> resultDatas = null;
		ViewApiManager vam = new ViewApiManager();
		try {
			// On failure, null comes back instead of the original datas, so a caller that needs a
			// fallback must keep its own reference.
			resultDatas = vam.converseDatasByInteraction(view, datas, session, request);
		} catch (ViewApiException e) {
			log.error(e);
		}
		return resultDatas;
	}
}
