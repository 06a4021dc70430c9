/*
 * Builds manager class source from a template under the WEB-INF path. generate fills package,
 * bean-name and key-name placeholders. getManagerCodeByTemplate splits the template at its last
 * [beginIf], [endIf], [beginList] and [endList] markers into head, if-block, middle, list-block
 * and tail. Head and middle get plain substitution, the two blocks are repeated once per sub-form,
 * and the tail is appended verbatim. compareMap is shared and changed by getLogicString, so the
 * order of the append calls decides which sub-form names the middle piece sees.
 */
package com.pelnetro.ucapx.redevelop.codetool.tool;

import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucapx.redevelop.RedevelopException;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMapping;
import com.pelnetro.ucapx.redevelop.codetool.mapping.SubFormProperty;
import com.pelnetro.ucapx.redevelop.codetool.util.GeneratorUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ManagerGenerator implements IGenerator
{

	private static final Log log = LogFactory.getLog(ManagerGenerator.class);
	
	/**
	 * manager 模板文件所在路径
	 */
	public final static String Manager_TEMPLATE_FILE_NAME = File.separator
			+ "templates" + File.separator + "redevelop" + File.separator
			+ "Manager.gn";
	
	@Override
	public String generate(FormMapping fMapping) {
		// 模板文件
		String sFileName = EnvironmentUtil.getInstance().getWebInfPath()
				+ Manager_TEMPLATE_FILE_NAME;
        String bean = fMapping.getName();
        //包名
        String packageName = bean.substring(0,bean.lastIndexOf("."));
        String beanName = bean.substring(packageName.length() + 1, bean.length());
        Map<String,String> compareMap = new HashMap<String,String>();
		compareMap.put("$package$", packageName);
		compareMap.put("$BeanName$", beanName);
		compareMap.put("$beanName$", GeneratorUtil.lowerFirstChar(beanName));
		// $MainKey$ is the capitalised first primary property name, e.g. "orderId" becomes
		// "OrderId", or "" when there are no primaries.
		compareMap.put("$MainKey$", fMapping.getPrimaries()!=null&&!fMapping.getPrimaries().isEmpty()?GeneratorUtil.upperFirstChar(fMapping.getPrimaries().get(0).getName()):"");	
		String codeContent = null;
		try{
			codeContent = getManagerCodeByTemplate(sFileName,compareMap,fMapping);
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
	private String getManagerCodeByTemplate(String sFileName,
			Map<String, String> compareMap,FormMapping mapping) throws RedevelopException {
		int beginIf,endIf;
		int beginList,endList;
		StringBuffer managerContent = new StringBuffer();
		List<SubFormProperty> subFormList = mapping.getSubForms();
		String templateContent = GeneratorUtil.getTemplateContent(sFileName);
		// lastIndexOf picks the last occurrence of each marker. The slicing below expects beginIf
		// < endIf < beginList < endList.
		beginIf = templateContent.lastIndexOf("[beginIf]");
		endIf = templateContent.lastIndexOf("[endIf]");
		beginList = templateContent.lastIndexOf("[beginList]");
		endList = templateContent.lastIndexOf("[endList]");
		String headTemplateContent = templateContent.substring(0,beginIf);
		String beginIfContent = templateContent.substring(beginIf +"[beginIf]".length(),endIf);
		String endIfContent = templateContent.substring(endIf +"[endIf]".length(),beginList);
		String endListContent = templateContent.substring(beginList +"[beginList]".length(),endList);
		String endcontent = templateContent.substring(endList+"[endList]".length());
		managerContent.append(getReplacedContent( headTemplateContent , compareMap));
		managerContent.append(getLogicString(beginIfContent,subFormList,compareMap));
		// By this point getLogicString has left the last sub-form's names in compareMap, so any
		// sub-form placeholders in the middle piece take those values.
		managerContent.append(getReplacedContent(endIfContent,compareMap));
		managerContent.append(getLogicString(endListContent,subFormList,compareMap));
		// The tail is not substituted, so placeholders in it stay literal.
		managerContent.append(endcontent);
		return managerContent.toString();
	}
	/**
	 * 判断合并循环和判断语句代码
	 * @param templateContent
	 * @param subFormList
	 * @param compareMap
	 * @return
	 */
	private String getLogicString(String templateContent,List<SubFormProperty> subFormList,Map<String, String> compareMap){
		StringBuffer content = new StringBuffer();
		// A null or empty sub-form list makes the block contribute "".
		if(subFormList != null && subFormList.size() > 0){
			for(SubFormProperty subForm : subFormList){
				// Example: "a.b.OrderItem" gives "OrderItem" and "orderItem". A name without a dot
				// is used whole, since -1 + 1 is 0.
				String beanName = subForm.getName().substring(subForm.getName().lastIndexOf(".")+1);
				// These puts overwrite the previous sub-form's values in the caller's map, which
				// is shared across calls.
				compareMap.put("$SubBeanName$", beanName);
				compareMap.put("$subBeanName$", GeneratorUtil.lowerFirstChar(beanName));
				content.append(getReplacedContent(templateContent,compareMap));
			}
		}
		return content.toString();
	}
	
	/**
	 * Applies every key literally in HashMap order, without checking whether the key is present.
	 */
	private String getReplacedContent(String content ,Map<String, String> compareMap){
		Iterator<String> it = compareMap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            content = content.replace(key, compareMap.get(key));
        }
        return content;
	}


}
