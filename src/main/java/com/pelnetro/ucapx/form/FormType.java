/*
 * Holds the string codes that identify each kind of form.
 */
package com.pelnetro.ucapx.form;

public class FormType {
	/**朴素单表表单**/
	public final static  String    CommonForm="01";
	/**展示表单**/
	public final static  String    ShowForm="02";
	/**组合表单**/
	public final static  String    ComposeForm="03";
}
