/*
 * Exposes style lookups to callers: each public method delegates to the package-private
 * StyleManager, logs any ManageException, and returns null in place of throwing.
 */
package com.pelnetro.ucapx.style;

import com.pelnetro.ucap.platform.cache.style.Style;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 样式(主题)接口类
 * 
 */
public class StyleApi {
	private static final Log log = LogFactory.getLog(StyleApi.class);

	/**
	 * 取得表单的某个样式信息
	 * 
	 * @param unid
	 *            样式表的unid标识
	 * 
	 * @return 当前样式表bean行，出错时为空
	 */
	public Style getStyle(String unid) {
		// If UddiApi.getFnStatus is false for the "String" signature, this returns null before any
		// monitoring or lookup runs.
		if (!UddiApi.getFnStatus("String")) {
			return null;
		}
		// 性能监控模式
		Monitor.getInstance().monitorDebugMethod();
		// Stays null when the lookup throws.
		Style style = null;
		StyleManager sm = new StyleManager();
		try {
			style = sm.getStyle(unid);
		} catch (ManageException e) {
			log.error(e);
		}
		return style;
	}

	/**
	 * 取得所有样式信息
	 * 
	 * @return List 返回的所有样式信息
	 */
	public List<Style> getAllStyle() {
		// Unlike getStyle, there is no getFnStatus check or monitor call here.
		StyleManager sm = new StyleManager();
		List<Style> styleList = null;
		try {
			styleList = sm.getAllStyle();
		} catch (ManageException e) {
			log.error(e);
		}
		return styleList;
	}
}
