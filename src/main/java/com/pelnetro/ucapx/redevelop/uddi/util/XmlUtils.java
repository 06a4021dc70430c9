/*
 * Loads XML text from a local file or from an entry inside a jar, and parses text into a dom4j
 * Document. Both readers rebuild the text line by line with "\n" endings and drop everything
 * before the first "<?xml", returning an empty string when no declaration is found.
 * getXmlDocument(String) parses with external entities and external DTD loading switched off, and
 * returns null instead of throwing on any failure.
 */
package com.pelnetro.ucapx.redevelop.uddi.util;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;

public class XmlUtils {

	/*
	 * 获取jar内部xml文件的内容
	 */
	public static String getJarXmlStr( String jarPath, String xmlFileName, String charset ) throws Exception{
		 //利用jarFile获得结点
	    JarFile jarFile = new JarFile( jarPath ); 
	    // The entry name is compared case-insensitively to the full entry path, so a file in a
	    // directory must be named with that directory; the first matching entry is used.
	    Enumeration<JarEntry> enumEntries = jarFile.entries(); 
	    String xmlStr="";
	    try {
	      while (enumEntries.hasMoreElements()){
	        JarEntry entry = enumEntries.nextElement();
	        String name = entry.getName().toLowerCase();
	        if(name.equals(xmlFileName.toLowerCase())){
	          InputStream input = jarFile.getInputStream(entry);
	          InputStreamReader isr = new InputStreamReader(input, charset);
	          //读取每行数据
	          BufferedReader bufferReader = new BufferedReader(isr, 10485760);
	          String lineStr="";
	          while((lineStr=bufferReader.readLine())!=null){
	            // Every line, including a last one without a terminator, ends with "\n".
	            xmlStr+=lineStr+"\n";
	          }
	          // 1、判断是否包含 <?xml version="1.0" encoding="utf-8" ?> ,然后进行截取
	          int xmlHeadIndex=xmlStr.indexOf("<?xml");
	          if(xmlHeadIndex>-1){
	          	xmlStr=xmlStr.substring(xmlStr.indexOf("<?xml"));
	          }else{
	          	// Without a declaration the text is discarded even if the rest is well-formed XML.
	          	xmlStr="";
	          }
	          bufferReader.close();
	          isr.close();
	          input.close();
	          bufferReader=null;
	          isr=null;
	          input = null;
	          entry=null;
	          break;
	        }
	        entry=null;
	      }
	    } finally {
	      // The jar is closed on both success and failure.
	      jarFile.close();
	    }
		// Also empty when no entry matched the name.
		return xmlStr;
	}
	
	/*
	 * 获取jar内部xml文件的内容，采用默认的UTF-8编码
	 */	
	public static String getJarXmlStr( String jarPath, String xmlFileName ) throws Exception{
		return getJarXmlStr( jarPath, xmlFileName, "UTF-8");
	}
	
	/*
	 * 从Jar包内的.xml文件，解析生产出Document文档树对象
	 */
	public static Document getXmlDocument(String jarPath,String xmlFileName)throws Exception{
		// The jar text goes straight to the parser; an empty string cannot be parsed, so a missing
		// entry or declaration ends in null.
		return getXmlDocument( getJarXmlStr( jarPath,  xmlFileName) );
	}

	/*
	 * 从xml内容，生产出Document文档树对象
	 */
	public static Document getXmlDocument(String xmlStr){
		
		BufferedReader bufferXml;
		// Reads from a copy of the string's characters; a null xmlStr throws here, outside the
		// try, so that exception reaches the caller.
		bufferXml = new BufferedReader(new CharArrayReader(xmlStr.toCharArray()));//将字符串装载到BufferReader
		try{
			SAXReader reader = new SAXReader();//创建一个SAXReader对象
			// 禁止解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// setFeature throws when the parser does not support a feature; that lands in the
			// catch, which would make every call return null.
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document doc= reader.read(bufferXml);
			return doc;
		} catch (Exception e) {
			e.printStackTrace();
			// Callers must check for null, because parse errors are not rethrown.
			return null;
		}
	}
	
	/*
	 * 从本地文件中获取xml内容
	 */
	public static String getXmlStr( String filePath, String charset ){
		// Same declaration rule as the jar reader: text before "<?xml" is dropped, and a file
		// without it yields an empty string.
		String xmlStr="";
		BufferedReader bufferReader=null;
		FileInputStream fis=null;
		try {
			fis = new FileInputStream(filePath);
			// An unknown charset name raises UnsupportedEncodingException, turned into
			// UncheckedIOException below.
			InputStreamReader read = new InputStreamReader(fis,charset);
			bufferReader = new BufferedReader(read);
			String lineStr="";
			while((lineStr=bufferReader.readLine())!=null){
				xmlStr+=lineStr+"\n";
			}
			// 判断是否包含 <?xml version="1.0" encoding="utf-8" ?> ,然后进行截取
			int xmlHeadIndex=xmlStr.indexOf("<?xml");
			if(xmlHeadIndex>-1){
				xmlStr=xmlStr.substring(xmlStr.indexOf("<?xml"));
			}else{
				xmlStr="";
			}
			bufferReader=null;
			return xmlStr;
		} catch (FileNotFoundException e) {
			// Every I/O failure is rethrown unchecked; UDDIXmlFactory.produce wraps it again in
			// IllegalStateException.
			throw new UncheckedIOException(e);
		} catch (UnsupportedEncodingException e) {
			throw new UncheckedIOException(e);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			// 读取出错时也关闭文件
			if (fis != null) {
				try {
					// Closing the underlying stream releases the file even though the readers
					// built on it are not closed.
					fis.close();
				} catch (IOException e) {
					// 文件已读完，关闭出错无需处理
				}
			}
		}
	}
	
	
}
