// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.view;

import java.util.List;

/** A view (row of ucap_view): the rows of its form, a page at a time, with its category items. */
public class View {

	private String unid;

	private String name;

	private String belongToApp;

	private String formUnid;

	private int countPerPage;

	private String orderBy;

	private String sourceType;

	private boolean flowItem;

	private List<CategoryItem> categoryItems;

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBelongToApp() {
		return belongToApp;
	}

	public void setBelongToApp(String belongToApp) {
		this.belongToApp = belongToApp;
	}

	public String getFormUnid() {
		return formUnid;
	}

	public void setFormUnid(String formUnid) {
		this.formUnid = formUnid;
	}

	public int getCountPerPage() {
		return countPerPage;
	}

	public void setCountPerPage(int countPerPage) {
		this.countPerPage = countPerPage;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	/** SourceType name: DB_TABLE (or empty) or DB_VIEW. */
	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	/** Whether the view shows the flow form's items too. */
	public boolean isFlowItem() {
		return flowItem;
	}

	public void setFlowItem(boolean flowItem) {
		this.flowItem = flowItem;
	}

	public List<CategoryItem> getCategoryItems() {
		return categoryItems;
	}

	public void setCategoryItems(List<CategoryItem> categoryItems) {
		this.categoryItems = categoryItems;
	}
}
