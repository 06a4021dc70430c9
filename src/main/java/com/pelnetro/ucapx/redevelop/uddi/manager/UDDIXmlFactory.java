/*
 * Reads and writes the component configuration as an XML file whose name is appended directly to a
 * caller-given folder path. produce loads the file text through XmlUtils, parses it with Dom4jUtil
 * and hands the Document and jar folder to UDDIMainParser to build a UDDIMain. saveSettings goes
 * the other way: it builds a uddi root with desc and components elements in memory, then
 * overwrites the same file. Both methods use the file name fixed at construction, so one factory
 * reads and writes the same file, and addDisabledClass writes each component's Java and WebService
 * disabled-class lists for saveSettings.
 */
package com.pelnetro.ucapx.redevelop.uddi.manager;

import com.pelnetro.ucap.util.Dom4jUtil;
import com.pelnetro.ucapx.redevelop.uddi.bean.main.DisableClass;
import com.pelnetro.ucapx.redevelop.uddi.bean.main.UDDIComponent;
import com.pelnetro.ucapx.redevelop.uddi.bean.main.UDDIMain;
import com.pelnetro.ucapx.redevelop.uddi.util.APIType;
import com.pelnetro.ucapx.redevelop.uddi.util.XmlUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * 对uddi设置文件做解析或生产，类似对象与xml之间的转化
 */
public class UDDIXmlFactory {

    /**
     * Used as the read charset in produce and as the declared and actual write encoding in
     * saveSettings, so a file saved here reads back with the same encoding.
     */
    private static final String FILE_CHARSET = "UTF-8";

    /**
     * Joined to the folder with no separator added, so the folder must end with one: "conf/" gives
     * "conf/uddiConfig.xml", but "conf" gives "confuddiConfig.xml".
     */
    private String defaultUDDIConfigXmlFile = "uddiConfig.xml";

    public UDDIXmlFactory(){

    }

    /**
     * Replaces the default name for both reading and saving.
     */
    public UDDIXmlFactory(String configFileName){
        this.defaultUDDIConfigXmlFile = configFileName;
    }

    /**
     * @desc:根据配置文件夹的地址，创建UDDIMain对象
     * @param configFolder:配置文件夹的地址
     * @param jarFolder:组件包所放置的文件夹地址
     * @return UDDIMain
     */
	public UDDIMain produce(String configFolder,String jarFolder){

		// Left null when the file does not exist, so callers get null rather than an empty
		// configuration in that case.
		UDDIMain bean = null;
        try{
            Dom4jUtil util = Dom4jUtil.getInstance();
            String xmlFilePath = configFolder+defaultUDDIConfigXmlFile;
            File file = new File(xmlFilePath);
            // A missing file is the only path that returns null; any read or parse failure goes to
            // the catch and is rethrown.
            if( file.exists() ){
                String xmlStr = XmlUtils.getXmlStr(xmlFilePath,FILE_CHARSET);  //获取xml文件
                Document doc = util.getXmlDocByString(xmlStr);              //获得Document

                // The parser gets the jar folder, not the config folder; the two paths are
                // independent arguments.
                UDDIMainParser parser = new UDDIMainParser(jarFolder);      //创建parser对象，解析xml
                bean = parser.produce(doc);                                 //生产出配置的UDDIMain对象
            }
        }catch(Exception ex){
            // 配置文件读取或解析出错，不能当作没有配置文件
            throw new IllegalStateException(ex);
        }
        return bean;
	}

	//创建bean对xml文档
	public boolean saveSettings(String configFolder,UDDIMain bean){
		// The whole document is built in memory before the file is opened, so an exception from a
		// bean getter here (for example a null components list failing the for-each) leaves the
		// existing file untouched.
		Document xmlDoc = DocumentHelper.createDocument();

	    Element root = xmlDoc.addElement("uddi");

        Element desc = root.addElement("desc");
        desc.setText(bean.getDesc());



        // The begin and end comments bracket the components element in the written file.
        root.addComment("用户加载的组件集 begin");
		Element componentsElement = root.addElement("components");
        List<UDDIComponent> components = bean.getComponents();
        for(UDDIComponent item : components){
            //组件配置
            Element componentElement = componentsElement.addElement("component");

            Element packageNameElement = componentElement.addElement("packageName");
            packageNameElement.setText( item.getPackageName() );

            Element jarNameElement = componentElement.addElement("jarName");
            jarNameElement.setText( item.getJarName() );

            //类总状态
            Element componentEnabledElement = componentElement.addElement("componentEnabled");
            // Flags are written literally as "true" or "false".
            componentEnabledElement.setText( item.getComponentEnabled()?"true":"false" );

            Element javaEnabledElement = componentElement.addElement("javaEnabled");
            javaEnabledElement.setText( item.getJavaEnabled()?"true":"false" );

            Element webServiceEnabledElement = componentElement.addElement("webServiceEnabled");
            webServiceEnabledElement.setText( item.getWebServiceEnabled()?"true":"false" );


            //Java屏蔽类的配置
            addDisabledClass(APIType.Java,componentElement,item.getJava());
            addDisabledClass(APIType.WebService,componentElement,item.getWebService());
        }
        root.addComment("用户加载的组件集 end");


        // FileOutputStream truncates any existing file, so the saved document fully replaces the
        // previous configuration.
        try{
            String fileName = configFolder+defaultUDDIConfigXmlFile;
            OutputFormat format = OutputFormat.createPrettyPrint();
            format.setEncoding(FILE_CHARSET);
            //创建XMLWriter对象
            XMLWriter writer = new XMLWriter(
                new OutputStreamWriter(new FileOutputStream( fileName ), format.getEncoding()),
                format);
            //写入Document中的数据并关闭
            try {
                writer.write(xmlDoc);
            } finally {
                // Closing in finally releases the file even when write throws; an IOException from
                // either write or close is caught below.
                writer.close();
            }
            return true;
        }catch(IOException ex){
            ex.printStackTrace();
            return false;
        }

	}

    /**
     * The java or webService element is added even when the list is null, so an empty element is
     * written; for JavaScript no element is added and nothing is written.
     */
    private void addDisabledClass( APIType type,Element toElement,List<DisableClass> classList ){

        Element typeElement = null ;
        if( APIType.Java.equals(type) ){
            typeElement =    toElement.addElement("java");
        }else if( APIType.WebService.equals(type) ){
            typeElement = toElement.addElement("webService");
        }

        //接口配置
        if( typeElement == null || classList == null ){  return;}


        // Each record is wrapped between begin and end comments naming the class, with name,
        // enabled and disableFunctions children in that order.
        for( DisableClass item : classList ){
            //<!--类：(sort)的设置 begin -->
            typeElement.addComment("类："+"("+item.getName()+")的设置 begin");


            Element disabledClassElement = typeElement.addElement("disableClass");

            Element nameElement = disabledClassElement.addElement("name");
            nameElement.setText( item.getName() );

            Element enabledElement = disabledClassElement.addElement("enabled");
            enabledElement.setText( item.getEnabled()?"true":"false" );

            // Always written, and left empty when the record has no function list.
            Element disableFunctionsElement = disabledClassElement.addElement("disableFunctions");
            if( item.getDisableFunctions() !=null ){

                for( String fnStr : item.getDisableFunctions() ){
                    Element disableFnElement = disableFunctionsElement.addElement("function");
                    disableFnElement.setText( fnStr );
                }
            }
            typeElement.addComment("类："+"("+item.getName()+")的设置 end");
        }
    }
}
