/*
 * Holds one form's mapping to a database table and serializes it to the GBK-declared XML that
 * FormMappingDAO stores and FormMappingParser reads back. The mapping has table-level attributes,
 * primary-key fields, ordinary fields and sub-forms. Its collections start null and are created on
 * the first add, so callers of the getters must allow null. getXml writes keys inside an id
 * element, plain fields directly under class, and sub-forms inside a subForm element. This is the
 * same nesting that the parser's rules route to addPrimary, addProperty and addSubForm. The lookup
 * methods translate column or table names to property names by case-insensitive comparison.
 */
package com.pelnetro.ucapx.redevelop.codetool.mapping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 表单映射类，对应映射文件
 *
 *
 */
public class FormMapping {

  /** 对应文件名 */
  private String name;
  /** 对应表名 */
  private String table;
  /** 标题 */
  private String title;
  /** 表单unid */
  private String formUnid;

  /** 字段属性列表 */
  private List<FieldProperty> properties;
  /** 表主键列表 */
  private List<FieldProperty> primaries;

  /**
   * Sub-form entries, filled by addSubForm during parsing and written inside the subForm element;
   * null until the first add or set.
   */
  private List<SubFormProperty> subForms;

  /**
   * (auto)getter方法，返回名称
   *
   * @return 名称
   */
  public String getName() {
    return name;
  }

  /**
   * setter方法，设置名称
   *
   * @param name
   *            名称
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * (auto)getter方法，返回对应表名
   *
   * @return 对应表名
   */
  public String getTable() {
    return table;
  }

  /**
   * setter方法，设置对应表名
   *
   * @param table
   *            对应表名
   */
  public void setTable(String table) {
    this.table = table;
  }

  /**
   * (auto)getter方法，返回标题名
   *
   * @return 标题名
   */
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * (auto)getter方法，返回表单unid
   *
   * @return 表单unid
   */
  public String getFormUnid() {
    return formUnid;
  }

  /**
   * setter方法，设置表单unid
   *
   * @param formUnid
   *            表单unid
   */
  public void setFormUnid(String formUnid) {
    this.formUnid = formUnid;
  }

  /**
   * (auto)getter方法，返回字段属性列表
   *
   * @return 字段属性列表
   */
  public List<FieldProperty> getProperties() {
    return properties;
  }

  /**
   * setter方法，设置字段属性列表
   *
   * @param properties
   *            字段属性列表
   */
  public void setProperties(List<FieldProperty> properties) {
    this.properties = properties;
  }

  /**
   * (auto)getter方法，返回主键列表
   *
   * @return 主键列表
   */
  public List<FieldProperty> getPrimaries() {
    return primaries;
  }

  public void setPrimaries(List<FieldProperty> primaries) {
    this.primaries = primaries;
  }

  public List<SubFormProperty> getSubForms() {
    return subForms;
  }

  public void setSubForms(List<SubFormProperty> subForms) {
    this.subForms = subForms;
  }
  /**
   * 增加字段列属性方法
   *
   * @param p
   *            字段列属性
   */
  public void addProperty(FieldProperty p) {
    // Lazy creation; a list passed to setProperties is stored by reference, so later adds append
    // to that same list.
    if (properties == null) {
      properties = new ArrayList<FieldProperty>();
    }
    properties.add(p);
  }

  /**
   * 增加主键列表属性方法
   *
   * @param p
   *            主键属性
   */
  public void addPrimary(FieldProperty p) {
    if (primaries == null) {
      primaries = new ArrayList<FieldProperty>();
    }
    primaries.add(p);
  }

  public void addSubForm(SubFormProperty s) {
    if (subForms == null) {
      subForms = new ArrayList<SubFormProperty>();
    }
    subForms.add(s);
  }
  /**
   * 方法，返回表单映射类对应的xml串
   *
   * @return 表单映射类对应的xml串
   */
  public String getXml() {
    StringBuffer xml = new StringBuffer();
    xml.append("<?xml version=\"1.0\" encoding=\"GBK\"?>");
    xml.append("\r\n <ucap-mapping>");
    xml.append("\r\n  <class ");
    // Each attribute value goes through Mapping.escapeXml, which needs a non-null value, so null
    // fields are written as empty strings.
    xml.append(" name=\"").append(Mapping.escapeXml(this.name == null ? "" : this.name))
        .append("\"");
    xml.append(" table=\"").append(Mapping.escapeXml(this.table == null ? "" : this.table))
        .append("\"");
    xml.append(" title=\"").append(Mapping.escapeXml(this.title == null ? "" : this.title))
        .append("\"");

    xml.append(" formUnid=\"").append(
        Mapping.escapeXml(this.formUnid == null ? "" : this.formUnid)).append("\"");
    xml.append(">");

    // The id element is always written, even with no primaries, giving an empty id pair.
    xml.append("\r\n<id>");
    if ((this.primaries != null) && (!this.primaries.isEmpty())) {
      Iterator<FieldProperty> it = primaries.iterator();
      FieldProperty p;
      while (it.hasNext()) {
        p = it.next();
        xml.append("\r\n").append(p.getXml());
      }
    }
    xml.append("\r\n</id>");
    // Ordinary fields sit directly under class, between the id and subForm blocks.
    if ((this.properties != null) && (!this.properties.isEmpty())) {
      Iterator<FieldProperty> it = properties.iterator();
      FieldProperty p;
      while (it.hasNext()) {
        p = it.next();
        xml.append("\r\n").append(p.getXml());
      }
    }

    // The subForm wrapper is written even when there are no sub-forms.
    xml.append("\r\n<subForm>");
    if ((this.subForms != null) && (!this.subForms.isEmpty())) {
      Iterator<SubFormProperty> it = subForms.iterator();
      SubFormProperty s;
      while (it.hasNext()) {
        s = it.next();
        xml.append("\r\n").append(s.getXml());
      }
    }
    xml.append("\r\n</subForm>");
    xml.append("\r\n  </class>");
    xml.append("\r\n </ucap-mapping>");
    return xml.toString();
  }

  /**
   * 根据表对应的字段名，转成对应的实体类属性名
   *
   * @param rs
   * @return
   */
  public String[] getPropertiesNameByColumn(String[] rs) {
    // Null input returns null; with no properties list the array is returned unchanged.
    if (rs == null) {
      return null;
    }
    String colName;
    // 获取字段属性列表
    List<FieldProperty> propertiesList = this.getProperties();
    if (propertiesList == null) {
      return rs;
    }
    FieldProperty fieldProperty;
    // Works in place: each matched entry of rs is overwritten and the same array is returned.
    // Unmatched names stay as column names, and the first case-insensitive match wins. Example:
    // {"USER_NAME","X"} with a property of column user_name and name userName becomes
    // {"userName","X"}.
    for (int i = 0; i < rs.length; i++) {
      colName = rs[i];
      for (int j = 0; j < propertiesList.size(); j++) {
        fieldProperty = propertiesList.get(j);
        if (fieldProperty.getColumn().equalsIgnoreCase(colName)) {
          rs[i] = fieldProperty.getName();
          break;
        }
      }
    }
    return rs;
  }

  /**
   * 根据表对应的字段名，转成对应的实体类属性名
   *
   * @param colName
   * @return
   */
  public String getPropertiesNameByColumn(String colName) {
    String result = "";
    // Unlike the array form, this returns "" rather than the input for an empty name, a missing
    // list or no match. A null name matches nothing because equalsIgnoreCase(null) is false.
    if ("".equals(colName)) {
      return result;
    }

    // 获取字段属性列表
    List<FieldProperty> propertiesList = this.getProperties();
    if (propertiesList == null) {
      return result;
    }
    FieldProperty fieldProperty;
    for (int j = 0; j < propertiesList.size(); j++) {
      fieldProperty = propertiesList.get(j);
      if (fieldProperty.getColumn().equalsIgnoreCase(colName)) {
        result = fieldProperty.getName();
        break;
      }
    }
    return result;
  }

  /**
   * 根据表对应的表名，转成对应的实体类属性名
   *
   * @param tabName
   * @return
   */
  public String getSubFormNameByTable(String tabName) {
    String result = "";
    // Same lookup as for columns, but over subForms by table name; returns "" for an empty name,
    // no sub-forms or no match.
    if ("".equals(tabName)) {
      return result;
    }

    // 获取字表属性列表
    List<SubFormProperty> subFormsList = this.getSubForms();
    if (subFormsList == null) {
      return result;
    }
    SubFormProperty formProperty;
    for (int j = 0; j < subFormsList.size(); j++) {
      formProperty = subFormsList.get(j);
      if (formProperty.getTableName().equalsIgnoreCase(tabName)) {
        result = formProperty.getName();
        break;
      }
    }
    return result;
  }
}
