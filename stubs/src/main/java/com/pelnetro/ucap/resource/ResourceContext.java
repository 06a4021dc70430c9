// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.resource;

public class ResourceContext {

	public static ResourceContext newInstance() {
		return new ResourceContext();
	}

	/** The cache of one kind of resource: form, formshow or param. */
	public ResourceCache getResourceCache(String name) throws ResourceException {
		return new ResourceCache(name);
	}
}
