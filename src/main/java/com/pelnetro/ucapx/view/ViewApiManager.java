/*
 * Reads view definitions and their data for callers of the view API, and wraps platform exceptions
 * as ViewApiException. Data calls take the view's form items, get an application JdbcTemplate from
 * getAppJt, merge the data-role condition into the caller's extra condition, build the select
 * through DbQueryBuilder and page it, then close the connection in a finally block. Category calls
 * build flat lists of UiTreeNode for a named category item. The nodes come from departments, from
 * the distinct values of a column, from a dictionary or from a fixed comma-separated value. No
 * state is kept between calls.
 */
package com.pelnetro.ucapx.view;

import com.pelnetro.ucap.db.JDBCTool;
import com.pelnetro.ucap.frame.util.GlobalUtils;
import com.pelnetro.ucap.frame.util.ViewUtils;
import com.pelnetro.ucap.interactionimpl.InteractionException;
import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.page.Dialect;
import com.pelnetro.ucap.page.DialectFactory;
import com.pelnetro.ucap.platform.authorized.dict.DictionaryManager;
import com.pelnetro.ucap.platform.authorized.view.CategoryItem;
import com.pelnetro.ucap.platform.authorized.view.View;
import com.pelnetro.ucap.platform.authorized.view.ViewManager;
import com.pelnetro.ucap.platform.cache.dept.Dept;
import com.pelnetro.ucap.platform.cache.dept.DeptItems;
import com.pelnetro.ucap.platform.cache.dept.DeptManager;
import com.pelnetro.ucap.platform.cache.form.Form;
import com.pelnetro.ucap.platform.cache.form.Item;
import com.pelnetro.ucap.platform.cache.role.RoleManager;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.resource.ResourceCache;
import com.pelnetro.ucap.resource.ResourceContext;
import com.pelnetro.ucap.resource.ResourceException;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.ui.tree.UiTreeNode;
import com.pelnetro.ucap.umc.bean.UMCSession;
import com.pelnetro.ucap.umc.manager.UmcDeptManager;
import com.pelnetro.ucap.util.StringUtil;
import com.pelnetro.ucap.util.UNIDGenerate;
import com.pelnetro.ucap.util.UcapRequest;
import com.pelnetro.ucap.viewimpl.DataRoleWrapper;
import com.pelnetro.ucap.viewimpl.DbQueryBuilder;
import com.pelnetro.ucap.viewimpl.SourceType;
import com.pelnetro.ucap.viewimpl.ViewDataManager;
import com.pelnetro.ucap.viewimpl.ViewDataWrapper;
import com.pelnetro.ucap.viewimpl.ViewException;
import com.pelnetro.ucap.viewimpl.ViewPage;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Has no fields; each method creates its own managers, builders and connections, so nothing is
 * shared between calls.
 */
class ViewApiManager {

	/**
	 * Looks the view up by punid within the session; whatever the manager returns, null included,
	 * is passed back unchanged.
	 */
	public View getView(String viewId, Session session)
			throws ViewApiException {
		View view = null;
		ViewManager vm = new ViewManager();
		try {
			view = vm.doFindByPunidAndSession(viewId, session, null);
			return view;
		} catch (ManageException e) {
			throw new ViewApiException(e);
		}
	}

	/**
	 * Shorthand for the full getViewDatas with no extra condition, no ordering override and isAnd
	 * false; the data-role condition is still applied.
	 */
	public List<Map<String, String>> getViewDatas(View view, ViewPage vp,
			Session session, UcapRequest request) throws ViewApiException {

		List<Map<String, String>> datas = null;
		datas = this.getViewDatas(view, vp, session, null, null, false, request);
		return datas;
	}

	/**
	 * Computes paging information over the view's rows, restricted only by the data-role
	 * condition; isAnd is passed as true with a null extra condition.
	 */
	public ViewPage getViewPage(View view, Session session, UcapRequest request)
			throws ViewApiException {
		ViewPage viewPage = null;
		// Opened by getAppJt and closed in finally; it stays null when getAppJt finds no data
		// source, and then nothing is closed.
		JdbcTemplate appJt = null;
		try {
			List<Item> items = ViewUtils.getFormItems(view);
			appJt = this.getAppJt(view, session, items);
			String extraCon = this.getExtraConWithDataRole(view, items, session, null, request);
			viewPage = ViewDataWrapper.getViewPage(view, items, session,
					request, extraCon, true, appJt);
		} catch (ViewException e) {
			throw new ViewApiException(e);
		} catch (ResourceException e) {
			throw new ViewApiException(e);
		} catch (ManageException e) {
			throw new ViewApiException(e);
		} finally {
			if (appJt != null){
				appJt.close();
			}
		}
		return viewPage;
	}
	
	/**
	 * Full data query: the SQL is built from the form items and the merged condition, an explicit
	 * orderBy replaces the built ordering, and ViewDataManager fetches one page of rows.
	 */
	public List<Map<String, String>> getViewDatas(View view, ViewPage vp,
			Session session, String extraCon, String orderBy, boolean isAnd,
			UcapRequest request) throws ViewApiException {
		List<Map<String, String>> datas = null;
		JdbcTemplate appJt = null;
		try {
			List<Item> items = ViewUtils.getFormItems(view);
			appJt = this.getAppJt(view, session, items);
			// The caller's condition is replaced by the merged one, so the data-role filter
			// applies even when extraCon is null.
			extraCon = this.getExtraConWithDataRole(view, items, session, extraCon, request);
			String sql = this.buildSelectSQL(view, items, session, request,
					extraCon, isAnd, appJt);
			// A null or blank orderBy keeps whatever ordering the builder produced.
			if (orderBy != null && !orderBy.trim().equals("")) {
				
				// replace any existing ordering with the requested one
				if (sql.toLowerCase().indexOf("order by") > 0) {
					// Cuts at the first "order by", in any letter case. For "select a from t order
					// by b" with orderBy "c desc", the result is "select a from t  order by c
					// desc".
					sql = sql.substring(0,sql.toLowerCase().indexOf("order by"));
				}
				
				sql += " order by " + orderBy;
				
			}
			ViewDataManager manager = new ViewDataManager(session, request,
					view);
			int currentPageCount = vp.getCurrentPageCount();
			int perPageCount = vp.getCountPerPage();
			// Flow items are passed to the manager along with the form items, but they play no
			// part in building the SQL above.
			items = this.addFlowItems(view, items);
			datas = manager.getViewDatas(sql, items, perPageCount,
					currentPageCount, appJt, session);
		} catch (ViewException e) {
			throw new ViewApiException(e);
		} catch (ResourceException e) {
			throw new ViewApiException(e);
		} catch (ManageException e) {
			throw new ViewApiException(e);
		} catch (InteractionException e) {
			throw new ViewApiException(e);
		} finally {
			if (appJt != null){
				appJt.close();
			}
		}
		return datas;
	}

	public ViewPage getViewPage(View view, Session session, String extraCon,
			boolean isAnd, UcapRequest request) throws ViewApiException {
		ViewPage viewPage = null;
		JdbcTemplate appJt = null;
		try {
			List<Item> items = ViewUtils.getFormItems(view);
			appJt = this.getAppJt(view, session, items);
			extraCon = this.getExtraConWithDataRole(view, items, session, extraCon, request);
			viewPage = ViewDataWrapper.getViewPage(view, items, session,
					request, extraCon, isAnd, appJt);
		} catch (ViewException e) {
			throw new ViewApiException(e);
		} catch (ResourceException e) {
			throw new ViewApiException(e);
		} catch (ManageException e) {
			throw new ViewApiException(e);
		} finally {
			if (appJt != null){
				appJt.close();
			}
		}
		return viewPage;
	}

	/**
	 * Runs caller-supplied SQL with paging in the dialect of the connection's database type; jt
	 * belongs to the caller and is neither opened nor closed here.
	 */
	public List<Map<String, String>> getViewDatas(String sql, ViewPage vp,
			JdbcTemplate jt, Session session) throws ViewApiException {
		if (jt == null) {
			throw new ViewApiException("数据库连接对象为空，无法进行查询！");
		}
		String dbType = jt.getDbType();
		Dialect dialect = DialectFactory.getDialect(dbType);
		sql = getQuerySQL(sql, vp.getCountPerPage(), vp.getCurrentPageCount(),
				dialect);
		List<Map<String, String>> datas = null;
		try {
			datas = jt.queryForList(sql);
		} catch (SQLException e) {
			throw new ViewApiException(e);
		}
		return datas;
	}

	/**
	 * Thin wrapper over DbQueryBuilder that only converts its three checked exceptions.
	 */
	public String buildSelectSQL(View view, List<Item> formItems,
			Session session, UcapRequest request, String extraCon,
			boolean isAnd, JdbcTemplate appJt) throws ViewApiException {
		DbQueryBuilder builder = new DbQueryBuilder();
		String sql = null;
		try {
			sql = builder.buildSelectSQL(view, formItems, session, request,
					extraCon, isAnd, appJt);
		} catch (ViewException e) {
			throw new ViewApiException(e);
		} catch (ResourceException e) {
			throw new ViewApiException(e);
		} catch (ManageException e) {
			throw new ViewApiException(e);
		}
		return sql;
	}

	/**
	 * Turns a 1-based page number and a page size into inclusive row bounds for the dialect. With
	 * perPageCount 20 and currentPageCount 3, rows 41 to 60 are requested.
	 */
	public String getQuerySQL(String sql, int perPageCount,
			int currentPageCount, Dialect dialect) {
		// Integer.MIN_VALUE means no paging
		if (perPageCount != Integer.MIN_VALUE
				&& currentPageCount != Integer.MIN_VALUE) {
			int curPageFirstRecordIndex = perPageCount * (currentPageCount - 1)
					+ 1;
			int curPageLastRecordIndex = perPageCount * currentPageCount;
			sql = dialect.getLimitString(sql, curPageFirstRecordIndex,
					curPageLastRecordIndex);
		}
		return sql;
	}

	/**
	 * Lists the departments under deptId as tree nodes. When deptId is empty it lists the user's
	 * root departments instead. Returns null when no department list is found or when none passes
	 * the filters.
	 */
	public List<UiTreeNode> getCategoryDataByDept(View view, Session session,
			String deptId, String itemName, String belongToAppId) {
		
		List<UiTreeNode> uiTreeNodeList = null;
		CategoryItem ci = getCategoryItem(view, itemName);

		DeptManager dm = new DeptManager();
		String itemType = ci.getItemType();
		
		// "05": all managed depts, "06": managed business depts only
		boolean isAuth = (itemType.equals("05")||
				itemType.equals("06"));
		
		boolean isRoot = false;
		
		UMCSession umcSession = new UMCSession();
		umcSession.setUser(session.getUser());
		UmcDeptManager udm = new UmcDeptManager();
		List<Dept> deptList = null;
		DeptItems deptItems = null;
		
		if(StringUtils.isEmpty(deptId)){
			isRoot = true;
			deptItems = udm.getDeptRootDeptItemsByUserSession(
					umcSession, null, false,belongToAppId);
		}else{
			deptItems = udm.getCldDeptItemsByDeptUnid(umcSession, true,
					deptId, null, false,belongToAppId);
		}
		
		if(deptItems != null && deptItems.getDeptItems() != null){
			deptList = deptItems.getDeptItems();
		}
		
		List<String> roleDeptIds = null;
		
		// For the managed types, the user's roles give the ids of the departments they manage; an
		// empty or null result keeps the unfiltered list.
		if(isAuth){
			RoleManager rm = new RoleManager();
			roleDeptIds = rm.getRoleManageDeptIds(session.getUser().getRoles());
			
			if(roleDeptIds != null && !roleDeptIds.isEmpty()){
				// The split result is used as two comma-joined parts. Element 0 holds the root
				// department ids, and element 1, when present, holds the child ids used below a
				// chosen department.
				List<String> splitResult = udm.managerDeptsSplit(StringUtil.toString(roleDeptIds, false));
				if(isRoot){
					// At root level the list is rebuilt from the managed root ids, and ids the
					// department cache does not resolve are skipped.
					List<String> rootDeptIdList = Arrays.asList(splitResult.get(0).split(","));
					deptList = new ArrayList<Dept>();
					for(String id:rootDeptIdList){
						Dept d = dm.getDeptByResourceUnid(id);
						if(d != null){
							deptList.add(d);
						}
					}
				}else{
					String cldDeptIds = "";
					if(splitResult.size() > 1){
						cldDeptIds = splitResult.get(1);
					}
					// Below the root, only children named in the second part are kept; with no
					// second part the filter receives an empty id string.
					List<Dept> listDept = udm.filterDeptById(
							deptList,cldDeptIds);
					deptList = listDept;
				}
			}
		}
		if (deptList == null){
			return uiTreeNodeList;
		}
		for (Dept dept : deptList){
			// The business-only type keeps only departments whose business flag is exactly "1";
			// null or any other value is skipped.
			if(itemType.equals("06")){
				if(dept.getIsBusiness() == null ||!dept.getIsBusiness().equals("1")){
					continue;
				}
			}
			// The node's value is the department unid and its text is the department name; the
			// node id is generated.
			UiTreeNode utn = this.buildUiTreeNode(null, dept.getUnid(),
					dept.getName(), null);
			if (uiTreeNodeList == null){
				uiTreeNodeList = new ArrayList<UiTreeNode>();
			}
			uiTreeNodeList.add(utn);
		}
		
		return uiTreeNodeList;
	}

	/**
	 * Builds category nodes from the distinct values of the item's column over the rows the view
	 * itself selects. The connection goes to the view's application database when one exists,
	 * otherwise to the platform database.
	 */
	public List<UiTreeNode> getCategoryDataByDBSelf(View view, Session session,
			String itemName, boolean isAnd, String extraCon,
			UcapRequest request) throws ViewApiException {
		List<UiTreeNode> uiTreeNodeList = null;
		CategoryItem ci = this.getCategoryItem(view, itemName);

		String viewBelongToAppUnid = view.getBelongToApp();
		JdbcTemplate jt = null;
		if (JDBCTool.isHaveAppDB(viewBelongToAppUnid)) {
			jt = JDBCTool.getRealAppDBTool(viewBelongToAppUnid);
		} else {
			jt = JDBCTool.getPlatformDBTool();
		}
		jt.open();

		String selectSql = "select distinct ";
		String selectedName = null;
		// When the begin index is not below the end index, the whole column is selected. Otherwise
		// the database's substring function is applied; begin 1 and end 4 on column C wrap C as
		// (C,1,4).
		if (ci.getBeginIndex() >= ci.getEndIndex()) {
			selectedName = ci.getItemNameEn();
		} else {
			selectedName = JDBCTool.getSqlSubstrByDbType(jt.getDbType()) + "("
					+ ci.getItemNameEn() + "," + ci.getBeginIndex() + ","
					+ ci.getEndIndex() + ")";
		}
		selectSql += selectedName;
		DbQueryBuilder builder = new DbQueryBuilder();
		String sql = null;
		Item curItem = null;
		try {
			// The matching form item is found by English name, ignoring case, and is later used to
			// show each value's display text; it stays null when no item matches.
			List<Item> items = ViewUtils.getFormItems(view);
			if (items != null && !items.isEmpty()) {
				for (int i = 0; i < items.size(); i++) {
					Item tmpItem = items.get(i);
					if (tmpItem != null && tmpItem.getNameEn() != null
							&& tmpItem.getNameEn().equalsIgnoreCase(ci.getItemNameEn())) {
						curItem = tmpItem;
						break;
					}
				}
			}
			// A blank extra condition is dropped together with isAnd, and no connection is passed
			// to the builder. Unlike the data methods, no data-role condition is merged here.
			if (extraCon != null && !extraCon.trim().equals("")) {
				sql = builder.buildSelectSQL(view, items, session, request, extraCon,
						isAnd, null);
			} else {
				sql = builder.buildSelectSQL(view, items, session, request, null,
						false, null);
			}
		} catch (ResourceException e) {
			throw new ViewApiException(e);
		} catch (ManageException e) {
			throw new ViewApiException(e);
		} catch (ViewException e) {
			throw new ViewApiException(e);
		} finally {
			// 查询语句没有建成时在此关闭连接，建成后由下面的finally关闭
			if (sql == null) {
				jt.close();
			}
		}

		try {
			// reuse the view query's from/where part for the distinct select
			selectSql += sql.substring(sql.toLowerCase().indexOf(" from "));
			if (selectSql != null && selectSql.toLowerCase().indexOf("order by") > 0) {
				selectSql = selectSql.substring(0, selectSql.toLowerCase()
						.indexOf("order by"));
			}
			// Sort code "01" orders ascending and "02" descending on the selected expression; any
			// other code leaves the values in the order the database returns them.
			if (StringUtils.isNotEmpty(ci.getItemSort())) {
				if (ci.getItemSort().equals("01")) {
					selectSql += " order  by   " + selectedName + " asc";
				} else if (ci.getItemSort().equals("02")) {
					selectSql += " order  by   " + selectedName + " desc";
				}
			}
			String[][] rs = jt.queryForArray(selectSql);
			// first row holds the column headers
			if (rs != null && rs.length > 1) {
				for (int i = 1; i < rs.length; i++) {
					// The node's value is the raw column value, and its text is the display form
					// from GlobalUtils, with "," passed as separator.
					UiTreeNode utn = this.buildUiTreeNode(null, rs[i][0],
							GlobalUtils.getDisplayName(curItem, request, rs[i][0],","), null);
					if (uiTreeNodeList == null){
						uiTreeNodeList = new ArrayList<UiTreeNode>();
					}
					uiTreeNodeList.add(utn);
				}
			}
		} catch (SQLException e) {
			throw new ViewApiException(e);
		} finally {
			jt.close();
			jt = null;
		}
		return uiTreeNodeList;
	}

	/**
	 * Returns the children of the dictionary tree's root, so the root itself never becomes a node;
	 * a null tree gives null. An empty dictId falls back to the category item's stored value.
	 */
	public List<UiTreeNode> getCategoryDataByDict(View view, Session session,
			String itemName,String dictId) throws ViewApiException {
		List<UiTreeNode> uiTreeNodeList = null;
		CategoryItem ci = this.getCategoryItem(view, itemName);
		DictionaryManager dm = new DictionaryManager();
		try {
			if(StringUtils.isEmpty(dictId)){
				dictId = ci.getItemValue();
			}
			UiTreeNode utn = dm.getTree("", dictId, session, -1, null);
			if (utn != null){
				uiTreeNodeList = utn.getChildren();
			}
		} catch (ManageException e) {
			throw new ViewApiException(e);
		}
		return uiTreeNodeList;
	}

	/**
	 * Splits the item's fixed value on commas, and each token serves as both value and text.
	 * StringUtils.split drops empty tokens, so "a,,b" gives two nodes; a blank value returns null.
	 */
	public List<UiTreeNode> getCategoryDataByInput(View view, String itemName){
		List<UiTreeNode> uiTreeNodeList = null;
		CategoryItem ci = this.getCategoryItem(view, itemName);
		String val = ci.getItemValue();
		if(val != null && !val.trim().equals("")){
			String tempVals[] = StringUtils.split(val, ",");
			for(int i = 0;i<tempVals.length;i++){
				UiTreeNode utn = this.buildUiTreeNode(null, tempVals[i], tempVals[i], null);
				if (uiTreeNodeList == null){
					uiTreeNodeList = new ArrayList<UiTreeNode>();
				}
				uiTreeNodeList.add(utn);
			}	
		}else{
			return null;
		}
		return uiTreeNodeList;
	}

	/**
	 * Converts raw rows according to the view's source type: table-backed views go through their
	 * form items, database views through the view alone. Any other source type gives null.
	 */
	public List<Map<String, String>> converseDatas(View view,
			List<Item> itemList, List<Map<String, String>> datas,
			Session session, UcapRequest request) throws ViewApiException {
		List<Map<String, String>> resultDatas = null;
		try {
			ViewDataManager vdm = new ViewDataManager(session, request, view);
			SourceType viewSourceType = ViewUtils.getViewSourceType(view);
			switch (viewSourceType) {
			case DB_TABLE:
				resultDatas = vdm.converseInForm(itemList, datas, session);
				break;
			case DB_VIEW:
				resultDatas = vdm.converseInDBView(datas, session);
				break;
			default:
				break;
			}
		} catch (ViewException e) {
			throw new ViewApiException(e);
		} catch (ResourceException e) {
			throw new ViewApiException(e);
		} catch (ManageException e) {
			throw new ViewApiException(e);
		}
		return resultDatas;
	}

	/**
	 * Delegates row conversion to the interaction handling of ViewDataManager, wrapping its
	 * exceptions like the other methods.
	 */
	public List<Map<String, String>> converseDatasByInteraction(View view,
			List<Map<String, String>> datas, Session session,
			UcapRequest request) throws ViewApiException {
		List<Map<String, String>> resultDatas = null;
		try {
			ViewDataManager vdm = new ViewDataManager(session, request, view);
			resultDatas = vdm.converseInInteraction(datas);
		} catch (ViewException e) {
			throw new ViewApiException(e);
		} catch (InteractionException e) {
			throw new ViewApiException(e);
		}
		return resultDatas;
	}

	/**
	 * An empty id is replaced by a freshly generated unid; every caller here passes null, so each
	 * node gets a new id.
	 */
	private UiTreeNode buildUiTreeNode(String id, String value, String text,
			Map<String, String> attributes) {
		UiTreeNode utn = new UiTreeNode();
		if (StringUtils.isEmpty(id)) {
			UNIDGenerate ug = new UNIDGenerate();
			id = ug.getUnid();
		}
		utn.setId(id);
		utn.setText(text);
		utn.setValue(value);
		utn.setAttributes(attributes);
		return utn;
	}

	/**
	 * Returns the first category item whose English name equals itemName, ignoring case, and skips
	 * null entries. Returns null when the view, its item list or a match is missing.
	 */
	private CategoryItem getCategoryItem(View view, String itemName) {
		CategoryItem ci = null;
		if (view != null && view.getCategoryItems() != null) {
			for (Iterator<CategoryItem> iterator = view.getCategoryItems().iterator(); iterator
					.hasNext();) {
				CategoryItem tmpCi = iterator.next();
				if (tmpCi != null
						&& tmpCi.getItemNameEn().equalsIgnoreCase(itemName)) {
					ci = tmpCi;
					break;
				}
			}
		}
		return ci;
	}

	/**
	 * Builds the data-role condition for the current user from the view unid and the form items.
	 * The wrapper then combines it with the caller's condition, and the result replaces extraCon
	 * in every data method.
	 */
	private String getExtraConWithDataRole(View view, List<Item> items, Session session, String extraCon, UcapRequest request) {
		String result = null;
		DataRoleWrapper drw = new DataRoleWrapper();
		String addCondition = drw.getConditionSql(view.getUnid(), items, session, request, null);
		result = drw.addDataRoleCondition(extraCon, addCondition);
		return result;
	}
	
	/**
	 * Returns an opened connection, or null when no source applies; a non-null result must be
	 * closed by the caller.
	 */
	private JdbcTemplate getAppJt(View view, Session session, List<Item> items) throws ViewApiException {
		JdbcTemplate appJt = null;
		try {
			String sessionAppPunid = "";
			if (session.getUserStyle() != null){
				sessionAppPunid = session.getUserStyle().getAppPunid();
			}
			String viewBelongToAppUnid = view.getBelongToApp();
			
			String newDataSourceUnid = "";
			
			if (items != null && items.size()>0){
				// The data source is taken only from the form of the first item, which is read
				// from the form resource cache.
				String formUnid = items.get(0).getFormUnid();
				ResourceContext rc = ResourceContext.newInstance();
				ResourceCache cache = rc.getResourceCache("form");
				Form form = (Form) cache.getResource(formUnid);
				newDataSourceUnid = form.getDataSourceUnid();
			}
			
			// data source priority: form's own source, then session app (special view only), then view's app
			if (StringUtils.isNotEmpty(newDataSourceUnid)){
				appJt = JDBCTool.getRealAppDBTool(newDataSourceUnid);
				appJt.open();
			}else if ("5BAB66BDE9E95D6B55194D22A6FEA7C1".equals(view.getUnid()) 
					&& JDBCTool.isHaveAppDB(sessionAppPunid)){
				appJt = JDBCTool.getRealAppDBTool(sessionAppPunid);			
				appJt.open();
			}else if (JDBCTool.isHaveAppDB(viewBelongToAppUnid)) {
				appJt = JDBCTool.getRealAppDBTool(viewBelongToAppUnid);
				appJt.open();
			} 
			
			return appJt;
		} catch (ResourceException e) {
			throw new ViewApiException(e);
		}
	}
	
	/**
	 * Returns a new list, so the caller's item list is never changed. Flow form items that are
	 * already present, by equals, are not added twice, and views without flow items get a plain
	 * copy.
	 */
	private List<Item> addFlowItems(View view, List<Item> items) throws ViewApiException {
		List<Item> resultItems = new ArrayList<Item>();
		
		if (items != null && !items.isEmpty()){
			for(int i=0;i<items.size();i++){
				resultItems.add(items.get(i));
			}
		}
		
		if (view != null && view.isFlowItem()){
			ResourceContext rc = ResourceContext.newInstance();
			try {			
				ResourceCache cache = rc.getResourceCache("form");
				Form flowForm = (Form)cache.getResource(Form.FLOW_FORM_ID);
				List<Item> flowItems = flowForm.getItems();
				if (flowItems != null && !flowItems.isEmpty()){
					for(int i=0;i<flowItems.size();i++){
						if (!resultItems.contains(flowItems.get(i))){
							resultItems.add(flowItems.get(i));
						}					
					}
				}else{
					return resultItems;
				}
			} catch (ResourceException e) {
				throw new ViewApiException(e);
			}
		}
		return resultItems;
	}
}
