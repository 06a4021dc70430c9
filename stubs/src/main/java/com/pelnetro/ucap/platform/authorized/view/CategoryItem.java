// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.view;

/** A category of a view (row of ucap_category_item) on one of its items. */
public class CategoryItem {

	private String unid;

	private String viewUnid;

	private String itemNameEn;

	private String itemType;

	private String itemValue;

	private String itemSort;

	private int beginIndex;

	private int endIndex;

	private int sort;

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public String getViewUnid() {
		return viewUnid;
	}

	public void setViewUnid(String viewUnid) {
		this.viewUnid = viewUnid;
	}

	/** The column the category is on. */
	public String getItemNameEn() {
		return itemNameEn;
	}

	public void setItemNameEn(String itemNameEn) {
		this.itemNameEn = itemNameEn;
	}

	/** The source of the categories: 05 managed departments, 06 managed business departments... */
	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	/** Dictionary unid or comma-separated values, after the type. */
	public String getItemValue() {
		return itemValue;
	}

	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
	}

	/** 01 ascending, 02 descending. */
	public String getItemSort() {
		return itemSort;
	}

	public void setItemSort(String itemSort) {
		this.itemSort = itemSort;
	}

	public int getBeginIndex() {
		return beginIndex;
	}

	public void setBeginIndex(int beginIndex) {
		this.beginIndex = beginIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}
}
