// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.util;

import java.io.File;

/** The web application's folders: WEB-INF from the setting ucap.webinf. */
public class EnvironmentUtil {

	private static final EnvironmentUtil INSTANCE = new EnvironmentUtil();

	public static EnvironmentUtil getInstance() {
		return INSTANCE;
	}

	public String getWebInfPath() {
		return new File(System.getProperty("ucap.webinf", "src/main/webapp/WEB-INF")).getAbsolutePath();
	}

	/** The folder above WEB-INF, with a trailing separator. */
	public String getAppPath() {
		return new File(getWebInfPath()).getParent() + File.separator;
	}
}
