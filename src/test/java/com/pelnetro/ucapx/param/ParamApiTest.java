/*
 * Stores two ucap_param rows for one app, only one with the generated type, and checks each
 * ParamApi lookup. It then checks that list lookups against an empty database give null.
 */
package com.pelnetro.ucapx.param;

import static com.pelnetro.ucapx.DataRows.row;
import static com.pelnetro.ucapx.DataRows.unid;
import static org.junit.Assert.*;

import com.pelnetro.ucapx.DataRows;

import org.junit.Test;

public class ParamApiTest {

	private final ParamApi api = new ParamApi();

	@Test
	public void params() throws Exception {
		String app = unid(), type = unid(), p = unid();
		row("ucap_param", p, "页大小", "20", type, app);
		row("ucap_param", unid(), "标题", "x", "t", app);
		assertEquals("20", api.getParam(p).getValue());
		assertEquals("页大小", api.getParamByCache(p).getName());
		// At least two, because other rows may already sit in the shared table.
		assertTrue(api.getParamList().size() >= 2);
		assertEquals(p, api.getParamListByType(type).get(0).getUnid());
		assertEquals(2, api.getParamListByAppUnid(app).size());
		// Both rows are found through the session bound to app.
		assertEquals(2, api.getParamList(DataRows.session(app), null).size());
		// a failed lookup is not an empty list
		assertNull(DataRows.onEmptyDatabase(() -> api.getParamList()));
		assertNull(DataRows.onEmptyDatabase(() -> api.getParamListByType(type)));
		assertNull(DataRows.onEmptyDatabase(() -> api.getParamListByAppUnid(app)));
		// With a null session, the app id comes from the second argument.
		assertNull(DataRows.onEmptyDatabase(() -> api.getParamList(null, app)));
	}
}
