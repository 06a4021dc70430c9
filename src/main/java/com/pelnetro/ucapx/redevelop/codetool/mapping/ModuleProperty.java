/*
 * Describes one module of the mapping file (id, name, source, web name and its list of
 * FormProperty entries) and renders itself as a module XML element. addProperty, which
 * MappingParser's rules call for each form element, keeps form ids unique within the module.
 */
package com.pelnetro.ucapx.redevelop.codetool.mapping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 模块属性类，对应映射文件
 *
 *
 */
public class ModuleProperty {

  /** 模块id */
  private String id;

  /** 模块名称 */
  private String name;

  /** 模块web文件的来源 */
  private String src;

  /** webName */
  private String webName;

  /**
   * Null until the first addProperty or setProperties call.
   */
  private List<FormProperty> properties;

  /**
   * (auto)getter方法，返回id
   *
   * @return id
   */
  public String getId() {
    return id;
  }

  /**
   * setter方法，设置id
   *
   * @param id
   *            id
   */
  public void setId(String id) {
    this.id = id;
  }

  /**
   * (auto)getter方法，返回name
   *
   * @return name名称
   */
  public String getName() {
    return name;
  }

  /**
   * setter方法，设置name
   *
   * @param name
   *            name名称
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * (auto)getter方法，返回src
   *
   * @return src来源文件
   */
  public String getSrc() {
    return src;
  }

  /**
   * setter方法，设置src
   *
   * @param src
   *            src来源文件
   */
  public void setSrc(String src) {
    this.src = src;
  }

  /**
   * (auto)getter方法，返回webName
   *
   * @return webName名称
   */
  public String getWebName() {
    return webName;
  }

  /**
   * setter方法，设置webName
   *
   * @param webName
   *            webName名称
   */
  public void setWebName(String webName) {
    this.webName = webName;
  }

  /**
   * (auto)getter方法，返回参数
   *
   * @return properties参数集合
   */
  public List<FormProperty> getProperties() {
    return properties;
  }

  /**
   * setter方法，设置properties集合
   *
   * @param properties
   *            properties集合
   */
  public void setProperties(List<FormProperty> properties) {
    this.properties = properties;
  }

  /**
   * setter方法，增加FormProperty到集合
   *
   * @param p
   *            FormProperty
   */
  public void addProperty(FormProperty p) {
    if (p == null) {
      return;
    }
    if (properties == null) {
      properties = new ArrayList<FormProperty>();
    }
    FormProperty formProperty;
    // A form whose id equals an existing one replaces it: the old entry is removed and the new one
    // appended, so it moves to the end. Example: [x, y] plus a new x gives [y, new x]. Null
    // entries in the list are skipped during the search, and only the first match is removed.
    for (int i = 0; i < properties.size(); i++) {
      formProperty = properties.get(i);
      if ((formProperty != null) && (formProperty.getId().equals(p.getId()))) {
        properties.remove(i);
        break;
      }
    }

    properties.add(p);
  }

  /**
   * 方法，返回模块的xml串
   *
   * @return 模块的xml串
   */
  public String getXml() {
    StringBuffer xml = new StringBuffer();
    xml.append("\r\n  <module ");
    // Unlike Mapping.getXml, this output also carries the webName attribute; null fields are
    // written as empty strings.
    xml.append(" id=\"").append(Mapping.escapeXml(this.id == null ? "" : this.id)).append("\"");
    xml.append(" name=\"").append(Mapping.escapeXml(this.name == null ? "" : this.name))
        .append("\"");
    xml.append(" src=\"").append(Mapping.escapeXml(this.src == null ? "" : this.src))
        .append("\"");
    xml.append(" webName=\"")
        .append(Mapping.escapeXml(this.webName == null ? "" : this.webName)).append("\"");

    xml.append(">");
    // Each form's XML follows on its own line; with no forms the element is written with no
    // children.
    if ((this.properties != null) && (!this.properties.isEmpty())) {
      Iterator<FormProperty> mit = this.properties.iterator();
      FormProperty p;
      while (mit.hasNext()) {
        p = mit.next();
        xml.append("\r\n").append(p.getXml());
      }
    }
    xml.append("\r\n  </module>");
    return xml.toString();
  }

}
