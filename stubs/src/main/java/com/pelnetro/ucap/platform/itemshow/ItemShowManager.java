// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.itemshow;

import com.pelnetro.ucap.db.Rows;

import java.util.HashMap;
import java.util.Map;

/** Reads the display settings of the items of a form (ucap_itemshow). */
public class ItemShowManager {

	/** The display settings of a form's items by item unid. */
	public Map<String, ItemShow> getItemShowMapByUnid(String formUnid) {
		Map<String, ItemShow> map = new HashMap<String, ItemShow>();
		for (ItemShow show : Rows.list(ItemShow.class, "itemshow_", "select * from ucap_itemshow where itemshow_form_unid="
				+ Rows.q(formUnid))) {
			map.put(show.getItemUnid(), show);
		}
		return map;
	}
}
