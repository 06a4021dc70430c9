/*
 * Finds form items in a list by English name or unid, attaches display settings from
 * ItemShowManager when an item lacks them, and renders those settings as an HTML attribute string.
 * To render, it first turns the settings into a JSON object with some properties dropped, renamed
 * or filtered out. It also turns stored values into display text for source types "03" and "20",
 * and resolves default values, reading session personal data when the default type is "02". The
 * class holds no state, so each method works only on its arguments.
 */
package com.pelnetro.ucapx.form;

import com.pelnetro.ucap.frame.util.GlobalUtils;
import com.pelnetro.ucap.platform.cache.form.Item;
import com.pelnetro.ucap.platform.itemshow.ItemShow;
import com.pelnetro.ucap.platform.itemshow.ItemShowManager;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.JsonUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.util.PropertyFilter;

import org.apache.commons.lang.StringUtils;

class ItemManager {

	/**
	 * 根据字段英文名获取字段
	 * 
	 * @param nameEn
	 *            字段英文名
	 * @param itemList
	 *            字段列表
	 * @return 字段
	 */
	public Item getItem(String nameEn, List<Item> itemList) {
		// Linear scan in which the first item whose English name matches, ignoring case, wins; an
		// empty list gives null.
		for (Item item : itemList) {
			if (item.getNameEn().equalsIgnoreCase(nameEn)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * 根据字段unid获取字段
	 * 
	 * @param unid
	 *            字段unid
	 * @param itemList
	 *            字段列表
	 * @return 字段
	 */
	public Item getItemByUnid(String unid, List<Item> itemList) {

		for (Item item : itemList) {
			// Same first-match, case-insensitive scan as getItem, but compared against the item
			// unid.
			if (item.getUnid().equalsIgnoreCase(unid)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * 设置字段格式
	 * 
	 * @param item
	 *            字段
	 */
	public void setItemShow(Item item) {
		ItemShow itemShow = item.getItemShow();
		// An existing display setting is kept; the lookup by form unid runs only when none is
		// attached.
		if (itemShow == null) {
			ItemShowManager ism = new ItemShowManager();
			Map<String, ItemShow> itemShowMap = ism.getItemShowMapByUnid(item
					.getFormUnid());
			// If the form's map has no entry for this item's unid, the item is left without
			// display settings.
			if (itemShowMap != null
					&& itemShowMap.containsKey(item.getUnid())) {
				itemShow = itemShowMap.get(item.getUnid());
				item.setItemShow(itemShow);
			}
		}

	}

	/**
	 * 将字段类型转换为html代码
	 * 
	 * @param itemShow
	 * @return html代码
	 */
	public String getHtmlStr(ItemShow itemShow) {

		JSONObject json = getItemShowJson(itemShow);

		return getHtmlStr(json);
	}

	/**
	 * 将字段类型转换为json对象
	 * 
	 * @param itemShow
	 * @return json对象
	 */
	public JSONObject getItemShowJson(ItemShow itemShow) {
		if (itemShow != null) {
			JsonConfig jsonConfig = new JsonConfig();
			String[] itemShowExcludes = { "itemUnid", "unid",
					"dictionaryType", "chinese" };
			JsonUtil.filterPropertyInClass(jsonConfig, ItemShow.class,
					itemShowExcludes);
			// The tip property is written under the JSON key qtip instead.
			String[] nameArr = { "tip" };
			String[] newNameArr = { "qtip" };
			JsonUtil.registerJsonPropertyName(jsonConfig, ItemShow.class,
					nameArr, newNameArr);
			// 去掉没用的属性如readonly=false及空值
			jsonConfig.setJsonPropertyFilter(new PropertyFilter() {

				public boolean apply(Object source, String name, Object value) {

					// A readOnly of false is dropped, so only readOnly=true ever reaches the
					// output.
					if (name.equalsIgnoreCase("readOnly")) {
						if ((Boolean) value == false) {
							return true;
						}
					}

					// Null and empty-string values are dropped, so no attribute is written for an
					// unset property.
					if (value == null || value.equals("")) {
						return true;
					} else {
						return false;
					}
				}
			});
			JSONObject itemShowJson = JSONObject.fromObject(itemShow,
					jsonConfig);
			return itemShowJson;
		}

		return null;
	}

	/**
	 * 将json对象转换为html代码
	 * 
	 * @param json
	 *            json对象
	 * @return html代码
	 */
	public String getHtmlStr(JSONObject json) {
		if (json == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		// Each remaining key becomes key="value" plus a trailing space, with the value passed
		// through FormUtils.escapeHtml; the order follows json.keys().
		for (Iterator<String> iterator = json.keys(); iterator.hasNext();) {

			String key = iterator.next();
			sb.append(key).append("=\"").append(FormUtils.escapeHtml(json.get(key))).append("\" ");
		}

		return sb.toString();
	}

	/**
	 * 将字段值以html形式显示
	 * 
	 * @param item
	 *            字段
	 * @param value
	 *            字段的值
	 * @return 格式化后的值
	 */
	public String getCn(Item item, String value) {

		if (StringUtils.isEmpty(value)) {
			return "";
		}

		String str = "";

		// For "03", each comma-separated value is looked up as dictionary text in
		// item.getSource(), and the texts are joined with commas; for example "1,2" gives text(1)
		// + "," + text(2).
		if (item.getSourceType().equals("03")) {
			String[] dicValueArr = value.split(",");
			for (String dicValue : dicValueArr) {
				str += GlobalUtils.getDicTextByValue(dicValue, item.getSource(),
						null)
						+ ",";
			}

			// Strips the comma added after the last text.
			str = str.substring(0, str.length() - 1);
			return str;

		} else if (item.getSourceType().equals("20")) {

			str = GlobalUtils.getDisplayName(item, null, value, ",");
			return str;

		} else {
			// Source types other than "03" and "20" yield an empty string.
			return str;

		}

	}

	/**
	 * 获取字段默认值
	 * @param item 字段
	 * @param session 业务session
	 * @return 默认值
	 */
	public String getDefaultValue(Item item, Session session) {
		if (StringUtils.isEmpty(item.getDefaultValue())) {
			return "";
		}

		String value = "";
		// For type "02" the default value is a key into the session's personal data, so the result
		// is empty when there is no session.
		if (item.getDefaultType().equals("02")) {

			if (session == null) {
				return "";
			}

			value = session.getPersonalSession().get(session,
					item.getDefaultValue());

		} else {
			value = item.getDefaultValue();
		}

		return value;

	}

}
