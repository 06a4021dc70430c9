/*
 * Turns the main UDDI configuration document into a UDDIMain tree. For each component element it
 * reads the package, jar name and on/off switches plus the Java and WebService disabled-class
 * lists, then loads that component's own component.xml and hands it to ComponentParser. In debug
 * mode the file is first sought under WEB-INF/classes by package path; otherwise, or if absent
 * there, it is read from the component's jar in the folder given to the constructor. Load failures
 * are printed and leave the component field null while the rest of the entry is kept.
 */
package com.pelnetro.ucapx.redevelop.uddi.manager;

import com.pelnetro.ucap.util.Dom4jUtil;
import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.bean.component.Component;
import com.pelnetro.ucapx.redevelop.uddi.bean.main.DisableClass;
import com.pelnetro.ucapx.redevelop.uddi.bean.main.UDDIComponent;
import com.pelnetro.ucapx.redevelop.uddi.bean.main.UDDIMain;
import com.pelnetro.ucapx.redevelop.uddi.util.XmlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * 说明:UDDI主配置文件解析
 *
 *
 */
class UDDIMainParser {
    /**
     * The only constructor always overwrites this, so the folder passed in is what is used; it
     * must end with a separator because the jar name is appended directly.
     */
    private String defaultJarFolder = "lib\\";
    /** jar包中的UDDI配置文件名 */
    private String defaultXmlFileName = "component.xml";

    public UDDIMainParser(String jarFolder) {
        defaultJarFolder = jarFolder;
    }

    public UDDIMain produce(Document doc) {
        UDDIMain bean = new UDDIMain();

        Element root = doc.getRootElement();
        // desc is null when the root has no desc child.
        bean.setDesc(root.elementText("desc"));

        // 获取组件信息
        Element componentsElement = root.element("components");
        bean.setComponents(getUDDIComponentBeanList(componentsElement));

        return bean;
    }

    // 获取UDDI组件信息列表
    public List<UDDIComponent> getUDDIComponentBeanList(Element element) {
        List<UDDIComponent> beanList = new ArrayList<UDDIComponent>();
        // A configuration without a components element yields an empty list.
        if (element == null) {
            return beanList;
        }

        @SuppressWarnings("unchecked")
        Iterator<Element> iterator = element.elementIterator("component");
        while (iterator.hasNext()) {
            Element classElement = iterator.next();
            UDDIComponent bean = getUDDIComponentBean(classElement);

            if (bean != null) {
                beanList.add(bean);
            }
        }
        return beanList;
    }

    /**
     * 获取UDDI组件信息
     * @return UDDIComponent
     *
     */
    private UDDIComponent getUDDIComponentBean(Element element) {
        UDDIComponent bean = null;
        if (element == null) {
            return null;
        }

        bean = new UDDIComponent();
        bean.setPackageName(element.elementText("packageName"));
        bean.setJarName(element.elementText("jarName"));
        // Each switch is true only for the exact text "true"; "TRUE", blank or a missing element
        // all mean disabled.
        bean.setComponentEnabled("true".equals(element.elementText("componentEnabled")));
        bean.setJavaEnabled("true".equals(element.elementText("javaEnabled")));
        bean.setWebServiceEnabled("true".equals(element.elementText("webServiceEnabled")));

        Element javaElement = element.element("java");
        bean.setJava(getDisableClassBeanList(javaElement));

        Element wsElement = element.element("webService");
        bean.setWebService(getDisableClassBeanList(wsElement));

        Component componentBean = null;
        try {
            Document doc = null;
            // e.g. "com.x.y" becomes "com/x/y"; a null package name throws here and the catch
            // leaves component null.
            String packageFolder = bean.getPackageName().replace(".","/");

            // 当前系统处于开发模式，则先从package路径获取component.xml文件
            if (Monitor.getInstance().isDebug()) {
                // In debug mode an edited component.xml in the classes folder takes precedence
                // over the copy packed in the jar.
                String classFolder = EnvironmentUtil.getInstance().getWebInfPath() + "/classes/";
                String xmlFilePath = classFolder + packageFolder + "/" + defaultXmlFileName;
                File file = new File(xmlFilePath);

                // 若存在，从本地文件夹获取配置文件
                if (file.exists()) {
                    Dom4jUtil util = Dom4jUtil.getInstance();
                    doc = util.getXmlDocByFileName(xmlFilePath);
                }
            }

            // 若未从本地文件夹获取到，则从jar包中获取
            if (doc == null) {
                // e.g. jar folder "lib/" and jar "foo.jar" give "lib/foo.jar", read at entry
                // "com/x/y/component.xml".
                String jarPath = defaultJarFolder + bean.getJarName();
                doc = XmlUtils.getXmlDocument(jarPath, packageFolder + "/" + defaultXmlFileName);
            }

            // 转换为组件实体
            ComponentParser componentParser = new ComponentParser();
            // If doc is still null, produce throws and the catch below leaves component unset.
            componentBean = componentParser.produce(doc);
            bean.setComponent(componentBean);
        } catch (Exception e) {
            // The entry is still returned with its switches and lists, so one unreadable
            // component.xml does not drop the component from the configuration.
            e.printStackTrace();
        }

        return bean;
    }

    private List<DisableClass> getDisableClassBeanList(Element element) {
        List<DisableClass> beanList = new ArrayList<DisableClass>();
        if (element == null) {
            return beanList;
        }

        @SuppressWarnings("unchecked")
        Iterator<Element> iterator = element.elementIterator("disableClass");
        while (iterator.hasNext()) {
            Element tmpElement = iterator.next();
            DisableClass bean = getDisableClassBean(tmpElement);

            if (bean != null) {
                beanList.add(bean);
            }
        }
        return beanList;
    }

    private DisableClass getDisableClassBean(Element element) {
        if (element == null) {
            return null;
        }
        DisableClass bean = new DisableClass();
        bean.setName(element.elementText("name"));
        // Same exact-"true" rule as the component switches: a disableClass without enabled set to
        // "true" is marked disabled.
        bean.setEnabled("true".equals(element.elementText("enabled")));

        List<String> disabledFnList = new ArrayList<String>();
        Element disabledFnElement = element.element("disableFunctions");

        if (disabledFnElement != null) {
            @SuppressWarnings("unchecked")
            Iterator<Element> iterator = disabledFnElement.elementIterator("function");
            while (iterator.hasNext()) {
                Element fnElement = iterator.next();
                // Each function element's text is stored as-is, without trimming, as one disabled
                // function name.
                disabledFnList.add(fnElement.getText());
            }
        }
        // Always a list, empty when disableFunctions is missing.
        bean.setDisableFunctions(disabledFnList);
        return bean;
    }
}
