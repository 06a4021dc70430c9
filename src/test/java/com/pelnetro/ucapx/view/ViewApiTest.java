/*
 * Builds one shared fixture in @BeforeClass and checks ViewApi's paging, data queries, category
 * trees and value conversion against it. The fixture holds a table t_v7_doc with documents U1 to
 * U3 and a database view over it, a form for each, and three views: plain, flow and DB_VIEW. It
 * also holds a dictionary, seven category items, and four departments tied to a role that the
 * session's user holds. The rows are static and shared, so a test that adds data removes it again,
 * as the U4 insert does.
 */
package com.pelnetro.ucapx.view;

import static com.pelnetro.ucapx.DataRows.unid;
import static org.junit.Assert.*;

import com.pelnetro.ucap.db.JDBCTool;
import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.frame.util.ViewUtils;
import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.page.DialectFactory;
import com.pelnetro.ucap.platform.authorized.view.CategoryItem;
import com.pelnetro.ucap.platform.authorized.view.View;
import com.pelnetro.ucap.platform.cache.user.User;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.ui.tree.UiTreeNode;
import com.pelnetro.ucap.util.UcapRequest;
import com.pelnetro.ucap.viewimpl.ViewPage;
import com.pelnetro.ucapx.DataRows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class ViewApiTest {

	static final String APP = "475C4D7E257F5EAF7CCDF46AE0FE35BD";
	/**
	 * Fresh unids made once, when the class loads; every test sees the same values.
	 */
	static String form = unid(), dbForm = unid(), view = unid(), flowView = unid(),
			dbView = unid(), dict = unid(), pk = unid(), role = unid(),
			r1 = unid(), r2 = unid(), c1 = unid(), c2 = unid();
	static ViewApi api = new ViewApi();
	static Session session;

	/**
	 * Values are joined with commas, the separator added only after the first. Each non-null value
	 * goes through Rows.q as text, including numbers and booleans, and null becomes the NULL
	 * literal.
	 */
	static void ins(String table, String columns, Object... values) {
		StringBuilder sb = new StringBuilder();
		for (Object v : values) {
			sb.append(sb.length() == 0 ? "" : ",").append(v == null ? "NULL" : Rows.q(v.toString()));
		}
		Rows.update("insert into " + table + " (" + columns + ") values (" + sb + ")");
	}

	/**
	 * Gives a form four items. The first, doc_unid, takes the given primary unid when one is
	 * passed, so it matches the unid stored as form_primary. doc_kind, at index 2, gets source
	 * type 03 with the dictionary as source, and the rest get 01. Each item's sort value is its
	 * index.
	 */
	static void items(String formUnid, String primary) {
		String[] names = { "doc_unid", "doc_title", "doc_kind", "doc_date" };
		for (int i = 0; i < names.length; i++) {
			ins("ucap_item", "item_unid,item_form_unid,item_name_en,item_source_type,item_source,item_sort",
					i == 0 && primary != null ? primary : unid(), formUnid, names[i], i == 2 ? "03" : "01",
					i == 2 ? dict : null, i);
		}
	}

	/**
	 * begin also goes in as category_sort, so the items list in begin order: doc_kind at 0 through
	 * dept_business at 6, the order viewAndPages expects.
	 */
	static void category(String name, String type, String value, String sort, int begin, int end) {
		ins("ucap_category_item", "category_unid,category_view_unid,category_item_name_en,category_item_type,"
				+ "category_item_value,category_item_sort,category_begin_index,category_end_index,category_sort",
				unid(), view, name, type, value, sort, begin, end, begin);
	}

	@BeforeClass
	public static void rows() throws Exception {
		Rows.update("create table t_v7_doc (doc_unid varchar(32), doc_title varchar(20), doc_kind varchar(5),"
				+ " doc_date varchar(10))");
		Rows.update("create view v_v7_doc as select * from t_v7_doc");
		ins("t_v7_doc", "doc_unid,doc_title,doc_kind,doc_date", "U1", "one", "a", "2023-05-01");
		ins("t_v7_doc", "doc_unid,doc_title,doc_kind,doc_date", "U2", "two", "b", "2024-01-02");
		ins("t_v7_doc", "doc_unid,doc_title,doc_kind,doc_date", "U3", "three", "a", "2024-03-04");
		ins("ucap_form", "form_unid,form_name_en,form_primary", form, "t_v7_doc", pk);
		ins("ucap_form", "form_unid,form_name_en", dbForm, "v_v7_doc");
		items(form, pk);
		items(dbForm, null);
		String cols = "view_unid,view_belong_to_app,view_form_unid,view_count_per_page,view_order_by,view_source_type,"
				+ "view_flow_item";
		// Plain view: two rows a page, ordered by doc_title, so pages read one and three, then
		// two.
		ins("ucap_view", cols, view, APP, form, 2, "doc_title", null, false);
		ins("ucap_view", cols, flowView, APP, form, 2, "doc_title", null, true);
		// DB_VIEW view over the database view, with no ordering set.
		ins("ucap_view", cols, dbView, APP, dbForm, 2, null, "DB_VIEW", false);
		// Only U1 has a flow instance, in state run.
		ins("ucap_fw_flow_instance", "instance_unid,instance_doc_unid,instance_state", unid(), "U1", "run");
		// Dictionary root with children Alpha for a and Beta for b, sorted 1 and 2.
		ins("ucap_dict", "dict_unid,dict_punid,dict_name,dict_value,dict_sort", dict, null, "kinds", null, 0);
		ins("ucap_dict", "dict_unid,dict_punid,dict_name,dict_value,dict_sort", unid(), dict, "Alpha", "a", 1);
		ins("ucap_dict", "dict_unid,dict_punid,dict_name,dict_value,dict_sort", unid(), dict, "Beta", "b", 2);
		category("doc_kind", "03", dict, null, 0, 0);
		// In categoriesByDbDictAndInput, this item turns the dates 2024-03-04, 2024-01-02 and
		// 2023-05-01 into the nodes 2024 and 2023.
		category("doc_date", "02", null, "02", 1, 4);
		// Typed-in values, split at the comma into nodes x and y.
		category("doc_title", "01", "x,y", null, 2, 0);
		// No value given, so getCategoryDataByInput answers null for it.
		category("doc_none", "01", null, null, 3, 0);
		category("dept_all", "04", null, null, 4, 0);
		category("dept_managed", "05", null, null, 5, 0);
		category("dept_business", "06", null, null, 6, 0);
		String dcols = "dept_unid,dept_name,dept_punid,dept_is_business";
		// r1 is a business root and r2 a non-business root. c1, a business department, and c2, a
		// non-business one, are children of r1. All four are tied to the role.
		ins("ucap_dept", dcols, r1, "v7 r1", null, "1");
		ins("ucap_dept", dcols, r2, "v7 r2", null, "0");
		ins("ucap_dept", dcols, c1, "v7 c1", r1, "1");
		ins("ucap_dept", dcols, c2, "v7 c2", r1, "0");
		for (String d : new String[] { r1, r2, c1, c2 }) {
			ins("ucap_role_dept", "roledept_role_unid,roledept_dept_unid", role, d);
		}
		User user = new User();
		user.setUnid(unid());
		// The role list is comma-separated and only its second entry matches the rows above.
		user.setRoles("other," + role);
		session = new Session(user, APP);
	}

	/**
	 * Reads one column in row order; a row without that key adds null.
	 */
	static List<String> column(List<Map<String, String>> rows, String name) {
		List<String> list = new ArrayList<String>();
		for (Map<String, String> row : rows) {
			list.add(row.get(name));
		}
		return list;
	}

	static String texts(List<UiTreeNode> nodes) {
		List<String> list = new ArrayList<String>();
		for (UiTreeNode n : nodes) {
			list.add(n.getText());
		}
		return list.toString();
	}

	/**
	 * A request whose page parameter is n; page 1 is the first page.
	 */
	static UcapRequest page(int n) {
		UcapRequest request = new UcapRequest();
		request.setParameter("page", "" + n);
		return request;
	}

	@Test
	public void viewAndPages() {
		View v = api.getView(view, session);
		assertEquals(form, v.getFormUnid());
		List<String> names = new ArrayList<String>();
		for (CategoryItem ci : v.getCategoryItems()) {
			names.add(ci.getItemNameEn());
		}
		assertEquals("[doc_kind, doc_date, doc_title, doc_none, dept_all, dept_managed, dept_business]",
				names.toString());
		assertNull(api.getView("no such view", session));

		// Three documents at two a page: page 2 is the current page, and the total counts all
		// three.
		ViewPage vp = api.getViewPage(v, session, page(2));
		assertEquals(2, vp.getCountPerPage());
		assertEquals(2, vp.getCurrentPageCount());
		assertEquals(3, vp.getTotalCount());
		// A condition narrows the total, here to U1 and U3; with no request, the current page is
		// 1.
		assertEquals(2, api.getViewPage(v, session, "doc_kind='a'", true, null).getTotalCount());
		assertEquals(1, api.getViewPage(v, session, null, true, null).getCurrentPageCount());
	}

	@Test
	public void viewDatasPageConditionsAndOrder() {
		View v = api.getView(view, session);
		ViewPage p1 = api.getViewPage(v, session, page(1)), p2 = api.getViewPage(v, session, page(2));
		assertEquals("[one, three]", column(api.getViewDatas(v, p1, session, null), "doc_title").toString());
		assertEquals("[two]", column(api.getViewDatas(v, p2, session, null), "doc_title").toString());
		String con = "doc_kind='a';doc_title='two'";
		// With the flag true, no row satisfies both parts of the condition. With false, page 1
		// still holds one and three.
		assertTrue(api.getViewDatas(v, p1, session, con, null, true, null).isEmpty());
		assertEquals("[one, three]", column(api.getViewDatas(v, p1, session, con, null, false, null), "doc_title")
				.toString());
		// The order argument replaces the view's ordering, so descending titles put two and three
		// on page 1.
		assertEquals("[two, three]", column(api.getViewDatas(v, p1, session, null, "doc_title desc", true, null),
				"doc_title").toString());
	}

	@Test
	public void flowItemsAreAddedWhenTheViewShowsThem() {
		View v = api.getView(flowView, session);
		ViewPage vp = api.getViewPage(v, session, page(1));
		// Page 1 holds one (U1) and three (U3). Only U1 has an instance, so the flow view adds run
		// for it and null for U3.
		assertEquals("[run, null]", column(api.getViewDatas(v, vp, session, null), "instance_state").toString());
		v = api.getView(view, session);
		// The plain view adds no instance_state key at all, even with the flow view's page.
		assertFalse(api.getViewDatas(v, vp, session, null).get(0).containsKey("instance_state"));
	}

	@Test
	public void pageOfAnySqlThroughTheDialect() {
		ViewPage vp = new ViewPage();
		vp.setCountPerPage(2);
		vp.setCurrentPageCount(2);
		JdbcTemplate jt = JDBCTool.getPlatformDBTool();
		try {
			// Raw SQL paged through the platform connection: titles order as one, three, two, so
			// page 2 of size 2 holds two. The finally block closes the template either way.
			assertEquals("[two]", column(api.getViewDatas("select doc_title from t_v7_doc order by doc_title", vp,
					jt, session), "doc_title").toString());
		} finally {
			jt.close();
		}
		// Without a JdbcTemplate the result is null.
		assertNull(api.getViewDatas("select 1", vp, null, session));

		String sql = "select * from t";
		// The offset is (page - 1) * size, so page 3 of size 10 gives offset 20.
		assertEquals(sql + " limit 10 offset 20", api.getQuerySQL(sql, 10, 3, DialectFactory.getDialect("h2")));
		// A size of Integer.MIN_VALUE leaves the SQL unchanged.
		assertEquals(sql, api.getQuerySQL(sql, Integer.MIN_VALUE, 3, DialectFactory.getDialect("h2")));
	}

	@Test
	public void categoriesByDept() {
		View v = api.getView(view, session);
		String roots = texts(api.getCategoryDataByDept(v, session, null, "dept_all", APP));
		// With no parent, dept_all answers root departments; the check uses contains, not an exact
		// list, and requires that no child appear.
		assertTrue(roots, roots.contains("v7 r1") && roots.contains("v7 r2") && !roots.contains("v7 c1"));
		assertEquals("[v7 c1, v7 c2]", texts(api.getCategoryDataByDept(v, session, r1, "dept_all", APP)));
		// dept_managed takes an empty parent as top level and lists both roots of the role.
		assertEquals("[v7 r1, v7 r2]", texts(api.getCategoryDataByDept(v, session, "", "dept_managed", APP)));
		assertEquals("[v7 c1, v7 c2]", texts(api.getCategoryDataByDept(v, session, r1, "dept_managed", APP)));
		// dept_business keeps only business departments: r1 among the roots, and c1 under r1.
		assertEquals("[v7 r1]", texts(api.getCategoryDataByDept(v, session, null, "dept_business", APP)));
		assertEquals("[v7 c1]", texts(api.getCategoryDataByDept(v, session, r1, "dept_business", APP)));
	}

	@Test
	public void categoriesByDbDictAndInput() {
		View v = api.getView(view, session);
		// With the flag true, years come newest first. The doc_kind='b' condition leaves only U2,
		// which gives 2024.
		assertEquals("[2024, 2023]", texts(api.getCategoryDataByDBSelf(v, session, "doc_date", true, null, null)));
		assertEquals("[2024]", texts(api.getCategoryDataByDBSelf(v, session, "doc_date", true, "doc_kind='b'", null)));
		ins("t_v7_doc", "doc_unid,doc_title,doc_kind,doc_date", "U4", "four", "c", null);
		try {
			// A null date becomes a null node after the years. U4 is removed in the finally block,
			// so other tests still see three documents.
			assertEquals("[2024, 2023, null]", texts(api.getCategoryDataByDBSelf(v, session, "doc_date", true, null, null)));
		} finally {
			Rows.update("delete from t_v7_doc where doc_unid='U4'");
		}
		// Dictionary children come back in their sort order.
		assertEquals("[Alpha, Beta]", texts(api.getCategoryDataByDict(v, session, "doc_kind", null)));
		assertEquals("[x, y]", texts(api.getCategoryDataByInput(v, "doc_title")));
		assertNull(api.getCategoryDataByInput(v, "doc_none"));
		// the view's form is gone: no categories, and the connection is closed
		int open = DataRows.connections();
		v.setFormUnid(unid());
		assertNull(api.getCategoryDataByDBSelf(v, session, "doc_date", true, null, null));
		assertEquals(open, DataRows.connections());
	}

	@Test
	public void converseDatas() throws Exception {
		View v = api.getView(view, session);
		List<Map<String, String>> rows = api.getViewDatas(v, api.getViewPage(v, session, page(1)), session, null);
		List<Map<String, String>> shown = api.converseDatas(v, ViewUtils.getFormItems(v), rows, session, null);
		// Dictionary values are shown by name: both page-1 rows, one and three, are kind a, which
		// shows as Alpha.
		assertEquals("[Alpha, Alpha]", column(shown, "doc_kind").toString());
		// The rows passed in keep their stored values, so the conversion does not change them.
		assertEquals("[a, a]", column(rows, "doc_kind").toString());

		View dv = api.getView(dbView, session);
		List<Map<String, String>> dbRows = api.getViewDatas(dv, api.getViewPage(dv, session, page(1)), session, null);
		// The DB_VIEW view returns one page of two rows.
		assertEquals(2, dbRows.size());
		// For the DB_VIEW view, the same list object comes back, with no conversion done.
		assertSame(dbRows, api.converseDatas(dv, ViewUtils.getFormItems(dv), dbRows, session, null));
		assertNotNull(api.converseDatasByInteraction(v, rows, session, null));
	}
}
