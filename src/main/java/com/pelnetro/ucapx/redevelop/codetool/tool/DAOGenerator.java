package com.pelnetro.ucapx.redevelop.codetool.tool;

import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucapx.redevelop.RedevelopException;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FieldProperty;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMapping;
import com.pelnetro.ucapx.redevelop.codetool.util.GeneratorUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Generate DAO Java file.
 */
public class DAOGenerator implements IGenerator {
	private static final Log log = LogFactory.getLog(DAOGenerator.class);
	
	//Template files
	public static final String DAO_TEMPLATE_FILE_NAME = File.separator + "templates" + File.separator + "redevelop" + File.separator + "DAO.gn";
	
	/**
	 * Implements interface method.
	 */		
	public String generate(final FormMapping fMapping) {
		//Get the template file path

		String sFileName = EnvironmentUtil.getInstance().getWebInfPath() + DAO_TEMPLATE_FILE_NAME;
		
		//Get Java's class path
		String bean = fMapping.getName();		
		// The name must contain a dot: "com.a.Order" gives package "com.a" and bean "Order".
		String packageName = bean.substring(0, bean.lastIndexOf("."));      // -----package
		String beanName = bean.substring(packageName.length() + 1,bean.length());  // -----BeanName
		//Locate each variable to the map.	
		Map<String,String> compareMap = new HashMap<String,String>();

		compareMap.put("$package$", packageName);
	
		compareMap.put("$BeanName$", beanName);
		compareMap.put("$beanName$", GeneratorUtil.lowerFirstChar(beanName));
		
		FieldProperty primaryProperty = null;
		//Get name of the primary key.
		if(fMapping.getPrimaries() != null && !fMapping.getPrimaries().isEmpty()){
			// Only the first primary key is used; a form without one uses the column "unid".
			primaryProperty = fMapping.getPrimaries().get(0);
		}
		if(primaryProperty != null){
			compareMap.put("$unid$", primaryProperty.getColumn());
	    }else{
	    	compareMap.put("$unid$", "unid");
	    }
		  
		String codeContent = null;
		try {
			//Generate Java code from dynamic information to fill the specified position of template file
			codeContent = GeneratorUtil.getCodeContentByTemplate(sFileName, compareMap);
		} catch (RedevelopException e) {			
			log.error(e);
		}
	
		// Null when the template could not be filled; the error is only logged.
		return codeContent;
	}
}
