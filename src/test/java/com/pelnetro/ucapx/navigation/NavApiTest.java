/*
 * Checks that NavApi finds the navigation row of the session's app, and that a null session gives
 * null instead of throwing.
 */
package com.pelnetro.ucapx.navigation;

import static com.pelnetro.ucapx.DataRows.row;
import static com.pelnetro.ucapx.DataRows.unid;
import static org.junit.Assert.*;

import com.pelnetro.ucapx.DataRows;

import org.junit.Test;

public class NavApiTest {

	@Test
	public void navigationOfTheSessionApp() throws Exception {
		String app = unid();
		row("ucap_navigation", unid(), app, "导航", null);
		assertEquals("导航", new NavApi().getUiNavigation(DataRows.session(app)).getName());
		assertNull(new NavApi().getUiNavigation(null));
	}
}
