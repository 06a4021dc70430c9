/*
 * One component entry of the UDDI configuration: the package and jar it lives in, three on/off
 * switches, the Java and WebService disabled-class lists, and the Component parsed from its own
 * component.xml. UDDIMainParser fills every field.
 */
package com.pelnetro.ucapx.redevelop.uddi.bean.main;

import com.pelnetro.ucapx.redevelop.uddi.bean.component.Component;

import java.util.List;

public class UDDIComponent {
    /**
     * Dotted package name; the parser turns it into a folder path to locate component.xml, and a
     * null value leaves component unset.
     */
    String packageName;                    // UDDI组件包名
    /**
     * Jar file name, appended to the parser's jar folder to read component.xml when the classes
     * folder does not supply it.
     */
    String jarName;                        // JarName
    /**
     * These true defaults hold only for beans built by hand; the parser sets each switch from
     * whether its element text is exactly "true", so a missing element means disabled.
     */
    boolean componentEnabled = true;    // 组件是否启用(false-禁用,true-启用)
    boolean javaEnabled = true;            // java接口是否启用(false-禁用,true-启用)
    boolean webServiceEnabled = true;    // webService接口是否启用(false-禁用,true-启用)
    List<DisableClass> java;            // java禁用类清单
    List<DisableClass> webService;        // webService禁用类清单
    /**
     * Stays null when component.xml could not be read or parsed; the rest of the entry is still
     * filled.
     */
    Component component;                // 组件实体对象

    public String getPackageName() {
        return packageName;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    public String getJarName() {
        return jarName;
    }
    public void setJarName(String jarName) {
        this.jarName = jarName;
    }
    public boolean getComponentEnabled() {
        return componentEnabled;
    }
    public void setComponentEnabled(boolean componentEnabled) {
        this.componentEnabled = componentEnabled;
    }
    public List<DisableClass> getJava() {
        return java;
    }
    public void setJava(List<DisableClass> java) {
        this.java = java;
    }
    public List<DisableClass> getWebService() {
        return webService;
    }
    public void setWebService(List<DisableClass> webService) {
        this.webService = webService;
    }
    public boolean getJavaEnabled() {
        return javaEnabled;
    }
    public void setJavaEnabled(boolean javaEnabled) {
        this.javaEnabled = javaEnabled;
    }
    public boolean getWebServiceEnabled() {
        return webServiceEnabled;
    }
    public void setWebServiceEnabled(boolean webServiceEnabled) {
        this.webServiceEnabled = webServiceEnabled;
    }
    public Component getComponent() {
        return component;
    }
    public void setComponent(Component component) {
        this.component = component;
    }

}
