/*
 * Backs AppApi by delegating reads to the platform's own AppManager and writing updates as
 * generated SQL. The list reads catch ManageException, print it and return null. An update
 * serializes the App to JSON, builds an UPDATE statement from it and runs it through SqlUtils.
 * saveNameEn combines a read with an update.
 */
package com.pelnetro.ucapx.app;

import com.pelnetro.ucap.frame.util.BeanManager;
import com.pelnetro.ucap.platform.authorized.app.App;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucapx.utils.SqlUtils;

import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

class AppManager {
	public static String FIELD_PREFIX = "app_";
	public static String TABLE_NAME = "ucap_app";
	/**
	 * Derived from the prefix: "app_" + "unid" gives "app_unid", so FIELD_PREFIX must be
	 * initialized before this line.
	 */
	public static String PK_NAME = FIELD_PREFIX + "unid";
	
	public App getApp(String appUnid){
		com.pelnetro.ucap.platform.authorized.app.AppManager appManager = new com.pelnetro.ucap.platform.authorized.app.AppManager();
		App app = appManager.getAppByResourceUnid(appUnid); 
		return app;
	}

	public List<App> getAppList(Session $session) {	
		com.pelnetro.ucap.platform.authorized.app.AppManager appManager = new com.pelnetro.ucap.platform.authorized.app.AppManager();
		List<App> appList = null;
		try {
			appList = appManager.getAppBySession($session);
		} catch (ManageException e) {
			e.printStackTrace();
		}
		return appList;
	}
	
	public List<App> getAppListExceptPlat(){
		com.pelnetro.ucap.platform.authorized.app.AppManager appManager = new com.pelnetro.ucap.platform.authorized.app.AppManager();
		List<App> appList = null;
		try {
			appList = appManager.getAssignApp();
		} catch (ManageException e) {
			e.printStackTrace();
		}
		return appList;
	}
	
	/**
	 * An empty or null unid returns false without touching the database. Otherwise the app is
	 * loaded, its English name replaced and the whole record rewritten.
	 */
	public boolean saveNameEn(String nameEn, String appUnid) {
		if (StringUtils.isEmpty(appUnid)) {
			return false;
		}
		App app = getApp(appUnid);
		app.setNameEn(nameEn);
		return update(app);
	}
	
	public boolean update(App app) {
		JSONObject json = JSONObject.fromObject(app);
		// BeanManager builds the statement from the App's JSON properties for ucap_app, keyed on
		// app_unid with the app's unid. The last argument names three properties that are passed
		// to the builder separately.
		String sql = BeanManager.getUpdateSql(json, FIELD_PREFIX, 
				TABLE_NAME, PK_NAME, app.getUnid(), "isforbit,belongToUsers,attrFileSizeMax");
		// The result is whatever SqlUtils reports for executing that single statement.
		return SqlUtils.doExecuteSql(sql);
	}
}
