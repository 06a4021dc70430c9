// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/** A properties file, read when asked for and written through on each change. */
public class PropertyBase {

	private final File file;

	private PropertyBase(String fileName) {
		this.file = new File(fileName);
	}

	public static PropertyBase getInstance(String fileName) {
		return new PropertyBase(fileName);
	}

	private Properties load() {
		Properties p = new Properties();
		if (file.exists()) {
			try {
				InputStream in = new FileInputStream(file);
				try {
					p.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return p;
	}

	public String getValue(String key) {
		return load().getProperty(key);
	}

	public void write(String key, String value) {
		Properties p = load();
		p.setProperty(key, value);
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				p.store(out, null);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
