/*
 * Root of the UDDI configuration tree: a description and the component list, built by
 * UDDIMainParser.produce and cached by UDDIConfig.
 */
package com.pelnetro.ucapx.redevelop.uddi.bean.main;

import java.util.List;

public class UDDIMain {
    String desc;                      // 描述
    /**
     * Empty, not null, when the parser finds no components element.
     */
    List<UDDIComponent> components;   // UDDI组件清单

    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public List<UDDIComponent> getComponents() {
        return components;
    }
    public void setComponents(List<UDDIComponent> components) {
        this.components = components;
    }

}
