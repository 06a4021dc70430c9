/*
 * Loads forms from the platform's "form" resource cache, either one by unid or all forms of a
 * module. The module lookup first queries ucap_form for the form unids, then fetches each form
 * through the same cache lookup.
 */
package com.pelnetro.ucapx.form;

import com.pelnetro.ucap.db.JDBCTool;
import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.platform.cache.form.Form;
import com.pelnetro.ucap.resource.ResourceCache;
import com.pelnetro.ucap.resource.ResourceContext;
import com.pelnetro.ucap.resource.ResourceException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CommonFormManager {

	private static final Log log = LogFactory.getLog(CommonFormManager.class);
	
	public Form getForm(String formUnid) {
		ResourceContext rc = ResourceContext.newInstance();
		try {
			ResourceCache cache = rc.getResourceCache("form");
			// A ResourceException is printed and yields null, the same result a caller gets for
			// any null from the cache.
			return (Form) cache.getResource(formUnid);
		} catch (ResourceException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public List<Form> getFormListByModule(String moduleId){
		List<Form> formList = null;
		StringBuilder selectSql = new StringBuilder();
		selectSql.append("select form_unid from ucap_form t ");
		// A null moduleId is appended by StringBuilder as the text null, so the query then
		// compares against the literal 'null' instead of failing.
		selectSql.append("where t.form_module_unid='");
		// escape single quotes so the id cannot break out of the literal
		selectSql.append(moduleId == null ? null : moduleId.replace("'", "''"));
		selectSql.append("'");
		JdbcTemplate jt = JDBCTool.getPlatformDBTool();
		try {
			jt.open();
			String[][] rs = jt.queryForArray(selectSql.toString());
			// first row holds the column headers
			if (rs != null && rs.length > 1) {
				formList = new ArrayList<Form>();
				// Starting at index 1 skips the header row, and column 0 of each row is a form
				// unid; for example, a three-row result gives two forms.
				for (int i = 1; i < rs.length; i++) {
					Form form = this.getForm(rs[i][0]);
					// 表单读取出错时整体返回空，不把空表单放进列表
					if (form == null) {
						return null;
					}
					formList.add(form);
				}
			}
		} catch (SQLException e) {
			log.error(e);
		} finally {
			// An SQLException from open or the query is logged and leaves formList null. The
			// finally block closes the template on every path, including the early return.
			jt.close();
		}
		// The result is null, not an empty list, when the array is null or holds only the header
		// row.
		return formList;
		
	}
	
}
