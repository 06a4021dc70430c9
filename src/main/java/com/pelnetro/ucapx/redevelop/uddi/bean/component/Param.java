/*
 * Describes one parameter of a Function; the type is free text, so nothing ties it to a real Java
 * or script type.
 */
package com.pelnetro.ucapx.redevelop.uddi.bean.component;

public class Param {
    String name;    // 参数名称
    String type;    // 参数类型
    String desc;    // 描述

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }

}
