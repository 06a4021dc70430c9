package com.pelnetro.ucapx.view;

/**
 * 视图服务接口异常类
 */
public class ViewApiException extends Exception {
	/**
	 * Fixed at 1 so serialized forms stay compatible while the class shape does not change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 异常类
	 */
	public ViewApiException() {
		super();
	}

	/**
	 * 异常类
	 * 
	 * @param msg
	 *            异常信息
	 */
	public ViewApiException(String msg) {
		super(msg);
	}

	/**
	 * 异常类
	 * 
	 * @param msg
	 *            异常信息
	 * @param cause
	 *            异常原因
	 */
	public ViewApiException(String msg, Throwable cause) {
		super(msg, cause);
	}

	/**
	 * 异常类
	 * 
	 * @param cause
	 *            异常原因
	 */
	public ViewApiException(Throwable cause) {
		// The cause alone is kept; its text becomes this exception's message.
		super(cause);
	}
}
