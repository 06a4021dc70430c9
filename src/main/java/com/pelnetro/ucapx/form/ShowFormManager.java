/*
 * Reads a FormShow from the resource cache named "formshow", using the form unid as key.
 */
package com.pelnetro.ucapx.form;

import com.pelnetro.ucap.platform.cache.formshow.FormShow;
import com.pelnetro.ucap.resource.ResourceCache;
import com.pelnetro.ucap.resource.ResourceContext;
import com.pelnetro.ucap.resource.ResourceException;

class ShowFormManager {
	/**
	 * 通过子表UNID获取子表信息
	 * @param formUnid 子表单unid
	 * @return 子表
	 */
	public FormShow getFormShow(String formUnid) {

		ResourceContext rc = ResourceContext.newInstance();
		try {
			ResourceCache cache = rc.getResourceCache("formshow");
			return (FormShow) cache.getResource(formUnid);
		} catch (ResourceException e) {

			// On a ResourceException the trace is printed and null is returned, so callers must
			// handle null.
			e.printStackTrace();
		}

		return null;

	}

}
