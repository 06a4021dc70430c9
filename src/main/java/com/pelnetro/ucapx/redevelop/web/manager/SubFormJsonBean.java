/*
 * One entry of the posted forms array: its form unid, document unid, raw items object and change
 * flag.
 */
package com.pelnetro.ucapx.redevelop.web.manager;

import net.sf.json.JSONObject;

public class SubFormJsonBean {

	private String formUnid;
	private String docUnid;
	/**
	 * Kept as the posted JSON object, not split into fields.
	 */
	private JSONObject itemsJson;
	/**
	 * Parsed from the ucapBeanFlg code by FormInterfaceManager; unknown codes become Default.
	 */
	private FormBeanFlag ucapBeanFlg;
	
	public String getFormUnid() {
		return formUnid;
	}
	public void setFormUnid(String formUnid) {
		this.formUnid = formUnid;
	}
	public String getDocUnid() {
		return docUnid;
	}
	public void setDocUnid(String docUnid) {
		this.docUnid = docUnid;
	}
	public JSONObject getItemsJson() {
		return itemsJson;
	}
	public void setItemsJson(JSONObject itemsJson) {
		this.itemsJson = itemsJson;
	}
	public FormBeanFlag getUcapBeanFlg() {
		return ucapBeanFlg;
	}
	public void setUcapBeanFlg(FormBeanFlag ucapBeanFlg) {
		this.ucapBeanFlg = ucapBeanFlg;
	}
	
}
