/*
 * Holds a sub form's entity name, table name and title and writes them as an indented self-closing
 * form element. Unlike FormProperty it has no id and writes name as its first attribute.
 */
package com.pelnetro.ucapx.redevelop.codetool.mapping;

/**
 * 子表单属性类，对应映射文件中subForm下的form节点
 *
 *
 */
public class SubFormProperty {

  /** 子表单实体类名 */
  private String name;
  /** 对应表名 */
  private String tableName;
  /** 标题 */
  private String title;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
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
   * 方法，返回子表单属性对应的xml串
   *
   * @return 子表单属性对应的xml串
   */
  public String getXml() {
    // Null fields are written as empty attributes after escaping, so the element always has
    // exactly name, tableName and title, in that order.
    StringBuffer xml = new StringBuffer();
    xml.append("   <form ");
    xml.append(" name=\"").append(Mapping.escapeXml(this.name == null ? "" : this.name))
        .append("\"");
    xml.append(" tableName=\"")
        .append(Mapping.escapeXml(this.tableName == null ? "" : this.tableName)).append("\"");
    xml.append(" title=\"").append(Mapping.escapeXml(this.title == null ? "" : this.title))
        .append("\"");
    xml.append("/>");
    return xml.toString();
  }
}
