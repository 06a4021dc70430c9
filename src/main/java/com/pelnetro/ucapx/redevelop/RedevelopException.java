package com.pelnetro.ucapx.redevelop;

/**
 * 构建系统异常类，其他异常类都从此异常继承
 */
public class RedevelopException extends Exception {

  /**
   * Fixed serialVersionUID keeps serialized instances readable across builds as long as the fields
   * stay compatible.
   */
  private final static long serialVersionUID = 1L;
  /**
   * 无参数构造方法
   */
  public RedevelopException() {
    super();
  }
  /**
   * 输出异常信息构造方法
   *
   * @param message 异常信息
   */
  public RedevelopException(String message) {
    super(message);
  }
  /**
   * 输出异常信息，原因的构造方法
   *
   * @param message 异常信息
   * @param cause 异常原因
   */
  public RedevelopException(String message, Throwable cause) {
    super(message, cause);
  }
  /**
   * 输出异常原因的构造方法
   *
   * @param cause 异常原因
   */
  public RedevelopException(Throwable cause) {
    super(cause);
  }

}
