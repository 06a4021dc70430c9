// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.resource;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.platform.cache.form.FormManager;
import com.pelnetro.ucap.platform.cache.formshow.FormShow;
import com.pelnetro.ucap.platform.cache.param.ParamManager;

/** Loads a resource by unid from its table each time it is asked for. */
public class ResourceCache {

	private final String name;

	ResourceCache(String name) {
		this.name = name;
	}

	public Object getResource(String unid) throws ResourceException {
		if ("form".equals(name)) {
			return new FormManager().doFindByUnid(unid);
		}
		if ("formshow".equals(name)) {
			return Rows.one(FormShow.class, "formshow_", "select * from ucap_formshow where formshow_unid=" + Rows.q(unid));
		}
		if ("param".equals(name)) {
			try {
				return new ParamManager().doFindByUnid(unid);
			} catch (ManageException e) {
				throw new ResourceException(e.getMessage());
			}
		}
		throw new ResourceException("no resource cache " + name);
	}
}
