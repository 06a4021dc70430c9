/*
 * Inserts a scheme row for a fresh app unid and checks that getScheme finds it by that app, even
 * with a null session.
 */
package com.pelnetro.ucapx.scheme;

import static com.pelnetro.ucapx.DataRows.row;
import static com.pelnetro.ucapx.DataRows.unid;
import static org.junit.Assert.*;

import org.junit.Test;

public class SchemeApiTest {

	@Test
	public void getScheme() {
		String app = unid(), scheme = unid();
		row("ucap_scheme", scheme, app, null);
		assertEquals(scheme, new SchemeApi().getScheme(app, null).getUnid());
	}
}
