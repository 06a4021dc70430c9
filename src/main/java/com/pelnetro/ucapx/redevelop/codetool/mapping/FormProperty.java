/*
 * Carries the id, bean name, table name and title of a module's form node and renders them as one
 * indented, self-closing form element through getXml.
 */
package com.pelnetro.ucapx.redevelop.codetool.mapping;

/**
 * 表单属性类，对应映射文件中module下的form节点
 *
 *
 */
public class FormProperty {

  /** 表单unid */
  private String id;
  /** 实体类名 */
  private String beanName;
  /** 对应表名 */
  private String tableName;
  /** 标题 */
  private String title;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getBeanName() {
    return beanName;
  }

  public void setBeanName(String beanName) {
    this.beanName = beanName;
  }

  public String getTableName() {
    return tableName;
  }

  public void setTableName(String tableName) {
    this.tableName = tableName;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * 方法，返回表单属性对应的xml串
   *
   * @return 表单属性对应的xml串
   */
  public String getXml() {
    // Attributes come out in the order id, beanName, tableName, title, each passed through
    // Mapping.escapeXml with null replaced by an empty string. An unset field therefore still
    // appears as an empty attribute rather than being left out: only id "F1" set gives id="F1"
    // beanName="" tableName="" title="".
    StringBuffer xml = new StringBuffer();
    xml.append("   <form ");
    xml.append(" id=\"").append(Mapping.escapeXml(this.id == null ? "" : this.id)).append("\"");
    xml.append(" beanName=\"")
        .append(Mapping.escapeXml(this.beanName == null ? "" : this.beanName)).append("\"");
    xml.append(" tableName=\"")
        .append(Mapping.escapeXml(this.tableName == null ? "" : this.tableName)).append("\"");
    xml.append(" title=\"").append(Mapping.escapeXml(this.title == null ? "" : this.title))
        .append("\"");
    xml.append("/>");
    return xml.toString();
  }
}
