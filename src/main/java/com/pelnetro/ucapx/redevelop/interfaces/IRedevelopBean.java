/*
 * Serializable bean contract; its one method returns a form name string.
 */
package com.pelnetro.ucapx.redevelop.interfaces;

import java.io.Serializable;

/**
 * 二次开发bean接口
 *
 *
 */
public interface IRedevelopBean extends Serializable {
    public String getUcapFormName();
}
