/*
 * Exercises GeneratorUtil's name conversion, template reading and operate-mode check against files
 * written under the WEB-INF path. Each test that writes a file deletes it afterwards.
 */
package com.pelnetro.ucapx.redevelop.codetool.util;

import static org.junit.Assert.*;

import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucap.util.FileOperate;
import com.pelnetro.ucapx.DataRows;
import com.pelnetro.ucapx.redevelop.RedevelopException;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class GeneratorUtilTest {

	@Test
	public void namesFromTablesAndItems() {
		// The table name splits at underscores, and each part keeps its first letter upper-case
		// with the rest lower-cased, so T_ORDER_LINE gives T, Order and Line, joined as
		// TOrderLine.
		assertEquals("TOrderLine", GeneratorUtil.getClassNameByTableName("T_ORDER_LINE"));
		assertNull(GeneratorUtil.getClassNameByTableName(""));
		// Same splitting, but the first part is all lower-case: Order_Line_NO gives order, Line
		// and No.
		assertEquals("orderLineNo", GeneratorUtil.getPropertyNameByItemName("Order_Line_NO"));
		assertNull(GeneratorUtil.getPropertyNameByItemName(null));
	}

	/** A template is read whole, its leading empty lines kept, or not at all, and is closed either way. */
	@Test
	public void templatesAreReadWholeOrNotAtAll() throws Exception {
		File file = new File(EnvironmentUtil.getInstance().getWebInfPath(), "templates/gu_test.gn");
		FileOperate.writeStringToFile(file.getPath(), "\n\n$a$ b\n", "UTF-8");
		Map<String, String> map = Collections.singletonMap("$a$", "x");
		// The two leading newlines come back as CRLF pairs, $a$ is replaced by x, and the trailing
		// newline is dropped.
		assertEquals("\r\n\r\nx b", GeneratorUtil.getCodeContentByTemplate(file.getPath(), map, "UTF-8"));
		try {
			GeneratorUtil.getCodeContentByTemplate(file.getPath(), map, "no-such-charset");
			fail();
		} catch (RedevelopException e) {
			// The charset failure surfaces as RedevelopException, and no handle on the template
			// may be left open after it.
			assertEquals(0, DataRows.openHandles(file));
		}
		try {
			GeneratorUtil.getTemplateContent(file.getParent());
			fail();
		} catch (RedevelopException e) {
			// a folder cannot be read as a template
		}
		file.delete();
	}

	/** monitor.properties: operate.mode=debug -> development mode; another mode -> not; no file -> refused. */
	@Test
	public void operateModeFromMonitorProperties() throws Exception {
		File file = new File(EnvironmentUtil.getInstance().getWebInfPath(), "classes/monitor.properties");
		try {
			// The value is matched without regard to case, so DEBUG counts as debug mode.
			FileOperate.writeStringToFile(file.getPath(), "operate.mode=DEBUG\n", "UTF-8");
			assertTrue(GeneratorUtil.operateValidate());
			FileOperate.writeStringToFile(file.getPath(), "operate.mode=run\n", "UTF-8");
			assertFalse(GeneratorUtil.operateValidate());
		} finally {
			file.delete();
		}
		// The finally block has already deleted the file, so this call must throw, and its message
		// names monitor.properties.
		try {
			GeneratorUtil.operateValidate();
			fail();
		} catch (RedevelopException e) {
			assertTrue(e.getMessage().contains("monitor.properties"));
		}
	}
}
