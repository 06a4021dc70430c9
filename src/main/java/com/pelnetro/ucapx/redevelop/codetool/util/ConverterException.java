/*
 * Checked exception thrown by BeanConverter when no form mapping is found or reflective bean
 * access fails.
 */
package com.pelnetro.ucapx.redevelop.codetool.util;

/**
 * 转换异常
 * 
 * 
 */
public class ConverterException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConverterException() {
		super();
	}

	public ConverterException(String message) {
		super(message);
	}

	public ConverterException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConverterException(Throwable cause) {
		super(cause);
	}
}
