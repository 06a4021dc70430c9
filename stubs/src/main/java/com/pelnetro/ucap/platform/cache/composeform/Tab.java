// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.cache.composeform;

/** A tab of a compose form (row of ucap_composeform_tab): its forms (contents) and their types, comma separated. */
public class Tab {

	private String unid;

	private String composeUnid;

	private String name;

	private String contents;

	private String types;

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public String getComposeUnid() {
		return composeUnid;
	}

	public void setComposeUnid(String composeUnid) {
		this.composeUnid = composeUnid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
	}
}
