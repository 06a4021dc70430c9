package com.pelnetro.ucapx.redevelop.web.manager;

/**
 * Row operation for a form entry. It is parsed from "1" to "3", and any other value gives Default.
 */
public enum FormBeanFlag {
	//默认
	Default,
	//新增
	Insert,
	//修改
	Update,
	//删除
	Delete,
}
