package com.pelnetro.ucapx.dept;

import static com.pelnetro.ucapx.DataRows.row;
import static com.pelnetro.ucapx.DataRows.unid;
import static org.junit.Assert.*;

import org.junit.Test;

public class DeptApiTest {

	@Test
	public void getDept() {
		String unid = unid();
		row("ucap_dept", unid, "办公室", null, "1");
		assertEquals("办公室", new DeptApi().getDept(unid).getName());
		// An unknown unid gives null instead of throwing.
		assertNull(new DeptApi().getDept(unid()));
	}
}
