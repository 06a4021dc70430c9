// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.workflow.bean;

/** The users and roles that may handle a node; an empty value is "". */
public class WfParticipantBean {

	private String userIds;
	private String userName;
	private String roleIds;
	private String roleNames;

	private static String value(String s) {
		return s == null || s.length() == 0 ? "" : s;
	}

	public String getUserIds() {
		return value(userIds);
	}
	public void setUserIds(String userIds) {
		this.userIds = userIds;
	}
	public String getUserName() {
		return value(userName);
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getRoleIds() {
		return value(roleIds);
	}
	public void setRoleIds(String roleIds) {
		this.roleIds = roleIds;
	}
	public String getRoleNames() {
		return value(roleNames);
	}
	public void setRoleNames(String roleNames) {
		this.roleNames = roleNames;
	}
}
