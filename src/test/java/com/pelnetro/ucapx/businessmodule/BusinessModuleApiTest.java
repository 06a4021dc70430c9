/*
 * Tests BusinessModuleApi reading, listing by app and saving module rows in ucap_managers,
 * inserted under fresh unids.
 */
package com.pelnetro.ucapx.businessmodule;

import static com.pelnetro.ucapx.DataRows.row;
import static com.pelnetro.ucapx.DataRows.unid;
import static org.junit.Assert.*;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.manager.Managers;

import org.junit.Test;

public class BusinessModuleApiTest {

	private final BusinessModuleApi api = new BusinessModuleApi();

	@Test
	public void readsAndSavesModules() {
		String app = unid(), a = unid(), b = unid();
		row("ucap_managers", a, "模块甲", "a", app);
		// Module b has a null English name and a null app, so only a belongs to app and
		// getModuleList(app) returns one entry.
		row("ucap_managers", b, "模块乙", null, null);
		assertEquals("模块甲", api.getMoudle(a).getName());
		assertEquals(1, api.getModuleList(app).size());
		assertTrue(api.saveNameEn("a2", a));
		assertEquals("a2", api.getMoudle(a).getNameEn());
		Managers m = api.getMoudle(b);
		m.setName("改名");
		assertTrue(api.update(m));
		assertEquals("改名", api.getMoudle(b).getName());
		// The query checks that update left b's English name and app null instead of writing
		// values into them.
		assertEquals(1, Rows.column("select managers_unid from ucap_managers where managers_unid=" + Rows.q(b)
				+ " and managers_name_en is null and managers_belong_app is null").size());
		assertFalse(api.saveNameEn("x", null));
		assertFalse(api.saveNameEn("x", unid()));
	}
}
