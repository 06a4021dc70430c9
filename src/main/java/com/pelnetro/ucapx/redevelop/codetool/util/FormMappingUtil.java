/*
 * Resolves a form, identified by unid and type, to the simple class name of its mapped bean. The
 * form's English name is the mapping key, and the text after the last dot of the mapping's name is
 * returned. Returns "" when no form is found or the mapping lookup throws.
 */
package com.pelnetro.ucapx.redevelop.codetool.util;

import com.pelnetro.ucap.platform.cache.form.Form;
import com.pelnetro.ucapx.form.FormUtilsApi;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMapping;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMappingFactory;
import com.pelnetro.ucapx.redevelop.codetool.mapping.MappingException;

/**
 * mapping类操作工具
 * 
 * 
 */
public class FormMappingUtil {
	
	/**
	 * 
	 * 获取mapping中的类名
	 * @return 类名
	 */
	public static String getClassName(String formUnid,String formType){
		FormUtilsApi fua = new FormUtilsApi();

		Form form = fua.getForm(formUnid,formType);
		if (form==null){
			return "";
		}
		String mappingFileName = form.getNameEn();
		FormMapping formMapping = null;
		try
		{
			formMapping = FormMappingFactory.produce(mappingFileName);
		}catch (MappingException e){
			e.printStackTrace();
			return "";
		}
		String mappingTbName = formMapping.getName();
		// Example: a mapping name "a.b.Order" returns "Order".
		return mappingTbName.substring(mappingTbName.lastIndexOf(".")+1);
	}
}
