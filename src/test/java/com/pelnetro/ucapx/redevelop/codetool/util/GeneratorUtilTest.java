package com.pelnetro.ucapx.redevelop.codetool.util;

import static org.junit.Assert.*;

import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucap.util.FileOperate;
import com.pelnetro.ucapx.redevelop.RedevelopException;

import java.io.File;

import org.junit.Test;

public class GeneratorUtilTest {

	@Test
	public void namesFromTablesAndItems() {
		assertEquals("TOrderLine", GeneratorUtil.getClassNameByTableName("T_ORDER_LINE"));
		assertNull(GeneratorUtil.getClassNameByTableName(""));
		assertEquals("orderLineNo", GeneratorUtil.getPropertyNameByItemName("Order_Line_NO"));
		assertNull(GeneratorUtil.getPropertyNameByItemName(null));
	}

	/** monitor.properties: operate.mode=debug -> development mode; another mode -> not; no file -> refused. */
	@Test
	public void operateModeFromMonitorProperties() throws Exception {
		File file = new File(EnvironmentUtil.getInstance().getWebInfPath(), "classes/monitor.properties");
		try {
			FileOperate.writeStringToFile(file.getPath(), "operate.mode=DEBUG\n", "UTF-8");
			assertTrue(GeneratorUtil.operateValidate());
			FileOperate.writeStringToFile(file.getPath(), "operate.mode=run\n", "UTF-8");
			assertFalse(GeneratorUtil.operateValidate());
		} finally {
			file.delete();
		}
		try {
			GeneratorUtil.operateValidate();
			fail();
		} catch (RedevelopException e) {
			assertTrue(e.getMessage().contains("monitor.properties"));
		}
	}
}
