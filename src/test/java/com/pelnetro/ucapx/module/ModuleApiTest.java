/*
 * Stores a module whose children string lists b before a. It then checks that getModuleItems, fed
 * that string, returns the items in listed order rather than insertion order.
 */
package com.pelnetro.ucapx.module;

import static com.pelnetro.ucapx.DataRows.row;
import static com.pelnetro.ucapx.DataRows.unid;
import static org.junit.Assert.*;

import com.pelnetro.ucap.platform.authorized.module.ModuleItem;

import java.util.List;

import org.junit.Test;

public class ModuleApiTest {

	private final ModuleApi api = new ModuleApi();

	@Test
	public void moduleAndItems() {
		String module = unid(), a = unid(), b = unid();
		row("ucap_module", module, "公文", unid(), b + "," + a);
		row("ucap_module_item", a, "收文", "a.jsp", null);
		row("ucap_module_item", b, "发文", "b.jsp", null);
		// Both getModule and getModuleItems accept null as their second argument here.
		assertEquals("公文", api.getModule(module, null).getName());
		List<ModuleItem> items = api.getModuleItems(api.getModule(module, null).getChildren(), null);
		assertEquals("发文", items.get(0).getName());
		assertEquals("收文", items.get(1).getName());
	}
}
