/*
 * Carries a user id and a user name as a pair; neither value is checked, and both stay null until
 * their setters run.
 */
package com.pelnetro.ucapx.flow;

/**
 * 流程节点办理人对象
 *
 */
public class RoleBean {
    private String userId;

    private String userName;

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }
}
