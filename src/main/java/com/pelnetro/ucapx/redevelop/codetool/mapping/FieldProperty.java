/*
 * Holds the name, column, type and title of one property node of a mapping file and writes them
 * back out as a self-closing XML element. Callers fill the fields through the setters and then
 * call getXml, which reads the field values as they are at that moment.
 */
package com.pelnetro.ucapx.redevelop.codetool.mapping;

/**
 * 字段属性类，对应映射文件中的property节点
 *
 *
 */
public class FieldProperty {

  /** 属性名 */
  private String name;
  /** 对应字段名 */
  private String column;
  /** 属性类型 */
  private String type;
  /** 标题 */
  private String title;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getColumn() {
    return column;
  }

  public void setColumn(String column) {
    this.column = column;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * 方法，返回字段属性对应的xml串
   *
   * @return 字段属性对应的xml串
   */
  public String getXml() {
    // Every attribute is always written, in the fixed order name, column, type, title. A null
    // field becomes an empty string before Mapping.escapeXml, so a bean with only name "a" set
    // gives name="a" column="" type="" title="".
    StringBuffer xml = new StringBuffer();
    xml.append("   <property ");
    xml.append(" name=\"").append(Mapping.escapeXml(this.name == null ? "" : this.name))
        .append("\"");
    xml.append(" column=\"").append(Mapping.escapeXml(this.column == null ? "" : this.column))
        .append("\"");
    xml.append(" type=\"").append(Mapping.escapeXml(this.type == null ? "" : this.type))
        .append("\"");
    xml.append(" title=\"").append(Mapping.escapeXml(this.title == null ? "" : this.title))
        .append("\"");
    xml.append("/>");
    return xml.toString();
  }
}
