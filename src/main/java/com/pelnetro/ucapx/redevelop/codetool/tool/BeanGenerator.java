/*
 * Generates bean class source from the Bean.gn template. The template is cut at the last
 * [beginproperty], [endproperty], [beginMethod] and [endMethod] markers into a head, a property
 * block, a method block and a tail. The head gets the package, bean name, table and form unid
 * placeholders. The property block, then the method block, is repeated for each field and each
 * subform, and the tail is appended unchanged. A RedevelopException is logged and null is
 * returned.
 */
package com.pelnetro.ucapx.redevelop.codetool.tool;

import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucapx.redevelop.RedevelopException;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FieldProperty;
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

public class BeanGenerator implements IGenerator{

    private static final Log log = LogFactory.getLog(BeanGenerator.class);
    public static final String BEAN_TEMPLATE_FILE_NAME = File.separator + "templates" + File.separator + "redevelop"
        + File.separator + "Bean.gn";
    
    @Override
    public String generate(FormMapping fMapping)
    {
        String sFileName = EnvironmentUtil.getInstance().getWebInfPath() + BEAN_TEMPLATE_FILE_NAME;
        String bean = fMapping.getName();
        // Same split as in ActionGenerator: "a.b.Order" gives package "a.b" and bean name "Order";
        // the name must contain a dot.
        String packageName = bean.substring(0, bean.lastIndexOf("."));
        String beanName = bean.substring(packageName.length()+1,bean.length());
        Map<String,String> compareMap = new HashMap<String,String>();
        compareMap.put("$package$", packageName);
        compareMap.put("$BeanName$", beanName);
        // $beanName$ and $BeanName$ are distinct keys because String.replace is case-sensitive.
        // $beanName$ takes the name through GeneratorUtil.lowerFirstChar.
        compareMap.put("$beanName$", GeneratorUtil.lowerFirstChar(beanName));
        compareMap.put("$tabName$", fMapping.getTable());
        compareMap.put("$formUnid$", fMapping.getFormUnid());
        String codeContent = null;
        try
        {
            codeContent = getBeanCodeByTemplate(sFileName,
                compareMap,fMapping);
        }
        catch (RedevelopException e)
        {
            log.error(e);
        }
        return codeContent;
    }
    
    /**
     * Assembles the head, the repeated blocks and the tail in that order. All four markers must be
     * present and in order, or the substring bounds are invalid.
     */
    public String getBeanCodeByTemplate(String sFileName,Map<String, String> compareMap,FormMapping mapping) throws RedevelopException
    {
        StringBuffer beanContent = new StringBuffer();
        List<FieldProperty> primaryProperties = mapping.getPrimaries();
        List<FieldProperty> fieldProperties = mapping.getProperties();
        List<SubFormProperty> subForms = mapping.getSubForms();
        
        String templateContent = GeneratorUtil.getTemplateContent(sFileName);
        // lastIndexOf means that if a marker's text occurs more than once, only its final
        // occurrence splits the template.
        int beginProperty = templateContent.lastIndexOf("[beginproperty]");
        int endProperty = templateContent.lastIndexOf("[endproperty]");
        int beginMethod = templateContent.lastIndexOf("[beginMethod]");
        int endMethod = templateContent.lastIndexOf("[endMethod]");
        
        String headContent = templateContent.substring(0, beginProperty);
        // Without subforms no List-typed field is emitted, so the head's java.util.List import is
        // removed by exact text match.
        if(mapping.getSubForms() == null || mapping.getSubForms().isEmpty()){
        	String replaceContent = "import java.util.List;";
        	headContent  = headContent.replace(replaceContent, "");
        }
        // Marker lengths are added so the marker text itself is dropped. Any text between
        // [endproperty] and [beginMethod] is discarded.
        String propertyContent = templateContent.substring(
            beginProperty  + "[beginproperty]".length(),endProperty);
        String methodContent = templateContent.substring(beginMethod  + "[beginMethod]".length(),endMethod);
        String endContent = templateContent.substring(endMethod  + "[endMethod]".length(), templateContent.length());
        
        beanContent.append(getHeadContent(headContent, compareMap));
        beanContent.append(getPropertyContent(primaryProperties, fieldProperties, 
        		propertyContent, methodContent, subForms));
        beanContent.append(endContent);
        return beanContent.toString();
    }
    
    /**
     * Output order is all field declarations, then subform declarations, then field methods, then
     * subform methods, so every declaration comes before the accessors. A null or empty list adds
     * nothing.
     */
    private String getPropertyContent(List<FieldProperty> primaryProperties,
            List<FieldProperty> fieldProperties,String propertyContent,String methodContent,List<SubFormProperty> subForms)
    {
        StringBuffer sb = new StringBuffer();
        if(fieldProperties!=null&&fieldProperties.size()>0)
        {
            sb.append(getRepProperty(fieldProperties,propertyContent));
        }
        if(subForms!=null&&subForms.size()>0)
        {
            sb.append(getReplaceSubFormPro(subForms ,propertyContent));
        }
        if(fieldProperties!=null&&fieldProperties.size()>0)
        {
            sb.append(getReplaceMethod(fieldProperties, methodContent));
        }
        if(subForms!=null&&subForms.size()>0)
        {
            sb.append(getReplaceSubFormMethod(subForms, methodContent));
        }
        return sb.toString();
    }
    
    /**
     * Fills $type$, $name$ and $title$ once per field and concatenates the copies. replace
     * substitutes every occurrence of each placeholder.
     */
    private String  getRepProperty(List<FieldProperty> properties ,String propertyString){
        StringBuffer sb = new StringBuffer(); 
        for(int i=0;i<properties.size();i++)
        {
            FieldProperty p = properties.get(i);
            String property = propertyString.replace("$type$", p.getType());
            property = property.replace("$name$", p.getName());
            property = property.replace("$title$", p.getTitle());
            sb.append(property);
        }
        return sb.toString();
    }
    /**
     * For subform name "a.b.OrderItem" the field type becomes List<OrderItem>. The field name is
     * "OrderItem" through GeneratorUtil.lowerFirstChar plus "List", and the title is the subform's
     * table name.
     */
    private String  getReplaceSubFormPro(List<SubFormProperty> subForms  ,String propertyContent){

        StringBuffer sb = new StringBuffer(); 
         for(int i=0;i<subForms.size();i++)
        {
            SubFormProperty sfp = subForms.get(i);
            String property = propertyContent.replace("$type$", "List<"+sfp.getName().substring(sfp.getName().lastIndexOf(".")+1)+">");
            property = property.replace("$name$", GeneratorUtil.lowerFirstChar(sfp.getName().
                substring(sfp.getName().lastIndexOf(".")+1))+"List");
            property = property.replace("$title$", sfp.getTableName());
            sb.append(property);
        }
        return sb.toString();
    }
    
    /**
     * Works like getRepProperty on the method block, and also fills $Name$ with
     * GeneratorUtil.upperFirstChar of the field name for accessor names.
     */
    private String  getReplaceMethod(List<FieldProperty> properties ,String methodString){
        StringBuffer methods = new StringBuffer(); 
        
        for(int i=0;i<properties.size();i++)
        {
            FieldProperty p = properties.get(i);
            String method =  methodString.replace("$type$", p.getType());
            method = method.replace("$name$", p.getName());
            method = method.replace("$title$", p.getTitle());
            method = method.replace("$Name$", GeneratorUtil.upperFirstChar(p.getName()));
            methods.append(method);
        }
        return methods.toString();
    }
    
    /**
     * Mirrors getReplaceSubFormPro on the method block. $Name$ gets the upper-first simple name
     * plus "List", matching the field declared there.
     */
    private String  getReplaceSubFormMethod(List<SubFormProperty> subForms  ,String methodContent){

        StringBuffer sb = new StringBuffer(); 
         for(int i=0;i<subForms.size();i++)
        {
            SubFormProperty sfp = subForms.get(i);
            String method = methodContent.replace("$type$", "List<"+sfp.getName().substring(sfp.getName().lastIndexOf(".")+1)+">");
            method = method.replace("$name$", GeneratorUtil.lowerFirstChar(sfp.getName().
                substring(sfp.getName().lastIndexOf(".")+1))+"List");
            method = method.replace("$title$", sfp.getTableName());
            method = method.replace("$Name$", GeneratorUtil.upperFirstChar(sfp.getName().
                substring(sfp.getName().lastIndexOf(".")+1))+"List");
            sb.append(method);
        }
        return sb.toString();
    }
    
    /**
     * Replaces every placeholder key found in the head with its value. HashMap iteration order is
     * unspecified, so the replacements happen in no fixed order. The indexOf test only skips keys
     * that are absent.
     */
    private String getHeadContent(String headContent,Map<String, String> compareMap){
        
        Iterator<String> it = compareMap.keySet().iterator();         
        while(it.hasNext())       
        {       
            String key = it.next();       
            String val = compareMap.get(key);       
               
            if(headContent.indexOf(key)>-1)       
            {       
                headContent = headContent.replace(key, val);       
            }       
        }
        return headContent;
    }

}
