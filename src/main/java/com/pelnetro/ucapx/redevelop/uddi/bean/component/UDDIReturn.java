/*
 * Describes what a Function returns: a free-text type name and a description, both null until set.
 */
package com.pelnetro.ucapx.redevelop.uddi.bean.component;

public class UDDIReturn {
    String type;    // 返回类型
    String desc;    // 描述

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
