// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/** Writes files, creating their folders; GBK where no charset is given. */
public class FileOperate {

	private final String fileName;

	public FileOperate(String fileName) {
		this.fileName = fileName;
	}

	public boolean createFolderAndWriteFile(String content) {
		return writeStringToFile(fileName, content, "GBK");
	}

	public static boolean writeStringToFile(String fileName, String content, String charset) {
		File file = new File(fileName);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try {
			Writer out = new OutputStreamWriter(new FileOutputStream(file), charset);
			try {
				out.write(content);
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean copyFile(String from, String to) {
		File target = new File(to);
		if (target.getParentFile() != null) {
			target.getParentFile().mkdirs();
		}
		try {
			InputStream in = new FileInputStream(from);
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
