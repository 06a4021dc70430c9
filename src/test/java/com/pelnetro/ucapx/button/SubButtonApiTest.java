/*
 * Checks that getSubButtonList orders a button's sub buttons by their sort column: the row with
 * sort 1 comes first although it was inserted second.
 */
package com.pelnetro.ucapx.button;

import static com.pelnetro.ucapx.DataRows.row;
import static com.pelnetro.ucapx.DataRows.unid;
import static org.junit.Assert.*;

import org.junit.Test;

public class SubButtonApiTest {

	@Test
	public void subButtonsInOrder() {
		String button = unid();
		row("ucap_subbutton", unid(), button, "另存", null, 2);
		row("ucap_subbutton", unid(), button, "保存", null, 1);
		assertEquals("保存", new SubButtonApi().getSubButtonList(button, null).get(0).getName());
	}
}
