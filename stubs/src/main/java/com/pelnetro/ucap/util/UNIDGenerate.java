// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.util;

import java.util.UUID;

public class UNIDGenerate {

	/** A new 32-character upper-case unid. */
	public String getUnid() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}
}
