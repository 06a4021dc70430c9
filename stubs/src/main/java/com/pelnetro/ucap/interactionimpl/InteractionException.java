// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.interactionimpl;

public class InteractionException extends Exception {

	private static final long serialVersionUID = 1L;
}
