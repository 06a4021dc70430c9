/*
 * Static helpers that query and edit an in-memory UDDIMain: component enabled flags, per-type
 * disabled-class records with their disabled functions, and lookups into each component's
 * published Component description. Every lookup starts from getUDDIComponent, a linear search by
 * package name. The status getters treat anything not found as enabled, so the configuration only
 * needs to record what is switched off. Setters change the beans in place and return false when
 * the component or type cannot be resolved; the methods write no file, and writing changes out is
 * done through UDDIXmlFactory.saveSettings.
 */
package com.pelnetro.ucapx.redevelop.uddi.util;

import com.pelnetro.ucapx.redevelop.uddi.bean.component.Component;
import com.pelnetro.ucapx.redevelop.uddi.bean.component.Function;
import com.pelnetro.ucapx.redevelop.uddi.bean.component.Param;
import com.pelnetro.ucapx.redevelop.uddi.bean.component.UDDIClass;
import com.pelnetro.ucapx.redevelop.uddi.bean.component.UDDIReturn;
import com.pelnetro.ucapx.redevelop.uddi.bean.main.DisableClass;
import com.pelnetro.ucapx.redevelop.uddi.bean.main.UDDIComponent;
import com.pelnetro.ucapx.redevelop.uddi.bean.main.UDDIMain;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于处理设置对象UDDIMain的工具类，如它的查询类、修改类、删除类功能等
 */
public class UDDIConfigUtils {

	/**
	 * 根据给定的包名获取UDDIComponent对象
	 * @param configBean:配置信息的实体类
	 * @param packageName:包名
	 * @return UDDIComponent
	 */
	public static UDDIComponent getUDDIComponent(UDDIMain configBean, String packageName) {
		// packageName must be non-null because equals is called on it; with duplicate package
		// names the first match wins.
		for( UDDIComponent item : configBean.getComponents() ){
			if( packageName.equals( item.getPackageName() ) ){
				return item;
			}
		}
		// Null for an unknown package, which the getters below turn into true and the setters into
		// false.
		return null;
	}
	
	/**
	 * 获取某个组件的状态
	 * @param configBean:配置信息的实体类
	 * @param packageName：包名
	 * @return boolean
	 */
	public static boolean getComponentStatus(UDDIMain configBean,String packageName) {
		UDDIComponent item = getUDDIComponent(configBean,packageName);
		if( item == null ){
			// An unknown package reports enabled, so a component is off only when its
			// configuration says so.
			return true;
		}else{
			return item.getComponentEnabled();
		}
	}
	
	/**
	 * 设置某个组件的状态
	 * @param configBean:配置信息的实体类
	 * @param packageName：包名
	 * @return boolean
	 */
	public static boolean setComponentStatus(UDDIMain configBean,String packageName,boolean status) {
		UDDIComponent item = getUDDIComponent(configBean,packageName);
		if (item != null) {
			item.setComponentEnabled(status);
			return true;
		} else {
			// The setter never creates a missing component; false means none matched.
			return false;
		}
	}
	/**
	 * 设置某个组件的ApiType接口状态
	 * @param configBean:配置信息的实体类
	 * @param packageName：包名
	 * @param type:组件类型，枚举APIType
	 * @param status:boolean，true表示可用，反之false
	 * @return boolean
	 */
	public static boolean setAPITypeStatus(UDDIMain configBean,String packageName,APIType type,boolean status) {
		UDDIComponent item = getUDDIComponent(configBean,packageName);
		if (item != null) {
			// Only Java and WebService have flags; JavaScript or a null type makes both equals
			// checks fail and the method returns false.
			if( APIType.Java.equals(type) ){
				item.setJavaEnabled(status);
				return true;
			}else if( APIType.WebService.equals(type) ){
				item.setWebServiceEnabled(status);
				return true;
			}
		}
		return false;
	}
	/**
	 * 获取某个组件的ApiType接口状态
	 * @param configBean:配置信息的实体类
	 * @param packageName：包名
	 * @param type:组件类型
	 * @return boolean
	 */
	public static boolean getAPITypeStatus(UDDIMain configBean,String packageName,APIType type){
		UDDIComponent item = getUDDIComponent(configBean,packageName);
		if(item != null) {
			if( APIType.Java.equals(type) ){
				return item.getJavaEnabled();
			}else if( APIType.WebService.equals(type) ){
				return item.getWebServiceEnabled();
			}
		}
		// Reached for an unknown component and for JavaScript, both of which report enabled.
		return true;
	}

	/**
	 * 设置组件内某个类（Java or WebService）可用性为指定的状态
	 * @param configBean:配置信息的实体类
	 * @param packageName：包名
	 * @param type:组件类型
	 * @param className:类名
	 * @param status：需要设置的状态
	 * @return boolean
	 */
	public static boolean setClassStatus(UDDIMain configBean,String packageName,APIType type, String className, boolean status) {
		//获得目标组件中沾有的禁用类的列表
		List<DisableClass> classList = getDisableClassList(configBean,packageName,type);
		// Null here means a missing component, a JavaScript type, or a component with no list yet
		// for this type; the second lookup separates the first case.
		if( classList == null ){
			UDDIComponent item = getUDDIComponent(configBean,packageName);
			if( item == null ){
				return false;
			}
			classList = new ArrayList<DisableClass>();
			DisableClass tmpDisableClass = new DisableClass();
			
			tmpDisableClass.setName( className );
			tmpDisableClass.setEnabled(status);
			classList.add(tmpDisableClass);
			
			// A JavaScript type matches neither branch, so nothing is stored and the method falls
			// through to false.
			if( APIType.Java.equals(type) ){
				item.setJava(classList);
				return true;
			}else if( APIType.WebService.equals(type) ){
				item.setWebService(classList);
				return true;
			}
		}else{

			// Looks the class up by name again through getDisableClass, which returns the first
			// record with that name.
			DisableClass disableClass = getDisableClass(configBean,packageName,type,className);
			if( disableClass == null ){
				disableClass = new DisableClass();
				disableClass.setName( className );
				disableClass.setEnabled(status);
				classList.add(disableClass);
				return true;
			}else{
				// An existing record is updated in place, so its disabled-function list is kept.
				disableClass.setEnabled(status);
				return true;
			}
		}
		return false;
	}

	/**
	 * 设置组件内某个类的功能（Java or WebService）可用性为指定的状态
	 * @param configBean:配置信息的实体类
	 * @param packageName：包名
	 * @param type:组件类型
	 * @param className:类名
	 * @param fnName :功能名
	 * @param status：需要设置的状态
	 * @return boolean
	 */
	public static boolean setFunctionStatus(UDDIMain configBean,String packageName,APIType type, String className,String fnName, boolean status) {

		//获得目标组件中沾有的禁用类的列表
		List<DisableClass> classList = getDisableClassList(configBean,packageName,type);

		// A disabled function can only be stored under a class record, so one is created with
		// enabled true when missing. Example: fn "save" in class "A" set to false with no record:
		// setClassStatus adds A as enabled, the second lookup finds it, an empty list is attached
		// and "save" is added; getFunctionStatus then gives false while getClassStatus stays true.
		DisableClass disableClass = getDisableClass(configBean,packageName,type,className);
		if( classList == null || disableClass == null){
			// The return value is ignored; the second lookup below detects failure, which happens
			// for a missing component or a JavaScript type.
			setClassStatus(  configBean, packageName, type,  className,  true);
		}
		disableClass = getDisableClass(configBean,packageName,type,className);
		if( disableClass == null ){
			return false;
		}
			
		List<String> disableFnList =disableClass.getDisableFunctions();
		if( disableFnList == null ){
			disableFnList = new ArrayList<String>();
			disableClass.setDisableFunctions(disableFnList);
		}
			
		// Returning right after remove is what stops the for-each from continuing over the list it
		// has just changed.
		for( String itemName : disableFnList ){
			if( itemName.equals(fnName) ){
				// Removing enables the function; setting false when it is already listed leaves
				// the list unchanged, so this method never adds duplicates.
				if( status == true ){
					//若设为可用，则去除此不可用标识记录
					disableFnList.remove(itemName);
					return true;
				}else{
					return true;
				}
			}
		}
		// Once a record exists the result is always true; false comes only from a record that
		// could not be obtained.
		if( status == false ){
			//若不可用时，添加此不可用标识记录
			disableFnList.add(fnName);
			return true;
		}else{
			return true;
		}
	}

	/**
	 * 获取禁用类的集合（Java或者WebService）
	 * @param configBean:配置信息的实体类
	 * @param packageName：包名
	 * @param type:组件类型
	 * @return List<DisableClass>
	 */
	public static List<DisableClass> getDisableClassList(UDDIMain configBean,String packageName,APIType type){
		//获取要设置的目标UDDIComponent组件对象
		UDDIComponent item = getUDDIComponent(configBean,packageName);
		if( item == null ){
			return null;
		}
		
		List<DisableClass> classList = null;
		// type must be non-null here, since equals is called on it.
		if( type.equals(APIType.Java) ){
			classList = item.getJava();
		}else if( type.equals(APIType.WebService) ){
			classList = item.getWebService();
		}
		// Null for JavaScript, because disabled-class lists exist only for Java and WebService.
		return classList;
	}
	
	/**
	 * 获取目标禁用类
	 * @param configBean:配置信息的实体类
	 * @param packageName：包名
	 * @param type:组件类型
	 * @param className:类名
	 * @return DisableClass
	 */
	public static DisableClass getDisableClass(UDDIMain configBean,String packageName,APIType type, String className){
		List<DisableClass> classList = getDisableClassList(configBean,packageName,type);
		if( classList == null ){
			return null;
		}
		for( DisableClass item : classList ){
			// Exact, case-sensitive match on the record name; className must be non-null.
			if( className.equals(item.getName()) ){
				return item;
			}
		}
		return null;
	}
	
	/**
	 * 获取组件中禁用类的状态
	 * @param configBean:配置信息的实体类
	 * @param packageName：包名
	 * @param type:组件类型
	 * @param className:类名
	 * @return boolean
	 */
	public static boolean getClassStatus(UDDIMain configBean,String packageName,APIType type, String className){
		DisableClass item = getDisableClass(configBean,packageName,type,className);
		if( item == null ){
			// No record for the class means it is enabled.
			return true;
		}else{
			// Only the record's own flag counts; disabled functions under it do not change the
			// class status.
			return item.getEnabled();
		}
	}
	
	/**
	 * 获取组件中禁用类功能的状态
	 * @param configBean:配置信息的实体类
	 * @param packageName：包名
	 * @param type:组件类型
	 * @param className:类名
	 * @param fnName :功能名
	 * @return boolean
	 */
	public static boolean getFunctionStatus(UDDIMain configBean,String packageName,APIType type, String className,String fnName){
		DisableClass item = getDisableClass(configBean,packageName,type,className);
		if( item == null ){
			// Without a class record every function is enabled; only names listed in the record
			// count as disabled.
			return true;
		}
		List<String> disableFnList = item.getDisableFunctions();
		
		if( disableFnList == null ){
			return true;
		}
		for( String tmpFnName : disableFnList ){
			if( fnName.equals(tmpFnName) ){
				return false;
			}
		}
		return true;
	}
	
	/***********************************************************************************/
	/***********************************************************************************/
	//以下为从Component中取得发布的所需信息
	
	/**
	 * 获取组件配置对象
	 * @param configBean:配置信息的实体类
	 * @param packageName：包名
	 * @return Component
	 */
	public static Component getComponent(UDDIMain configBean, String packageName){

		Component component = null;
		UDDIComponent item = getUDDIComponent(configBean,packageName);
		if( item != null ){
			// Returns whatever descriptor the component holds, which may itself be null.
			component = item.getComponent();
		}
		return component;
	}

	/**
	 * 根据组件类型字符串获取组件类型枚举对象
	 * @param tp：组件类型字符串
	 * @return APIType
	 */
	public static APIType getAPIType(String tp){
		// Exact, case-sensitive match to the constant names: "WebService" gives WebService,
		// "webservice" gives null. tp must be non-null.
		APIType type=null;
		if(tp.equals(String.valueOf(APIType.WebService))){
			type = APIType.WebService;
		}else if(tp.equals(String.valueOf(APIType.JavaScript))){
			type = APIType.JavaScript;
		}else if(tp.equals(String.valueOf(APIType.Java))){
			type = APIType.Java;
		}
		return type;
	}
	
	/**
	 * 从组件中获取类集合
	 * @param configBean:配置信息的实体类
	 * @param packageName：包名
	 * @param type:组件类型
	 * @return List<UDDIClass>
	 */
	public static List<UDDIClass> getUDDIClassList(UDDIMain configBean, String packageName,APIType type){
		
		Component component = getComponent(configBean,packageName);
		// Unlike getDisableClassList, a null type is handled here by returning null.
		if( component == null || type == null){
			return null;
		}
		
		List<UDDIClass> uddiClassList = null;
		// Here JavaScript has its own class list, unlike the disabled-class lists.
		if( type.equals(APIType.Java) ){
			uddiClassList = component.getJava();
		}else if( type.equals(APIType.JavaScript) ){
			uddiClassList = component.getJavaScript();
		}else if( type.equals(APIType.WebService) ){
			uddiClassList = component.getWebService();
		}
		return uddiClassList;
	}

	/**
	 * 从组件中获取指定类
	 * @param configBean:配置信息的实体类
	 * @param packageName：包名
	 * @param type:组件类型
	 * @return UDDIClass
	 */
	public static UDDIClass getUDDIClass(UDDIMain configBean, String packageName,APIType type,String className){
		UDDIClass uddiClass=null;
		
		List<UDDIClass> uddiClassList = getUDDIClassList(  configBean,  packageName,   type);
		if( uddiClassList == null ){
			return null;
		}
		
		for( UDDIClass item : uddiClassList ){
			// Matched on getClassName, whereas disabled-class records are matched on getName.
			if( className.equals( item.getClassName() ) ){
				uddiClass = item;
				break;
			}
		}
		return uddiClass;
	}
	
	/**
	 * 从组件中获取指定类的方法集合
	 * @param configBean:配置信息的实体类
	 * @param packageName：包名
	 * @param type:组件类型
	 * @return List<Function>
	 */
	public static List<Function> getFunctionList(UDDIMain configBean, String packageName,APIType type,String className){
		UDDIClass uddiClass = getUDDIClass(  configBean,  packageName,   type, className);
		return uddiClass == null ? null : uddiClass.getFunctions();
	}
	
	/**
	 * 从组件中获取指定方法
	 * @param configBean:配置信息的实体类
	 * @param packageName：包名
	 * @param type:组件类型
	 * @return Function
	 */
	public static Function getFunction(UDDIMain configBean, String packageName,APIType type,String className, String fnName){
		Function fn=null;
		
		List<Function> fnList = getFunctionList(  configBean,  packageName,   type,  className);
		if( fnList == null ){
			return null;
		}
		for( Function item : fnList ){
			// Both names are trimmed before comparing, so " save " matches "save"; each listed
			// function must have a non-null name.
			if( fnName.trim().equals( item.getName().trim() ) ){
				fn = item;
				break;
			}
		}
		
		return fn;
	}
	
	/**
	 * 从组件中获取指定方法的参数集合
	 * @param configBean:配置信息的实体类
	 * @param packageName：包名
	 * @param type:组件类型
	 * @return List<Param>
	 */
	public static List<Param> getParamList(UDDIMain configBean, String packageName,APIType type,String className, String fnName){
		Function fn = getFunction( configBean, packageName, type,className, fnName);
		if( fn == null ){
			return null;
		}
		// Null means the function was not found; otherwise the function's own params list is
		// returned as is.
		return fn.getParams();
	}
	
	/**
	 * 从组件中获取指定方法的返回值签名
	 * @param configBean:配置信息的实体类
	 * @param packageName：包名
	 * @param type:组件类型
	 * @return UDDIReturn
	 */
	public static UDDIReturn getReturn(UDDIMain configBean, String packageName,APIType type,String className, String fnName){
		Function fn = getFunction( configBean, packageName, type,className, fnName);
		if( fn == null ){
			return null;
		}
		// Null when the function is not found, so a null result does not tell a missing function
		// from a missing return description.
		return fn.getUddiReturn();
	}
}
