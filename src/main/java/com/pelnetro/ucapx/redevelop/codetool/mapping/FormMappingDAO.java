/*
 * Writes a form mapping's XML to mapping/<table>.xml under the WEB-INF path, the location
 * FormMappingParser reads when given the table name. A null mapping throws MappingException; the
 * boolean result is whatever FileOperate.createFolderAndWriteFile returns.
 */
package com.pelnetro.ucapx.redevelop.codetool.mapping;

import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucap.util.FileOperate;

import java.io.File;

/**
 *
 * 将形象编程的mapping位置到ucap程序生成的结构目录 主要供表达式解析使用
 *
 */
public class FormMappingDAO {

  /**
   * 方法，保存形象编程的映射对象 主要供表达式解析使用
   *
   * @param formMapping
   *            对照对象
   * @return 保存成功返回true，失败返回false
   * @throws MappingException
   */
  public static boolean save(FormMapping formMapping) throws MappingException {
    boolean result = true;

    if (formMapping == null) {
      throw new MappingException("要保存的映射对象为空！");
    }
    // A null table name is concatenated as the text null.
    String fileName = EnvironmentUtil.getInstance().getWebInfPath()
        + File.separator + "mapping" + File.separator + formMapping.getTable()
        + ".xml";
    FileOperate fo = new FileOperate(fileName);
    result = fo.createFolderAndWriteFile(formMapping.getXml());

    return result;
  }
}
