/*
 * Registers a form whose English name is fm_ plus a fresh unid, then writes a mapping file for it
 * under WEB-INF/mapping. It checks that FormMappingUtil.getClassName returns the last segment of
 * that file's class name, and an empty string for an unknown form.
 */
package com.pelnetro.ucapx.redevelop.codetool.util;

import static org.junit.Assert.*;

import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucapx.form.FormRows;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

public class FormMappingUtilTest {

	@Test
	public void classNameFromTheFormsMapping() throws Exception {
		String form = FormRows.unid();
		FormRows.form(form, "fm_" + form, null, null, null, null);
		File file = new File(EnvironmentUtil.getInstance().getWebInfPath(), "mapping/fm_" + form + ".xml");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write("<ucap-mapping><class name=\"com.acme.biz.FmBean\"/></ucap-mapping>".getBytes("UTF-8"));
		out.close();
		// The file names a fully qualified class, and only its simple name, FmBean, comes back.
		assertEquals("FmBean", FormMappingUtil.getClassName(form, "01"));
		assertEquals("", FormMappingUtil.getClassName("no such form", "01"));
	}
}
