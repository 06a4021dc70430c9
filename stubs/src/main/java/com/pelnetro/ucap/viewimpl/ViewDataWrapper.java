// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.viewimpl;

import com.pelnetro.ucap.db.JDBCTool;
import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.platform.authorized.view.View;
import com.pelnetro.ucap.platform.cache.form.Item;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.resource.ResourceException;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.UcapRequest;

import java.sql.SQLException;
import java.util.List;

public class ViewDataWrapper {

	/** The request parameter that holds the current page (from 1; 1 when absent). */
	public static final String PAGE_PARAMETER = "page";

	/** The page of the view the request asks for: the view's page size and the count of all its rows. */
	public static ViewPage getViewPage(View view, List<Item> items, Session session, UcapRequest request,
			String extraCon, boolean isAnd, JdbcTemplate appJt) throws ViewException, ResourceException,
			ManageException {
		String sql = new DbQueryBuilder().buildSelectSQL(view, items, session, request, extraCon, isAnd, appJt);
		int order = sql.toLowerCase().indexOf(" order by ");
		if (order > 0) {
			sql = sql.substring(0, order);
		}
		ViewPage vp = new ViewPage();
		vp.setCountPerPage(view.getCountPerPage());
		String page = request == null ? null : request.getParameter(PAGE_PARAMETER);
		vp.setCurrentPageCount(page == null || page.trim().length() == 0 ? 1 : Integer.parseInt(page.trim()));
		JdbcTemplate jt = appJt != null ? appJt : JDBCTool.getPlatformDBTool();
		try {
			vp.setTotalCount(Integer.parseInt(jt.queryForArray("select count(*) from (" + sql + ") v")[1][0]));
		} catch (SQLException e) {
			throw new ViewException(e.getMessage() + " SQL:" + sql, e);
		} finally {
			if (appJt == null) {
				jt.close();
			}
		}
		return vp;
	}
}
