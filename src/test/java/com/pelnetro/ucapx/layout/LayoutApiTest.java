/*
 * Checks that LayoutApi returns the column widths stored in a ucap_portal row for a freshly made
 * app id, with a null second argument.
 */
package com.pelnetro.ucapx.layout;

import static com.pelnetro.ucapx.DataRows.row;
import static com.pelnetro.ucapx.DataRows.unid;
import static org.junit.Assert.*;

import org.junit.Test;

public class LayoutApiTest {

	@Test
	public void portalOfTheApp() {
		String app = unid();
		row("ucap_portal", unid(), app, "30,70", "a,b");
		assertEquals("30,70", new LayoutApi().getLayout(app, null).getColumnWidth());
	}
}
