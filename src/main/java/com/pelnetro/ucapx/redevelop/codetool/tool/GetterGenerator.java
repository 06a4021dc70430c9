/*
 * Builds Java bean source from a template file under the WEB-INF path. generate derives the
 * package, the simple class name, its lower-first form and a key property name from the mapping's
 * fully qualified name, then hands them to getBeanCodeByTemplate. That method first applies these
 * global placeholders to the whole template via getCodeContent. It then cuts out three marked
 * blocks and replaces each with one filled copy per mapped property. A template read failure is
 * logged, and generate returns null.
 */
package com.pelnetro.ucapx.redevelop.codetool.tool;

import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucapx.redevelop.RedevelopException;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FieldProperty;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMapping;
import com.pelnetro.ucapx.redevelop.codetool.util.GeneratorUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetterGenerator implements IGenerator
{

	private static final Log log = LogFactory.getLog(GetterGenerator.class);
	
	/**
	 * getter 模板文件所在路径
	 */
	public final static String Getter_TEMPLATE_FILE_NAME = File.separator
			+ "templates" + File.separator + "redevelop" + File.separator
			+ "Getter.gn";
	
	/**
	 * Returns null when getBeanCodeByTemplate throws RedevelopException, since the exception is
	 * only logged.
	 */
	@Override
	public String generate(FormMapping fMapping) {
		// 模板文件
		String sFileName = EnvironmentUtil.getInstance().getWebInfPath()
				+ Getter_TEMPLATE_FILE_NAME;
        String bean = fMapping.getName();
        //包名
        String packageName = bean.substring(0,bean.lastIndexOf("."));
        // Example: a mapping name "a.b.Order" gives packageName "a.b" and beanName "Order"; the +1
        // skips the dot.
        String beanName = bean.substring(packageName.length() + 1, bean.length());
        Map<String,String> compareMap = new HashMap<String,String>();
        String mainKey = "";
        List<FieldProperty> primaryProperties = fMapping.getPrimaries();
        // The first primary property names the key; with no primaries the first ordinary property
        // is used, so the mapping is expected to have at least one property.
        if(primaryProperties != null && primaryProperties.size()>0){
        	mainKey = primaryProperties.get(0).getName();
        }else{
        	mainKey =  fMapping.getProperties().get(0).getName();
        }
		// "$BeanName$" and "$beanName$" are separate keys because String.replace is
		// case-sensitive.
		compareMap.put("$package$", packageName);
		compareMap.put("$BeanName$", beanName);
		compareMap.put("$beanName$", GeneratorUtil.lowerFirstChar(beanName));
		compareMap.put("$mainKey$", mainKey);
		
		String codeContent = null;
		try{
			codeContent = getBeanCodeByTemplate(sFileName,compareMap,fMapping);
		}catch(RedevelopException e){
			log.error(e);
			
		}
		
		return codeContent;
	}
	
	/**
	 * 通过模板文件的替换关键字和需要替换的内容生成需要的代码
	 * 
	 * @param sFileName
	 *            模板文件路径
	 * @param compareMap
	 *            替换关键字和需要替换的内容
	 * @param mapping
	 *            表单映射
	 * @return 生成的代码
	 * @throws RedevelopException
	 */
	public String getBeanCodeByTemplate(String sFileName,
			Map<String, String> compareMap,FormMapping mapping) throws RedevelopException {
		String beanContent = null;
		List<FieldProperty> fieldProperties = mapping.getProperties();
		String templateContent = GeneratorUtil.getTemplateContent(sFileName);
		// Global placeholders are filled before the blocks are cut out, so block text already
		// carries package and bean names. Per-property tokens such as $name$ are not in compareMap
		// and survive for the block expansion.
		String codeContent = getCodeContent(templateContent, compareMap);

		String beginSet = "[beginset]";
		String endSet = "[endset]";
		// Takes the text between the first begin marker and the first end marker, excluding both.
		// The template is expected to contain each marker pair, begin before end.
		String setContent = codeContent.substring(
				codeContent.indexOf(beginSet) + beginSet.length(), codeContent
						.indexOf(endSet));

		String beginGets = "[begingets]";
		String endGets = "[endgets]";
		String getsContent = codeContent.substring(codeContent
				.indexOf(beginGets)
				+ beginGets.length(), codeContent.indexOf(endGets));

		String beginSets = "[beginsets]";
		String endSets = "[endsets]";
		String setsContent = codeContent.substring(codeContent
				.indexOf(beginSets)
				+ beginSets.length(), codeContent.indexOf(endSets));

		// Marker and body are replaced together, so the markers do not appear in the output. The
		// [beginset] and [beginsets] blocks both go through replaceSetContent, and [begingets]
		// goes through replaceGetContent.
		beanContent = codeContent.replace(beginSet + setContent + endSet,
				replaceSetContent(setContent,fieldProperties));
		
		beanContent = beanContent.replace(beginGets + getsContent + endGets,
				replaceGetContent(getsContent,fieldProperties));
		
		beanContent = beanContent.replace(beginSets+setsContent+endSets,
				replaceSetContent(setsContent,fieldProperties));

		return beanContent;
	}
	/**
	 * 替换get
	 * @param content
	 * @param fieldProperties
	 * @return
	 */
	private String replaceGetContent(String content,List<FieldProperty> fieldProperties){
		StringBuffer sb = new StringBuffer();
		if (fieldProperties != null && fieldProperties.isEmpty() == false) {
			for (int i = 0; i < fieldProperties.size(); i++) {
				FieldProperty p = fieldProperties.get(i);

				// Each property gets a fresh copy of the block, appended in list order. Example:
				// block "get($columnName$);" with properties id/ID and name/NAME yields
				// "get(ID);get(NAME);". A null or empty list yields "".
				String property = content;
				property = property.replace("$name$", p.getName());
				property = property.replace("$columnName$", p.getColumn());
				
				sb.append(property);
			}
			return sb.toString();
		}
		return sb.toString();
	}
	/**
	 * 替换set
	 * @param content
	 * @param fieldProperties
	 * @return
	 */
	private String replaceSetContent(String content, List<FieldProperty> fieldProperties) {
		StringBuffer sb = new StringBuffer();
		if (fieldProperties != null && fieldProperties.isEmpty() == false) {
			for (int i = 0; i < fieldProperties.size(); i++) {
				FieldProperty p = fieldProperties.get(i);

				String property = content;
				// $Name$ receives the capitalised property name, e.g. "orderNo" becomes "OrderNo",
				// while $name$ keeps it unchanged.
				property = property.replace("$Name$", GeneratorUtil.upperFirstChar(p.getName()));
				property = property.replace("$name$", p.getName());
				property = property.replace("$columnName$", p.getColumn());

				// function
				String functionName = "";
				String functionEnd = "";

				// Only "float" and "int" wrap the value in a parse call. Any other type, including
				// null, leaves both tokens empty. Example: type "int" turns
				// "$function$v$functionEnd$" into "Integer.parseInt(v)".
				if ("float".equals(p.getType())) {
					functionName = "Float.parseFloat(";
					functionEnd = ")";
				} 
				else if ("int".equals(p.getType())) {
					functionName = "Integer.parseInt(";
					functionEnd = ")";
				}
				property = property.replace("$function$", functionName);
				property = property.replace("$functionEnd$", functionEnd);

				sb.append(property);
			}
			return sb.toString();
		}
		return sb.toString();
	}
	
    /**
     * Replaces each key literally, not as a regex, across the whole template. HashMap iteration
     * order is unspecified, so the result relies on no value containing another key.
     */
    private String getCodeContent(String templateContent,
            Map<String, String> compareMap) {
        Iterator<String> it = compareMap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            String val = compareMap.get(key);
            // The presence check only skips work; replacing an absent key would leave the text
            // unchanged.
            if(templateContent.indexOf(key) > -1) {
                templateContent = templateContent.replace(key,val);
            }
        }
        return templateContent;
    }

}
