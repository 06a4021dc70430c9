package com.pelnetro.ucapx.redevelop.codetool.mapping;

/**
 * 形象编程映射工厂类
 *
 *
 */
public class FormMappingFactory {

  /**
   * 形象编程映射对象生产方法
   *
   * @param fileName
   *            映射文件名
   * @return 映射对象
   * @throws MappingException
   */
  public static FormMapping produce(String fileName) throws MappingException {
    // A new parser is made for each call because it keeps its result in a field. Returns null when
    // the file is missing.
    FormMappingParser mm = new FormMappingParser();
    FormMapping mapping = null;

    mapping = mm.produce(fileName);

    return mapping;
  }
}
