/*
 * Checked exception that carries a message and, through the second constructor, the Throwable that
 * caused it.
 */
package com.pelnetro.ucapx.redevelop.codetool.mapping;

/**
 * 映射异常
 *
 *
 */
public class MappingException extends Exception {

  private static final long serialVersionUID = 1L;

  public MappingException(String message) {
    super(message);
  }

  public MappingException(String message, Throwable cause) {
    super(message, cause);
  }
}
