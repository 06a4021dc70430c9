// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.view;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;

public class ViewManager {

	/** The view of a unid with its category items; null when there is none. */
	public View doFindByPunidAndSession(String viewUnid, Session session, String appUnid) throws ManageException {
		View view = Rows.one(View.class, "view_", "select * from ucap_view where view_unid=" + Rows.q(viewUnid));
		if (view != null) {
			view.setCategoryItems(Rows.list(CategoryItem.class, "category_",
					"select * from ucap_category_item where category_view_unid=" + Rows.q(viewUnid)
							+ " order by category_sort"));
		}
		return view;
	}
}
