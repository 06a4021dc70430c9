// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileBrowser {

	/** The names of the files in a folder that match a regular expression, sorted. */
	public static List<String> getFileNames(String folder, String regex) {
		List<String> names = new ArrayList<String>();
		String[] all = new File(folder).list();
		if (all != null) {
			Arrays.sort(all);
			for (String name : all) {
				if (name.matches(regex) && new File(folder, name).isFile()) {
					names.add(name);
				}
			}
		}
		return names;
	}
}
