// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.util.monitor;

import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucap.util.PropertyBase;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Debug mode when WEB-INF/classes/monitor.properties has operate.mode=debug. */
public class Monitor {

	private static final Log log = LogFactory.getLog(Monitor.class);

	private static final Monitor INSTANCE = new Monitor();

	public static Monitor getInstance() {
		return INSTANCE;
	}

	public boolean isDebug() {
		File file = new File(EnvironmentUtil.getInstance().getWebInfPath(), "classes/monitor.properties");
		return file.exists() && "debug".equalsIgnoreCase(PropertyBase.getInstance(file.getPath()).getValue("operate.mode"));
	}

	/** In debug mode, logs the Api method that called it. */
	public void monitorDebugMethod() {
		if (isDebug()) {
			StackTraceElement caller = new Throwable().getStackTrace()[1];
			log.debug(caller.getClassName() + "." + caller.getMethodName());
		}
	}
}
