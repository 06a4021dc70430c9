// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.frame.util;

import com.pelnetro.ucap.platform.authorized.view.View;
import com.pelnetro.ucap.platform.cache.form.Form;
import com.pelnetro.ucap.platform.cache.form.Item;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.resource.ResourceContext;
import com.pelnetro.ucap.resource.ResourceException;
import com.pelnetro.ucap.viewimpl.SourceType;

import java.util.List;

public class ViewUtils {

	/** The items of the view's form. */
	public static List<Item> getFormItems(View view) throws ResourceException, ManageException {
		Form form = (Form) ResourceContext.newInstance().getResourceCache("form").getResource(view.getFormUnid());
		if (form == null) {
			throw new ResourceException("no form " + view.getFormUnid() + " for the view " + view.getUnid());
		}
		return form.getItems();
	}

	public static SourceType getViewSourceType(View view) {
		String type = view.getSourceType();
		return type == null || type.length() == 0 ? SourceType.DB_TABLE : SourceType.valueOf(type);
	}
}
