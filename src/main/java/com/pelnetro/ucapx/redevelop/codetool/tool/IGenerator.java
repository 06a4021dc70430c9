package com.pelnetro.ucapx.redevelop.codetool.tool;

import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMapping;

/**
 * 模板生成器
 * 
 * 
 */
public interface IGenerator {
	/**
	 * 生成模板内容
	 * @param fMapping 
	 * @return
	 */
	public abstract String generate(FormMapping fMapping);
}
