/*
 * Builds a Mapping from mapping.xml under the WEB-INF path, returning null instead of throwing
 * when the file does not exist.
 */
package com.pelnetro.ucapx.redevelop.codetool.mapping;

import com.pelnetro.ucap.util.EnvironmentUtil;

import java.io.File;

/**
 * 映射工厂类
 *
 *
 */
public class MappingFactory {
  /** 映射文件路径名 */
  public static final String MAPPING_FILE_NAME = File.separator
      + "mapping.xml";

  /**
   * 映射对象生产方法
   *
   * @return 映射对象
   * @throws MappingException
   */
  public static Mapping produce() throws MappingException {
    MappingParser mm = new MappingParser();
    Mapping mapping = null;
    String fileName = EnvironmentUtil.getInstance().getWebInfPath()
        + MAPPING_FILE_NAME;
    File file = new File(fileName);
    // Checking first keeps MappingParser's missing-file exception from being raised here.
    if (file.exists()) {
      mapping = mm.produce(fileName);
    }
    return mapping;
  }
}
