/*
 * Inserts two shortcuts into one set, the later one given 1 and the earlier 2 in the last column.
 * getList must return both, with the one given 1 first.
 */
package com.pelnetro.ucapx.shortcut;

import static com.pelnetro.ucapx.DataRows.row;
import static com.pelnetro.ucapx.DataRows.unid;
import static org.junit.Assert.*;

import org.junit.Test;

public class ShortcutSetsApiTest {

	@Test
	public void shortcutsInOrder() {
		String set = unid();
		row("ucap_shortcut", unid(), set, "邮件", null, 2);
		row("ucap_shortcut", unid(), set, "日程", null, 1);
		assertEquals("日程", new ShortcutSetsApi().getList(set, null).get(0).getName());
		assertEquals(2, new ShortcutSetsApi().getList(set, null).size());
	}
}
