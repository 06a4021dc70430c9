/*
 * Describes one interface class listed under a Component, with a display name, a separate class
 * name, a description and the list of Function entries it exposes; that list is kept by reference.
 */
package com.pelnetro.ucapx.redevelop.uddi.bean.component;

import java.util.List;

public class UDDIClass {
    String name;                 // 类名称
    String className;            // 类名
    String desc;                 // 描述
    List<Function> functions;    // 方法清单

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getClassName() {
        return className;
    }
    public void setClassName(String className) {
        this.className = className;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public List<Function> getFunctions() {
        return functions;
    }
    public void setFunctions(List<Function> functions) {
        this.functions = functions;
    }

}
