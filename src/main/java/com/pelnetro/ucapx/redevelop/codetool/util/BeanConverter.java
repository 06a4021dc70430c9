/*
 * Moves string data between JSON or row arrays and IRedevelopBean objects, and builds insert and
 * update SQL text from a bean. Each entry point looks up a FormMapping through
 * FormMappingFactory.produce, keyed by the bean's form name or a class name. A MappingException is
 * logged, and a missing mapping becomes a ConverterException with a fixed message. Arrays put
 * column names in row 0 and values in later rows, and column names are translated to property
 * names through the mapping. Properties are read and written with BeanUtils, which converts
 * strings to the property's type.
 */
package com.pelnetro.ucapx.redevelop.codetool.util;

import com.pelnetro.ucap.util.JsonUtil;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FieldProperty;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FieldPropertyType;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMapping;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMappingFactory;
import com.pelnetro.ucapx.redevelop.codetool.mapping.MappingException;
import com.pelnetro.ucapx.redevelop.interfaces.IRedevelopBean;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BeanConverter {

	private static final Log log = LogFactory.getLog(BeanConverter.class);
	
	
	public void jsonAddToBean(JSONObject json,IRedevelopBean obj) throws ConverterException {
		//rs[0]存放字段名，rs[1]存放字段值。
		String[][] rs = JsonUtil.jsonToArray(json); 
		// Column names are mapped using the bean's own form name as the mapping key.
		arrayAddToBean(rs,obj);
	}
	public void arrayAddToBean(String[][] rs,IRedevelopBean obj) throws ConverterException {
		String fileName = obj.getUcapFormName();
		// When rs[0] is empty this is null, but the loop below then runs zero times. Only row 1 is
		// used; any further rows are ignored.
		String[] beanName =transFieldToBeanName(rs[0],fileName);
		
		for(int i=0;i<rs[0].length;i++){
			setProperty(obj,beanName[i],rs[1][i]);
		}
	}
	
	/**
	 * Wraps the two reflective failures from BeanUtils into ConverterException.
	 */
	public void setProperty(IRedevelopBean obj,String beanName,String beanValue) throws ConverterException {
		try {
			BeanUtils.setProperty(obj, beanName,beanValue);
		} catch (IllegalAccessException e) {
			throw new ConverterException(e);
		} catch (InvocationTargetException e) {
			throw new ConverterException(e);
		}
	}
	
	public void setPropertyByField(IRedevelopBean obj,String fieldName,String fieldValue) throws ConverterException {
		String[] field = {fieldName};
		String fileName = obj.getUcapFormName();
		String[] beanName =transFieldToBeanName(field,fileName);
		setProperty(obj,beanName[0],fieldValue);
	}
	
	/**
	 * 将二维数组转换到对象中，数组下标0为字段名，返回转换出的第一个对象
	 * @param rs
	 * @param className 类全名 包名+类名
	 * @return IRedevelopBean
	 * @throws ConverterException
	 */
	public IRedevelopBean translateArrayToBean(String[][] rs,String className) throws ConverterException {
		// Returns null when the array has no data rows, because the list is then null.
		IRedevelopBean obj = null;
		List<IRedevelopBean>objList = (List<IRedevelopBean>) translateArrayToBeanList(rs,className);
		if (objList!=null&&objList.size()>0)
		{
			obj = objList.get(0);
		}
		return obj;
	}
	
	
	/**
	 * Returns null for an empty name array instead of an empty one.
	 */
	public String[] transFieldToBeanName(String[] fieldName,String className) throws ConverterException {
		FormMapping mapping = null;
		try {
			mapping = FormMappingFactory.produce(className);
		} catch (MappingException e) {
			log.error(e);
		}
		
		if( mapping == null) {
			throw new ConverterException("无法获取映射对象，请检查是否配置了映射文件！");
		}
		if (fieldName.length > 0) {
			return mapping.getPropertiesNameByColumn(fieldName);
		}else{
			return null;
		}
	}
	
	/**
	 * 将二维数组转换到对象中，数组下标0为字段名，其后每一行转换为一个对象
	 * @param rs
	 * @param className 类全名 包名+类名
	 * @return List<IRedevelopBean>
	 * @throws ConverterException
	 */
	public List<?> translateArrayToBeanList(String[][] rs,String className) throws ConverterException {
		
		// Stays null, and is returned as null, when rs holds only the header row.
		List<IRedevelopBean> objList = null;
		FormMapping mapping = null;
		try {
			mapping = FormMappingFactory.produce(className);
		} catch (MappingException e) {
			log.error(e);
		}
		
		if( mapping == null) {
			throw new ConverterException("无法获取映射对象，请检查是否配置了映射文件！");
		}
		
		//列名转属性名
		if (rs.length>1)
		{
			// Overwrites the header row in the caller's array with property names, and only when
			// at least one data row exists.
			rs[0] = mapping.getPropertiesNameByColumn(rs[0]);
			
		}
		for(int i=1;i<rs.length;i++)
		{
			IRedevelopBean obj = null;
			try {
				// Each row gets a new instance of the mapped class through its no-argument
				// constructor.
				obj = (IRedevelopBean) Class.forName(mapping.getName()).newInstance();
			} catch (ClassNotFoundException e) {
				throw new ConverterException(e);
			} catch (InstantiationException e) {
				throw new ConverterException(e);
			} catch (IllegalAccessException e) {
				throw new ConverterException(e);
			}
			// Iterates over the row's own length, so a row must not have more cells than the
			// header.
			for (int j=0;j<rs[i].length;j++)
			{
				try {
					BeanUtils.setProperty(obj, rs[0][j], rs[i][j]);
				} catch (IllegalAccessException e) {
					throw new ConverterException(e);
				} catch (InvocationTargetException e) {
					throw new ConverterException(e);
				}
			}
			if (objList==null)
			{
				objList = new ArrayList<IRedevelopBean>();
			}
			objList.add(obj);
		}
		return objList;
	}
	
	/**
     * 根据实体组装Insert  sql语句
     * @param irb
     * @throws ConverterException
     */
    public String getInsertSql(IRedevelopBean irb) throws ConverterException 
    {
        StringBuffer sb = null;
        
		FormMapping mapping = null;
		try {
			String fileName = irb.getUcapFormName();
			mapping = FormMappingFactory.produce(fileName);
		} catch (MappingException e) {
			log.error(e);
		}

		if (mapping == null) {
			throw new ConverterException("无法获取映射对象，请检查是否配置了映射文件！");
		}
		sb = new StringBuffer();
		// Columns and values come from the same property list in the same order, so they pair up
		// by position.
		sb.append("insert into " + mapping.getTable() + "(");
		// 组装列名部分
		if (mapping.getProperties() != null) {
			for (FieldProperty property : mapping.getProperties()) {
				sb.append(property.getColumn() + ",");
			}
			// Drops the trailing comma after the last column.
			sb = sb.delete(sb.length() - 1, sb.length());
		}
		sb.append(") values(");
		// 组装值
		if (mapping.getProperties() != null) {
			for (FieldProperty property : mapping.getProperties()) {
				try {
					String fvalue = BeanUtils.getProperty(irb, property
							.getName());
					if (fvalue == null)
						fvalue = "";
					// String-typed values are quoted with single quotes doubled. Example: O'Neil
					// becomes 'O''Neil'. Other types are inlined bare, and an empty value,
					// including null, becomes null.
					if (FieldPropertyType.isString(property.getType())) {
						sb.append("'" + fvalue.replaceAll("'", "''") + "',");
					} else {
						// 非字符型的空值写作null
						sb.append((fvalue.length() == 0 ? "null" : fvalue.replaceAll("'", "''")) + ",");
					}
				} catch (IllegalAccessException e) {
					throw new ConverterException(e);
				} catch (InvocationTargetException e) {
					throw new ConverterException(e);
				} catch (NoSuchMethodException e) {
					throw new ConverterException(e);
				}
			}
			sb = sb.delete(sb.length() - 1, sb.length());
		}
		sb.append(")");
        return sb.toString();
    }
    
    /**
     * 根据IRedevelopBean组装insert list sql语句
     * @throws ConverterException
     */
    public List<String> getInsertSqlList(List<IRedevelopBean> irbList) throws ConverterException{
    	// Returns null, not an empty list, for null or empty input. A ConverterException from any
    	// bean ends the whole call.
    	List<String> sqlList = null;
    	if(irbList == null || irbList.isEmpty()){
    		return sqlList;
    	}else{
        	for(IRedevelopBean irb :irbList){
        		String sql = getInsertSql( irb );
        		if(sqlList == null ){
        			sqlList = new ArrayList<String>();
        		}
        		sqlList.add(sql);
        	}
    	}
    	return sqlList;
    }
    
    /**
     * 组装Update sql
     * @param irb
     * @return
     * @throws ConverterException
     */
    public String getUpdateSql(IRedevelopBean irb) throws ConverterException{
        StringBuffer sb = null;
		FormMapping mapping = null;
		try {
			String fileName = irb.getUcapFormName();
			mapping = FormMappingFactory.produce(fileName);
		} catch (MappingException e) {
			log.error(e);
		}
		if (mapping == null) {
			throw new ConverterException("无法获取映射对象，请检查是否配置了映射文件！");
		}
		sb = new StringBuffer();
		sb.append("update " + mapping.getTable() + " set ");
		// 组装列名部分
		if (mapping.getProperties() != null) {
			for (FieldProperty property : mapping.getProperties()) {
				// Each column is paired with its value as col=value. String and empty-value
				// handling match getInsertSql.
				sb.append(property.getColumn() + "=");

				try {
					String fvalue = BeanUtils.getProperty(irb, property
							.getName());
					if (fvalue == null)
						fvalue = "";
					if (FieldPropertyType.isString(property.getType())) {
						sb.append("'" + fvalue.replaceAll("'", "''") + "',");
					} else {
						// 非字符型的空值写作null
						sb.append((fvalue.length() == 0 ? "null" : fvalue.replaceAll("'", "''")) + ",");
					}
				} catch (IllegalAccessException e) {
					throw new ConverterException(e);
				} catch (InvocationTargetException e) {
					throw new ConverterException(e);
				} catch (NoSuchMethodException e) {
					throw new ConverterException(e);
				}
			}
			sb = sb.delete(sb.length() - 1, sb.length());
		}
		// 拼主键属性
		if (mapping.getPrimaries() != null) {
			sb.append(" where ");
			for (FieldProperty property : mapping.getPrimaries()) {
				sb.append(property.getColumn() + "=");
				try {
					if (FieldPropertyType.isString(property.getType())) {
						sb.append("'"
								+ BeanUtils.getProperty(irb, property.getName())
										.replaceAll("'", "''") + "' and ");
					} else {
						sb.append(BeanUtils.getProperty(irb, property.getName())
								.replaceAll("'", "''")
								+ " and ");
					}
				} catch (IllegalAccessException e) {
					throw new ConverterException(e);
				} catch (InvocationTargetException e) {
					throw new ConverterException(e);
				} catch (NoSuchMethodException e) {
					throw new ConverterException(e);
				}
			}
			// Removes the trailing " and ", which is 5 characters.
			sb = sb.delete(sb.length() - 5, sb.length());
		}
        return sb.toString();
    }
    
    /**
     * 根据IRedevelopBean组装update list sql语句
     * @throws ConverterException
     */
    public List<String> getUpdateSqlList(List<IRedevelopBean> irbList) throws ConverterException{
    	// Same contract as getInsertSqlList: null for null or empty input, and the first failing
    	// bean ends the call.
    	List<String> sqlList = null;
    	if(irbList == null || irbList.isEmpty()){
    		return sqlList;
    	}else{
        	for(IRedevelopBean irb :irbList){
        		String sql = getUpdateSql( irb );
        		if(sqlList == null ){
        			sqlList = new ArrayList<String>();
        		}
        		sqlList.add(sql);
        	}
    	}
    	
    	return sqlList;
    }

}
