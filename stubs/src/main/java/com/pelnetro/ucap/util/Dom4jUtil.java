// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.util;

import java.io.File;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.io.SAXReader;

public class Dom4jUtil {

	private static final Dom4jUtil INSTANCE = new Dom4jUtil();

	public static Dom4jUtil getInstance() {
		return INSTANCE;
	}

	public Document getXmlDocByFileName(String fileName) throws DocumentException {
		return new SAXReader().read(new File(fileName));
	}

	public Document getXmlDocByString(String xml) throws DocumentException {
		return DocumentHelper.parseText(xml);
	}
}
