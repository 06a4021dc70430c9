/*
 * Wraps the platform cache StyleManager. Each method creates a new platform manager, returns its
 * doFindByUnid or doFindAll result, and passes ManageException up to StyleApi.
 */
package com.pelnetro.ucapx.style;

import com.pelnetro.ucap.platform.cache.style.Style;
import com.pelnetro.ucap.resource.ManageException;

import java.util.List;

/**
 * 样式管理类,提供对样式方面的操作及控制
 * 
 */
class StyleManager {

	/**
	 * 根据unid标识查找某个样式表bean
	 * 
	 * @param unid
	 *            样式表的unid标识
	 * 
	 * @return 当前样式表bean行
	 * @throws ManageException
	 */
	public Style getStyle(String unid) throws ManageException {
		// A new platform manager is built on each call, so none is kept between calls.
		com.pelnetro.ucap.platform.cache.style.StyleManager sm = new com.pelnetro.ucap.platform.cache.style.StyleManager();
		return sm.doFindByUnid(unid);
	}

	/**
	 * 取得所有样式信息
	 * 
	 * @return List 返回的所有样式信息
	 * @throws ManageException
	 */
	public List<Style> getAllStyle() throws ManageException {
		com.pelnetro.ucap.platform.cache.style.StyleManager sm = new com.pelnetro.ucap.platform.cache.style.StyleManager();
		return sm.doFindAll();
	}
}
