package com.pelnetro.ucapx.redevelop.codetool.mapping;

/**
 * 字段类型集合类
 *
 */
public class FieldPropertyType {

  /**
   * 字符串类型 String
   */
  public final static String TYPE_STRING = "String";
  /**
   * 整数类型 int
   */
  public final static String TYPE_INT = "int";
  /**
   * 浮点类型 float
   */
  public final static String TYPE_FLOAT = "float";

  /**
   * 判断类型是否为字符串类型
   *
   * @param typeName
   *            类型名
   * @return 字符串是否为字符类型标识符
   */
  public static boolean isString(String typeName) {
    // Match ignores case, so "string" or "STRING" also count; null is never a string type.
    if ((typeName != null) && (typeName.equalsIgnoreCase(TYPE_STRING))) {
      return true;
    } else {
      return false;
    }
  }

}
