/*
 * Writes a Mapping's XML to mapping.xml directly under the WEB-INF path, the file MappingFactory
 * reads back. A null mapping throws MappingException; the returned flag is the result of
 * FileOperate.createFolderAndWriteFile.
 */
package com.pelnetro.ucapx.redevelop.codetool.mapping;

import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucap.util.FileOperate;

import java.io.File;

/**
 * 映射对象数据控制类，实现对映射对象的增删改查（主要写操作）操作
 *
 *
 */
public class MappingDAO {

  /**
   * 方法，保存对照映射对象
   *
   * @param mapping
   *            对照对象
   * @return 保存成功返回true，失败返回false
   * @throws MappingException
   */
  public static boolean save(Mapping mapping) throws MappingException {
    boolean result = true;

    if (mapping == null) {
      throw new MappingException("要保存的映射对象为空！");
    }
    String fileName = EnvironmentUtil.getInstance().getWebInfPath()
        + File.separator + "mapping.xml";
    FileOperate fo = new FileOperate(fileName);
    result = fo.createFolderAndWriteFile(mapping.getXml());

    return result;
  }
}
