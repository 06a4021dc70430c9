/*
 * Per-class entry in a component's API-type list: a class name, an enabled switch and the names of
 * functions disabled within that class, filled by UDDIMainParser.
 */
package com.pelnetro.ucapx.redevelop.uddi.bean.main;

import java.util.List;

public class DisableClass {
    String name;                    // 类名称
    /**
     * The true default holds only for beans built by hand; the parser sets false unless the
     * enabled element reads exactly "true".
     */
    boolean enabled = true;            // 是否启用(false-不启用,true-启用)
    List<String> disableFunctions;    // 禁用方法列表

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public boolean getEnabled() {
        return enabled;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public List<String> getDisableFunctions() {
        return disableFunctions;
    }
    public void setDisableFunctions(List<String> disableFunctions) {
        this.disableFunctions = disableFunctions;
    }

}
