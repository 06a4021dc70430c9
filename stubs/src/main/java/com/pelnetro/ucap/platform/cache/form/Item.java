// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.cache.form;

import com.pelnetro.ucap.platform.itemshow.ItemShow;

/** A field of a form (row of ucap_item). */
public class Item {

	/** item_type of a whole number field */
	public static final String TYPE_NUMBER = "02";

	/** item_type of a decimal field */
	public static final String TYPE_DOUBLE = "03";

	private String unid;

	private String formUnid;

	private String nameEn;

	private String nameCn;

	private String type;

	private String length;

	private String sourceType;

	private String source;

	private String columnMap;

	private String isSingle;

	private String defaultType;

	private String defaultValue;

	private ItemShow itemShow;

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public String getFormUnid() {
		return formUnid;
	}

	public void setFormUnid(String formUnid) {
		this.formUnid = formUnid;
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public String getNameCn() {
		return nameCn;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getColumnMap() {
		return columnMap;
	}

	public void setColumnMap(String columnMap) {
		this.columnMap = columnMap;
	}

	public String getIsSingle() {
		return isSingle;
	}

	public void setIsSingle(String isSingle) {
		this.isSingle = isSingle;
	}

	public String getDefaultType() {
		return defaultType;
	}

	public void setDefaultType(String defaultType) {
		this.defaultType = defaultType;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public ItemShow getItemShow() {
		return itemShow;
	}

	public void setItemShow(ItemShow itemShow) {
		this.itemShow = itemShow;
	}
}
