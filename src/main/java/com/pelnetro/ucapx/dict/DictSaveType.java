package com.pelnetro.ucapx.dict;

/**
 * 组织机构字典保存类型
 */
public enum DictSaveType {

	/**
	 * 新增组织机构分类
	 */
	INSERT,

	/**
	 * 修改组织机构分类
	 */
	UPDATE,
	
	/**
	 * 根据顶层节点，新增组织机构分类
	 */
	INSERT_ROOT
}
