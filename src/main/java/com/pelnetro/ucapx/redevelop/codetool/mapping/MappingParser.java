/*
 * Parses the project-level mapping file with Commons Digester into a Mapping. produce stores the
 * path, and init pushes the parser as the stack root and registers rules. Under those rules each
 * module element becomes a ModuleProperty, and each nested form element becomes a FormProperty
 * added through ModuleProperty.addProperty. Each finished module is passed to addModule, and
 * produce then wraps the collected map in a new Mapping.
 */
package com.pelnetro.ucapx.redevelop.codetool.mapping;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.digester.Digester;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * 形象编程对照文件解析类，通过对应的文件名路径读取文件内容并解析
 *
 *
 */
class MappingParser {

  private static final Log log = LogFactory.getLog(MappingParser.class);

  /**
   * Persists across produce calls on the same instance; null when the file has no module elements,
   * which leaves the Mapping's properties null.
   */
  private Map<String, ModuleProperty> moduleMap = null;

  private Mapping mapping = null;
  /** 被解析对照文件所在路径 */
  private String fileName = "";

  /**
   * 构造方法
   *
   */
  public MappingParser() {
    super();
  }

  /**
   * 解析对照文件，生成映射对象
   *
   * @param fileName
   *            映射文件名
   * @return 映射对象
   */
  public Mapping produce(String fileName) throws MappingException {
    this.fileName = fileName;
    init();
    mapping = new Mapping();
    mapping.setProperties(moduleMap);
    return mapping;
  }

  /**
   * 解析对照文件，生成对照数组
   *
   * @throws MappingException
   */
  private void init() throws MappingException {
    File file = new File(fileName);
    // A missing file is an error here, unlike in FormMappingParser.
    if (!file.exists()) {
      throw new MappingException("对照文件不存在，无法进行操作，请确认对照文件存在");
    }
    Digester digester = new Digester();
    digester.push(this);
    setModule(digester, "mapping/module", "addModule", ModuleProperty.class);

    try {
      digester.parse(file);
    } catch (IOException e) {
      log.error(e);
      throw new MappingException("对照文件读取出错：" + fileName, e);
    } catch (SAXException e) {
      log.error(e);
      throw new MappingException("对照文件解析出错：" + fileName, e);
    }
  }

  /**
   * xml模块节点元素设置解析方法
   *
   * @param digester
   *            解析对象
   * @param xpathExpression
   *            节点xpath表达式
   * @param method
   * @param c
   */
  public void setModule(Digester digester, String xpathExpression,
      String method, Class<ModuleProperty> c) {
    digester.addObjectCreate(xpathExpression, c);
    digester.addSetProperties(xpathExpression);
    this.setForm(digester, xpathExpression + "/form", "addProperty",
        FormProperty.class);
    // addSetNext fires on the module's end tag, after all of its form elements have been added to
    // it.
    digester.addSetNext(xpathExpression, method, c.getName());
  }

  /**
   * xml表节点元素设置解析方法
   *
   * @param digester
   *            解析对象
   * @param xpathExpression
   *            节点xpath表达式
   * @param method
   * @param c
   */
  public void setForm(Digester digester, String xpathExpression, String method,
      Class<FormProperty> c) {
    digester.addObjectCreate(xpathExpression, c);
    digester.addSetProperties(xpathExpression);
    digester.addSetNext(xpathExpression, method, c.getName());
  }

  /**
   * 解析模块节点“module” 保存模块属性
   *
   * @param t
   *            对照解析出的模块属性对象
   */
  public void addModule(ModuleProperty t) {
    if (this.moduleMap == null) {
      // LinkedHashMap keeps modules in file order. A repeated id replaces the earlier object but
      // keeps its original position: modules a, b, a give the order a, b with the second a.
      this.moduleMap = new LinkedHashMap<String, ModuleProperty>();
    }

    this.moduleMap.put(t.getId(), t);

  }
}
