/*
 * Holds the module entries of the project-level mapping file, keyed by module id, and renders them
 * back to XML for MappingDAO. It also provides escapeXml, which the mapping classes use for every
 * attribute value they write.
 */
package com.pelnetro.ucapx.redevelop.codetool.mapping;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 映射类，对应映射文件，主要包括数据库表与软件开发对应，代码class与数据库表、字段与属性等对应
 *
 *
 */
public class Mapping {

  /** 模块属性集合，键为模块id */
  private Map<String, ModuleProperty> properties;

  /**
   * (auto)Getter方法
   *
   * @return properties
   */
  public Map<String, ModuleProperty> getProperties() {
    return properties;
  }

  /**
   * setter方法，设置
   *
   * @param properties
   *            参数
   */
  public void setProperties(Map<String, ModuleProperty> properties) {
    this.properties = properties;
  }

  /**
   * 增加模块属性
   *
   * @param mp
   *            模块属性对象
   */
  public void addProperty(ModuleProperty mp) {
    // A HashMap is created here, so modules added to an empty Mapping come out of getXml in no
    // fixed order; a map given through setProperties keeps its own ordering. A second module with
    // the same id replaces the first.
    if (this.properties == null) {
      this.properties = new HashMap<String, ModuleProperty>();
    }
    this.properties.put(mp.getId(), mp);
  }

  /**
   * 获得模块对应的ModuleProperty
   *
   * @param moduleId
   *            模块id
   * @return 模块对应的ModuleProperty
   */
  public ModuleProperty getModuleProperty(String moduleId) {
    ModuleProperty mp = null;
    if (this.properties != null) {
      mp = this.properties.get(moduleId);
    }
    return mp;
  }

  /**
   * 返回映射对应的xml串
   *
   * @return xml
   */
  public String getXml() {
    StringBuffer xml = new StringBuffer();
    xml.append("<?xml version=\"1.0\" encoding=\"GBK\"?>");
    xml.append("\r\n <mapping>");
    String key;
    ModuleProperty mp;
    // With no modules only the empty mapping element is written.
    Iterator<String> it = this.properties == null ? Collections.<String>emptyIterator()
        : this.properties.keySet().iterator();
    while (it.hasNext()) {
      key = it.next();
      mp = this.properties.get(key);
      xml.append("\r\n  <module ");
      // Writes the id, name and src attributes, with null values as empty strings.
      xml.append(" id=\"").append(escapeXml(mp.getId() == null ? "" : mp.getId()))
          .append("\"");
      xml.append(" name=\"").append(escapeXml(mp.getName() == null ? "" : mp.getName()))
          .append("\"");
      xml.append(" src=\"").append(escapeXml(mp.getSrc() == null ? "" : mp.getSrc()))
          .append("\"");
      xml.append(">");
      if ((mp.getProperties() != null) && (!mp.getProperties().isEmpty())) {
        Iterator<FormProperty> mit = mp.getProperties().iterator();
        FormProperty p;
        while (mit.hasNext()) {
          p = mit.next();
          xml.append("\r\n").append(p.getXml());
        }
      }
      xml.append("\r\n  </module>");
    }

    xml.append("\r\n </mapping>");
    return xml.toString();
  }

  /**
   * 转义xml属性值中的特殊字符
   *
   * @param value
   *            属性值
   * @return 转义后的值
   */
  static String escapeXml(String value) {
    // Replacing & first keeps the entities added by later steps from being escaped again: a<b&"c
    // becomes a&lt;b&amp;&quot;c. The value must not be null.
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("\"", "&quot;");
  }
}
