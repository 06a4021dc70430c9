package com.pelnetro.ucapx.businessmodule;

import static com.pelnetro.ucapx.DataRows.row;
import static com.pelnetro.ucapx.DataRows.unid;
import static org.junit.Assert.*;

import com.pelnetro.ucap.manager.Managers;

import org.junit.Test;

public class BusinessModuleApiTest {

	private final BusinessModuleApi api = new BusinessModuleApi();

	@Test
	public void readsAndSavesModules() {
		String app = unid(), a = unid(), b = unid();
		row("ucap_managers", a, "模块甲", "a", app);
		row("ucap_managers", b, "模块乙", "b", app);
		assertEquals("模块甲", api.getMoudle(a).getName());
		assertEquals(2, api.getModuleList(app).size());
		assertTrue(api.saveNameEn("a2", a));
		assertEquals("a2", api.getMoudle(a).getNameEn());
		Managers m = api.getMoudle(b);
		m.setName("改名");
		assertTrue(api.update(m));
		assertEquals("改名", api.getMoudle(b).getName());
		assertFalse(api.saveNameEn("x", null));
	}
}
