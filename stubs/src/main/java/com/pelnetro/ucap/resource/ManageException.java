// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.resource;

public class ManageException extends Exception {

	private static final long serialVersionUID = 1L;

	public ManageException(String message) {
		super(message);
	}
}
