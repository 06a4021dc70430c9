/*
 * Inserts one user row and checks that getUser loads it by unid, with its display name.
 */
package com.pelnetro.ucapx.user;

import static com.pelnetro.ucapx.DataRows.row;
import static com.pelnetro.ucapx.DataRows.unid;
import static org.junit.Assert.*;

import org.junit.Test;

public class UserApiTest {

	@Test
	public void getUser() {
		String unid = unid();
		row("ucap_user", unid, "li", null, "李四", null, null, null);
		assertEquals("李四", new UserApi().getUser(unid).getDisplayName());
	}
}
