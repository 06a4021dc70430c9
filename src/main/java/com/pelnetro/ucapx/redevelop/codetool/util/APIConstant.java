/*
 * Holds the GBK encoding name and an XML declaration header built from it.
 */
package com.pelnetro.ucapx.redevelop.codetool.util;

/**
 * 常量定义
 * 
 * 
 */
public class APIConstant {
	/** XML 文档的编码格式 */
	public static final String ENCODE = "GBK";

	public static final String XMLHEAD = "<?xml version=\"1.0\" encoding=\""
			+ ENCODE + "\"?>";
}
