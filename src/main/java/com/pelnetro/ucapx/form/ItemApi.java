package com.pelnetro.ucapx.form;

import com.pelnetro.ucap.platform.cache.form.Item;
import com.pelnetro.ucap.platform.itemshow.ItemShow;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

import java.util.List;

import net.sf.json.JSONObject;

/**
 * <b>功能说明：表单生成字段层次</b>
 * <p>
 * 表单生成字段层次
 * </p>
 * 
 */
public class ItemApi {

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
		//判断UDDI开关
		if(!UddiApi.getFnStatus("String,List<Item>")){
			// When the switch is off this returns null. getItemByUnid shares the
			// "String,List<Item>" key, so one switch controls both lookups.
			return null;
		}
		
		Monitor.getInstance().monitorDebugMethod();
		
		ItemManager im = new ItemManager();
		
		return im.getItem(nameEn, itemList);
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
		//判断UDDI开关
		if(!UddiApi.getFnStatus("String,List<Item>")){
			return null;
		}
		
		Monitor.getInstance().monitorDebugMethod();
		
		ItemManager im = new ItemManager();
		
		return im.getItemByUnid(unid, itemList);
	}

	/**
	 * 设置字段格式
	 * 
	 * @param item
	 *            字段
	 */
	public void setItemShow(Item item) {
		//判断UDDI开关
		if(!UddiApi.getFnStatus("Item")){
			// When the switch is off the item is left unchanged.
			return;
		}
		
		Monitor.getInstance().monitorDebugMethod();
		
		ItemManager im = new ItemManager();
		
		im.setItemShow(item);
	}

	/**
	 * 将字段类型转换为html代码
	 * 
	 * @param itemShow
	 *            itemShow
	 * @return html代码
	 */
	public String getHtmlStr(ItemShow itemShow) {
		//判断UDDI开关
		if(!UddiApi.getFnStatus("ItemShow")){
			// getItemShowJson uses the same "ItemShow" key.
			return null;
		}
		
		Monitor.getInstance().monitorDebugMethod();
		
		ItemManager im = new ItemManager();
		
		return im.getHtmlStr(itemShow);
	}

	/**
	 * 将字段类型转换为json对象
	 * 
	 * @param itemShow
	 *            itemShow
	 * @return json对象
	 */
	public JSONObject getItemShowJson(ItemShow itemShow) {
		//判断UDDI开关
		if(!UddiApi.getFnStatus("ItemShow")){
			return null;
		}
		
		Monitor.getInstance().monitorDebugMethod();
		
		ItemManager im = new ItemManager();
		
		return im.getItemShowJson(itemShow);
	}

	/**
	 * 将json对象转换为html代码
	 * 
	 * @param json
	 *            json对象
	 * @return html代码
	 */
	public String getHtmlStr(JSONObject json) {
		//判断UDDI开关
		if(!UddiApi.getFnStatus("JSONObject")){
			return null;
		}
		
		Monitor.getInstance().monitorDebugMethod();
		
		ItemManager im = new ItemManager();
		
		return im.getHtmlStr(json);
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
		//判断UDDI开关
		if(!UddiApi.getFnStatus("Item,String")){
			return null;
		}
		
		Monitor.getInstance().monitorDebugMethod();
		
		ItemManager im = new ItemManager();
		
		return im.getCn(item, value);
	}

	/**
	 * 获取字段默认值
	 * @param item
	 *            字段
	 * @param session 
	 *            业务session
	 * @return 默认值
	 */
	public String getDefaultValue(Item item, Session session) {
		//判断UDDI开关
		if(!UddiApi.getFnStatus("Item,Session")){
			// Unlike the other methods here, this returns "" rather than null when switched off,
			// matching the empty result for no default value.
			return "";
		}
		
		Monitor.getInstance().monitorDebugMethod();
		
		ItemManager im = new ItemManager();
		
		return im.getDefaultValue(item, session);
	}

}
