/*
 * Holds one Function's sample: plain code, a JSP variant, the expected result and a description.
 * All four are free text that is never checked, and each is null until set.
 */
package com.pelnetro.ucapx.redevelop.uddi.bean.component;

public class Example {
    String code;       // 示例代码
    String jspCode;    // JSP示例代码
    String result;     // 示例结果
    String desc;       // 描述

    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getJspCode() {
        return jspCode;
    }
    public void setJspCode(String jspCode) {
        this.jspCode = jspCode;
    }
    public String getResult() {
        return result;
    }
    public void setResult(String result) {
        this.result = result;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }

}
