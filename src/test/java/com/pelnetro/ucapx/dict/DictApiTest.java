/*
 * Tests DictApi on ucap_dict rows, each with a parent unid, name, value, owning app and sort
 * number. It covers listing children in sort order, building UI trees for an app, and inserting,
 * updating and deleting entries from request parameters.
 */
package com.pelnetro.ucapx.dict;

import static com.pelnetro.ucapx.DataRows.row;
import static com.pelnetro.ucapx.DataRows.unid;
import static org.junit.Assert.*;

import com.pelnetro.ucap.platform.authorized.dict.Dictionary;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.ui.tree.UiTreeNode;
import com.pelnetro.ucap.util.UcapRequest;
import com.pelnetro.ucapx.DataRows;

import java.util.List;

import net.sf.json.JSONObject;

import org.junit.Test;

public class DictApiTest {

	private final DictApi api = new DictApi();

	@Test
	public void readsTheTree() throws Exception {
		String app = unid(), top = unid(), a = unid(), b = unid();
		Session session = DataRows.session(app);
		// Top entries have a null parent. 民族 has sort 0 and 性别 sort 1, so lists of top entries put
		// nation first and the tree puts top second.
		row("ucap_dict", top, null, "性别", "sex", app, 1);
		row("ucap_dict", b, top, "女", "2", app, 2);
		row("ucap_dict", a, top, "男", "1", app, 1);
		row("ucap_dict", unid(), null, "民族", "nation", app, 0);
		List<Dictionary> list = api.getDictList(top);
		// Children follow the sort column, not insertion order: 男 was inserted after 女 but has
		// sort 1.
		assertEquals("男", list.get(0).getName());
		assertEquals("2", list.get(1).getValue());
		assertEquals(2, api.getChildDictList(top, session).size());
		// Passing the app unid where a parent unid went before returns the app's top entries.
		List<Dictionary> tops = api.getDictList(app);
		assertEquals(2, tops.size());
		assertEquals("nation", tops.get(0).getValue());

		UiTreeNode root = api.getTopTree(session, app);
		assertEquals(2, root.getChildren().size());
		assertEquals(top, root.getChildren().get(1).getId());
		// top has children, so its node is not a leaf.
		assertFalse(root.getChildren().get(1).isLeaf());
		UiTreeNode node = api.dictToUiTreeNode(list.get(0));
		assertEquals("1", node.getValue());
		assertFalse(api.getTopEditTree(session, app).getChildren().get(0).isLeaf());
	}

	@Test
	public void savesAndDeletes() throws Exception {
		String app = unid();
		Session session = DataRows.session(app);
		UcapRequest request = new UcapRequest();
		request.setParameter("name", "民族");
		// INSERT_ROOT takes the owning app from the session; the request names no app.
		JSONObject root = api.saveDict(session, request, DictSaveType.INSERT_ROOT);
		assertEquals(app, root.getString("belongToApp"));
		assertEquals(1, api.getTopTree(session, app).getChildren().size());

		request.setParameter("punid", root.getString("unid"));
		request.setParameter("name", "汉族");
		request.setParameter("value", "01");
		JSONObject child = api.saveDict(session, request, DictSaveType.INSERT);
		assertEquals("01", api.getDictList(root.getString("unid")).get(0).getValue());

		request.setParameter("unid", child.getString("unid"));
		request.setParameter("name", "汉");
		assertEquals("汉", api.saveDict(session, request, DictSaveType.UPDATE).getString("name"));
		assertEquals("汉", api.getDictList(root.getString("unid")).get(0).getName());
		request.setParameter("unid", unid());
		// Updating a unid with no row returns a JSON object with an error key rather than
		// throwing.
		assertTrue(api.saveDict(session, request, DictSaveType.UPDATE).has("error"));

		assertTrue(api.delDict(root.getString("unid"), session, request));
		assertTrue(api.getDictList(root.getString("unid")).isEmpty());
		// A second delete of the same entry returns false.
		assertFalse(api.delDict(root.getString("unid"), session, request));
	}
}
