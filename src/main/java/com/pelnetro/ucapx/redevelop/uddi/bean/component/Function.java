/*
 * Describes one method under a UDDIClass: its name, description, ordered parameters, a usage
 * example and the returned type. Setters store the given objects by reference without copying, and
 * every field is null until set, so readers must allow for missing parts.
 */
package com.pelnetro.ucapx.redevelop.uddi.bean.component;

import java.util.List;

public class Function {
    String name;              // 方法名称
    String desc;              // 描述
    List<Param> params;       // 参数清单
    Example example;          // 调用示例
    UDDIReturn uddiReturn;    // 返回对象

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public List<Param> getParams() {
        return params;
    }
    public void setParams(List<Param> params) {
        this.params = params;
    }
    public Example getExample() {
        return example;
    }
    public void setExample(Example example) {
        this.example = example;
    }
    public UDDIReturn getUddiReturn() {
        return uddiReturn;
    }
    public void setUddiReturn(UDDIReturn uddiReturn) {
        this.uddiReturn = uddiReturn;
    }

}
