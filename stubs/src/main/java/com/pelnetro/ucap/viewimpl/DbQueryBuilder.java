// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.viewimpl;

import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.platform.authorized.view.View;
import com.pelnetro.ucap.platform.cache.form.Form;
import com.pelnetro.ucap.platform.cache.form.Item;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.resource.ResourceCache;
import com.pelnetro.ucap.resource.ResourceContext;
import com.pelnetro.ucap.resource.ResourceException;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.UcapRequest;

import java.util.List;

/**
 * The select of a view: its form's item columns from its form's table (joined to the flow form's table on
 * instance_doc_unid = the form's primary item when the view shows flow items), the extra conditions
 * (separated by ;) joined by and / or, then the view's own order.
 */
public class DbQueryBuilder {

	public String buildSelectSQL(View view, List<Item> items, Session session, UcapRequest request, String extraCon,
			boolean isAnd, JdbcTemplate appJt) throws ViewException, ResourceException, ManageException {
		if (items == null || items.isEmpty()) {
			throw new ViewException("the view " + view.getUnid() + " has no form items");
		}
		ResourceCache cache = ResourceContext.newInstance().getResourceCache("form");
		Form form = (Form) cache.getResource(items.get(0).getFormUnid());
		String table = form.getNameEn();
		StringBuilder sql = new StringBuilder("select ");
		columns(sql, table, items);
		if (view.isFlowItem()) {
			Form flow = (Form) cache.getResource(Form.FLOW_FORM_ID);
			String primary = null;
			for (Item item : items) {
				if (form.getPrimary() != null && form.getPrimary().contains(item.getUnid())) {
					primary = item.getNameEn();
				}
			}
			if (flow == null || primary == null) {
				throw new ViewException("the view " + view.getUnid() + " shows flow items, but there is no flow form"
						+ " or its form has no primary item");
			}
			if (flow.getItems() != null && !flow.getItems().isEmpty()) {
				sql.append(",");
				columns(sql, flow.getNameEn(), flow.getItems());
			}
			sql.append(" from ").append(table).append(" left join ").append(flow.getNameEn()).append(" on ")
					.append(flow.getNameEn()).append(".instance_doc_unid=").append(table).append(".").append(primary);
		} else {
			sql.append(" from ").append(table);
		}
		StringBuilder where = new StringBuilder();
		if (extraCon != null) {
			for (String con : extraCon.split(";")) {
				if (con.trim().length() > 0) {
					where.append(where.length() == 0 ? "" : isAnd ? " and " : " or ").append("(").append(con)
							.append(")");
				}
			}
		}
		if (where.length() > 0) {
			sql.append(" where ").append(where);
		}
		if (view.getOrderBy() != null && view.getOrderBy().trim().length() > 0) {
			sql.append(" order by ").append(view.getOrderBy());
		}
		return sql.toString();
	}

	private static void columns(StringBuilder sql, String table, List<Item> items) {
		for (int i = 0; i < items.size(); i++) {
			sql.append(i == 0 ? "" : ",").append(table).append(".").append(items.get(i).getNameEn());
		}
	}
}
