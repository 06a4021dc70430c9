/*
 * Reads WEB-INF/mapping/<name>.xml with Commons Digester and builds a FormMapping from it. produce
 * calls init, which pushes the parser itself as the root of the Digester stack and registers
 * rules. Under those rules the class element becomes a FormMapping whose attributes fill its
 * setters, and its child elements become FieldProperty or SubFormProperty objects added via
 * addProperty, addPrimary and addSubForm. The finished FormMapping is handed to setMapping. A
 * missing file is not an error: produce then returns whatever fMapping already holds, null for a
 * new parser.
 */
package com.pelnetro.ucapx.redevelop.codetool.mapping;

import com.pelnetro.ucap.util.EnvironmentUtil;

import java.io.File;
import java.io.IOException;

import org.apache.commons.digester.Digester;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * 形象编程对照文件解析类，通过对应的文件名路径读取文件内容并解析
 *
 *
 */
class FormMappingParser {

  private static final Log log = LogFactory.getLog(FormMappingParser.class);

  /**
   * Set only by setMapping when Digester finishes the class element; produce does not reset it.
   */
  private FormMapping fMapping = null;

  /**
   * 构造方法
   *
   */
  public FormMappingParser() {
    super();
  }

  /**
   * 对照对象生产函数
   *
   * @param fileName
   *            对照文件对应的名称，xml节点名
   * @return 对照结果对照数组
   */
  public FormMapping produce(String fileName) throws MappingException {
    init(fileName);
    return fMapping;
  }

  /**
   * 解析对照文件，生成对照数组
   *
   * @param fileName
   *            对照文件对应的名称，xml节点名
   * @throws MappingException
   */
  private void init(String fileName) throws MappingException {
    String filename = EnvironmentUtil.getInstance().getWebInfPath()
        + File.separator + "mapping" + File.separator + fileName + ".xml";
    File file = new File(filename);
    // Returns silently, unlike MappingParser, which throws for a missing file.
    if (!file.exists()) {
      return;
    }
    Digester digester = new Digester();
    // The parser must be on the stack before parsing so the class element's addSetNext rule has an
    // object to call setMapping on.
    digester.push(this);
    setClass(digester, "ucap-mapping/class", "setMapping", FormMapping.class);

    try {
      digester.parse(file);
    } catch (IOException e) {
      log.error(e);
      throw new MappingException("对照文件读取出错：" + filename, e);
    } catch (SAXException e) {
      log.error(e);
      throw new MappingException("对照文件解析出错：" + filename, e);
    }
  }

  /**
   * xml文件解析设置类方法，设置对应规则
   *
   * @param digester
   *            解析对象
   * @param xpathExpression
   *            节点xpath表达式
   * @param method
   *            规则对应方法
   * @param c
   *            对应类型对象
   */
  public void setClass(Digester digester, String xpathExpression,
      String method, Class<FormMapping> c) {
    digester.addObjectCreate(xpathExpression, c);
    digester.addSetProperties(xpathExpression);
    this.setProperty(digester, xpathExpression + "/property", "addProperty",
        FieldProperty.class);
    this.setProperty(digester, xpathExpression + "/id/property", "addPrimary",
        FieldProperty.class);
    this.setProperty(digester, xpathExpression + "/subForm/form", "addSubForm",
        SubFormProperty.class);
    digester.addSetNext(xpathExpression, method, c.getName());
  }

  /**
   * xml文件解析设置表属性方法，设置对应规则
   *
   * @param digester
   *            解析对象
   * @param xpathExpression
   *            节点xpath表达式
   * @param method
   *            规则对应方法
   * @param c
   *            对应类型对象
   */
  public void setProperty(Digester digester, String xpathExpression,
      String method, Class<?> c) {
    // Creates and pushes the object on element start, copies XML attributes to matching setters,
    // and on element end passes it to the named method of the object below it.
    digester.addObjectCreate(xpathExpression, c);
    digester.addSetProperties(xpathExpression);
    digester.addSetNext(xpathExpression, method, c.getName());
  }

  /**
   * setter方法，保存映射对象
   *
   * @param m
   *            映射对象
   */
  public void setMapping(FormMapping m) {
    fMapping = m;
  }

}
