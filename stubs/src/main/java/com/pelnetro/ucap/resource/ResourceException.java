// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.resource;

public class ResourceException extends Exception {

	private static final long serialVersionUID = 1L;

	public ResourceException(String message) {
		super(message);
	}
}
