/*
 * Interface kinds a component exposes, selecting per-type lists.
 */
package com.pelnetro.ucapx.redevelop.uddi.util;

/**
 * 记录接口类型，如java类还是WebService类
 */
public enum APIType {
	Java,
	WebService,
	JavaScript
}
