/*
 * Inserts one style row and checks that getStyle returns its path, and that getAllStyle includes
 * it. found uses |= so any one matching unid sets it, whatever other styles the table holds.
 */
package com.pelnetro.ucapx.style;

import static com.pelnetro.ucapx.DataRows.row;
import static com.pelnetro.ucapx.DataRows.unid;
import static org.junit.Assert.*;

import com.pelnetro.ucap.platform.cache.style.Style;

import org.junit.Test;

public class StyleApiTest {

	@Test
	public void styles() {
		String unid = unid();
		row("ucap_style", unid, "蓝色", "blue");
		assertEquals("blue", new StyleApi().getStyle(unid).getPath());
		boolean found = false;
		for (Style style : new StyleApi().getAllStyle()) {
			found |= unid.equals(style.getUnid());
		}
		assertTrue(found);
	}
}
