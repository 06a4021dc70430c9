// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.viewimpl;

import com.pelnetro.ucap.db.JDBCTool;
import com.pelnetro.ucap.frame.util.GlobalUtils;
import com.pelnetro.ucap.interactionimpl.InteractionException;
import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.page.DialectFactory;
import com.pelnetro.ucap.platform.authorized.view.View;
import com.pelnetro.ucap.platform.cache.form.Item;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.resource.ResourceException;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.UcapRequest;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The rows of a view and their conversion for display. */
public class ViewDataManager {

	private final UcapRequest request;

	public ViewDataManager(Session session, UcapRequest request, View view) throws ViewException {
		if (view == null) {
			throw new ViewException("no view");
		}
		this.request = request;
	}

	/**
	 * The rows of page currentPage (from 1, of perPage rows; all rows when either is not positive) of the sql,
	 * each as item name -> value for the items given.
	 */
	public List<Map<String, String>> getViewDatas(String sql, List<Item> items, int perPage, int currentPage,
			JdbcTemplate jt, Session session) throws ViewException, InteractionException {
		JdbcTemplate t = jt != null ? jt : JDBCTool.getPlatformDBTool();
		List<Map<String, String>> rows;
		try {
			if (perPage > 0 && currentPage > 0) {
				sql = DialectFactory.getDialect(t.getDbType()).getLimitString(sql, perPage * (currentPage - 1) + 1,
						perPage * currentPage);
			}
			rows = t.queryForList(sql);
		} catch (SQLException e) {
			throw new ViewException(e.getMessage() + " SQL:" + sql, e);
		} finally {
			if (jt == null) {
				t.close();
			}
		}
		List<Map<String, String>> datas = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows) {
			Map<String, String> data = new LinkedHashMap<String, String>();
			for (Item item : items) {
				data.put(item.getNameEn(), row.get(item.getNameEn().toLowerCase()));
			}
			datas.add(data);
		}
		return datas;
	}

	/**
	 * The rows with the stored values turned into display text: dictionary codes (source type 03) into their
	 * names, user unids (20) into display names.
	 */
	public List<Map<String, String>> converseInForm(List<Item> items, List<Map<String, String>> datas,
			Session session) throws ResourceException, ManageException {
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : datas) {
			Map<String, String> data = new LinkedHashMap<String, String>(row);
			for (Item item : items) {
				String value = row.get(item.getNameEn());
				if (value == null || value.length() == 0) {
					continue;
				}
				if ("03".equals(item.getSourceType())) {
					StringBuilder text = new StringBuilder();
					for (String code : value.split(",")) {
						text.append(text.length() == 0 ? "" : ",").append(
								GlobalUtils.getDicTextByValue(code, item.getSource(), session));
					}
					data.put(item.getNameEn(), text.toString());
				} else if ("20".equals(item.getSourceType())) {
					data.put(item.getNameEn(), GlobalUtils.getDisplayName(item, request, value, ","));
				}
			}
			result.add(data);
		}
		return result;
	}

	/** A database view's rows are shown as they are. */
	public List<Map<String, String>> converseInDBView(List<Map<String, String>> datas, Session session) {
		return datas;
	}

	/** The stand-in's views define no interactions: the rows as they are. */
	public List<Map<String, String>> converseInInteraction(List<Map<String, String>> datas)
			throws InteractionException {
		return datas;
	}
}
