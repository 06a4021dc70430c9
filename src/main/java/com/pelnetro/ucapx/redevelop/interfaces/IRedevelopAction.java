/*
 * Contract for a controller entry point: one method takes the servlet request and response and
 * returns a result object, or throws RedevelopException.
 */
package com.pelnetro.ucapx.redevelop.interfaces;

import com.pelnetro.ucapx.redevelop.RedevelopException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 二次开发controller层接口
 *
 *
 */
public interface IRedevelopAction {
    Object execute(HttpServletRequest request,
                   HttpServletResponse response) throws RedevelopException;
}
