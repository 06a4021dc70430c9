/*
 * Root of a plain data tree that describes a component's published interfaces: descriptive strings
 * plus three lists of UDDIClass, one for each kind of interface. Each UDDIClass lists Function
 * entries, and each Function holds its Param list, an Example and a UDDIReturn. The fields are
 * package-private, so classes in this package can read them without the getters. No field is
 * validated or given a default, so all of them stay null until set.
 */
package com.pelnetro.ucapx.redevelop.uddi.bean.component;

import java.util.List;

public class Component {
    String name;                   // 组件名称
    String version;                // 版本
    String desc;                   // 描述
    String author;                 // 作者
    String packageName;            // 包名
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    String date;                   // 日期
    String org;                    // 组织
    /**
     * The three lists are stored by reference as handed to the setters, so later changes to a
     * caller's list show through here.
     */
    List<UDDIClass> java;          // Java接口类清单
    List<UDDIClass> javaScript;    // JavaScript接口类清单
    List<UDDIClass> webService;    // WebService接口类清单

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getAuthor() {
        return author;
    }
    public void setAuthor(String author) {
        this.author = author;
    }
    public String getPackageName() {
        return packageName;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getOrg() {
        return org;
    }
    public void setOrg(String org) {
        this.org = org;
    }
    public List<UDDIClass> getJava() {
        return java;
    }
    public void setJava(List<UDDIClass> java) {
        this.java = java;
    }
    public List<UDDIClass> getJavaScript() {
        return javaScript;
    }
    public void setJavaScript(List<UDDIClass> javaScript) {
        this.javaScript = javaScript;
    }
    public List<UDDIClass> getWebService() {
        return webService;
    }
    public void setWebService(List<UDDIClass> webService) {
        this.webService = webService;
    }

}
