/*
 * Converts a component.xml dom4j document into a Component bean. produce reads the root's text
 * fields and three class lists (java, javaScript, webService); each list walks its class children,
 * each class its function children, and each function its param list plus an optional example and
 * return. Missing container elements give empty lists and missing single elements give null, while
 * absent text children come back null from elementText. The parser keeps no state between calls,
 * so one instance can be reused.
 */
package com.pelnetro.ucapx.redevelop.uddi.manager;

import com.pelnetro.ucapx.redevelop.uddi.bean.component.Component;
import com.pelnetro.ucapx.redevelop.uddi.bean.component.Example;
import com.pelnetro.ucapx.redevelop.uddi.bean.component.Function;
import com.pelnetro.ucapx.redevelop.uddi.bean.component.Param;
import com.pelnetro.ucapx.redevelop.uddi.bean.component.UDDIClass;
import com.pelnetro.ucapx.redevelop.uddi.bean.component.UDDIReturn;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * UDDI的Component组件文件解析类
 *
 *
 */
class ComponentParser {
    /**
     * A null doc throws at getRootElement; UDDIMainParser catches that and leaves the component
     * unset.
     */
    public Component produce(Document doc) {
        Component bean = new Component();

        Element root = doc.getRootElement();
        // Each text field is null when its child element is absent.
        bean.setName(root.elementText("name"));
        bean.setVersion(root.elementText("version"));
        bean.setDesc(root.elementText("desc"));
        bean.setAuthor(root.elementText("author"));
        bean.setPackageName(root.elementText("packageName"));
        bean.setDate(root.elementText("date"));
        bean.setOrg(root.elementText("org"));
        Element javaElement = root.element("java");
        // e.g. a java element holding one class element yields a one-element list; no java element
        // yields an empty list.
        bean.setJava(getUDDIClassList(javaElement));

        Element jsElement = root.element("javaScript");
        bean.setJavaScript(getUDDIClassList(jsElement));

        Element wsElement = root.element("webService");
        bean.setWebService(getUDDIClassList(wsElement));

        return bean;
    }

    /**
     * 获取UDDI类信息
     * @return List<UDDIClass>
     *
     */
    private List<UDDIClass> getUDDIClassList(Element element) {
        // The returned list is never null, so callers can iterate without a check.
        List<UDDIClass> beanList = new ArrayList<UDDIClass>();
        if (element == null) {
            return beanList;
        }

        @SuppressWarnings("unchecked")
        Iterator<Element> iterator = element.elementIterator("class");
        while (iterator.hasNext()) {
            Element classElement = iterator.next();
            UDDIClass bean = getUDDIClassBean(classElement);

            if (bean != null) {
                beanList.add(bean);
            }
        }
        return beanList;
    }

    /**
     * 获取UDDI类信息
     * @return UDDIClass
     *
     */
    private UDDIClass getUDDIClassBean(Element element) {
        UDDIClass bean = null;
        if (element == null) {
            return null;
        }
        bean = new UDDIClass();
        bean.setName(element.elementText("name"));
        bean.setClassName(element.elementText("className"));
        bean.setDesc(element.elementText("desc"));

        // 获取方法列表
        Element functionElement = element.element("functions");
        // A class without a functions element gets an empty function list rather than null.
        bean.setFunctions(getFunctionBeanList(functionElement));

        return bean;
    }

    /**
     * 获取UDDI函数信息列表
     * @return List<Function>
     *
     */
    private List<Function> getFunctionBeanList(Element element) {
        List<Function> beanList = new ArrayList<Function>();
        if (element == null) {
            return beanList;
        }

        @SuppressWarnings("unchecked")
        Iterator<Element> iterator = element.elementIterator("function");

        while (iterator.hasNext()) {
            Element classElement = iterator.next();
            Function bean = getFunctionBean(classElement);

            if (bean != null) {
                beanList.add(bean);
            }
        }
        return beanList;
    }

    /**
     * 获取UDDI函数信息
     * @return Function
     *
     */
    private Function getFunctionBean(Element element) {
        Function bean = null;
        if (element == null) {
            return null;
        }
        bean = new Function();
        bean.setName(element.elementText("name"));
        bean.setDesc(element.elementText("desc"));

        // 获取参数信息
        Element paramElement = element.element("params");
        // Parameters keep their document order; a param with name "id" and type "String" becomes a
        // Param with those values.
        bean.setParams(getParamBeanList(paramElement));

        // 获取示例信息
        Element exampleElement = element.element("example");
        // Unlike the lists, example and return are null when their element is missing, so readers
        // must check them.
        bean.setExample(getExampleBean(exampleElement));

        // 获取返回对象信息
        Element returnElement = element.element("return");
        bean.setUddiReturn(getUDDIReturnBean(returnElement));

        return bean;
    }

    /**
     * 获取UDDI函数返回对象信息
     * @return UDDIReturn
     *
     */
    private UDDIReturn getUDDIReturnBean(Element element) {
        if (element == null) {
            return null;
        }
        UDDIReturn bean = new UDDIReturn();
        // type and desc are each null when absent.
        bean.setType(element.elementText("type"));
        bean.setDesc(element.elementText("desc"));
        return bean;
    }

    /**
     * 获取UDDI函数调用示例对象信息
     * @return Example
     *
     */
    private Example getExampleBean(Element element) {
        if (element == null) {
            return null;
        }
        Example bean = new Example();
        // Four text fields are copied; any missing one stays null.
        bean.setCode(element.elementText("code"));
        bean.setDesc(element.elementText("desc"));
        bean.setJspCode(element.elementText("jspCode"));
        bean.setResult(element.elementText("result"));
        return bean;
    }

    /**
     * Same pattern as the class list: a null element gives an empty list, and each param child
     * becomes one Param.
     */
    private List<Param> getParamBeanList(Element element) {
        List<Param> beanList = new ArrayList<Param>();
        if (element == null) {
            return beanList;
        }

        @SuppressWarnings("unchecked")
        Iterator<Element> iterator = element.elementIterator("param");
        while (iterator.hasNext()){
            Element tmpElement = iterator.next();
            Param bean = getParamBean(tmpElement);

            if (bean != null) {
                beanList.add(bean);
            }
        }
        return beanList;
    }

    private Param getParamBean(Element element) {
        Param bean = null;
        if (element == null) {
            return null;
        }
        bean = new Param();
        // Text is copied as-is; absent children leave name, desc or type null.
        bean.setName(element.elementText("name"));
        bean.setDesc(element.elementText("desc"));
        bean.setType(element.elementText("type"));
        return bean;
    }
}
