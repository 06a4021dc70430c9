/*
 * Holds a handler's outcome in one of two modes: the ActionForward constructor marks it as a
 * redirect and the string constructor marks it as a JSON print. The setters never change that
 * flag.
 */
package com.pelnetro.ucapx.redevelop.web.action;

public class ActionResult {

	private ActionForward actionForward ;
	private String printString;
	/**
	 * Fixed at construction and read by CommonAction to choose forward or print.
	 */
	private boolean isRedirect;

	public ActionResult(ActionForward af) {
		this.actionForward = af;
		isRedirect = true;
	}

	public ActionResult(String pString) {
		this.printString = pString;
		isRedirect = false;
	}

	public ActionForward getActionForward() {
		return actionForward;
	}

	public void setActionForward(ActionForward actionForward) {
		this.actionForward = actionForward;
	}

	public String getPrintString() {
		return printString;
	}

	public void setPrintString(String printString) {
		this.printString = printString;
	}

	public boolean isRedirect() {
		return isRedirect;
	}
	
}
