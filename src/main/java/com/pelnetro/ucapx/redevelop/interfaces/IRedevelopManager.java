/*
 * Manager-layer counterpart of the DAO contract, with the same find, save, update and delete
 * operations but taking a Session instead of a JdbcTemplate and typing lists as List<Object>.
 */
package com.pelnetro.ucapx.redevelop.interfaces;

import com.pelnetro.ucap.session.Session;

import java.util.List;

/**
 * 二次开发manager层接口
 *
 *
 */
public interface IRedevelopManager {
    Object doFindByUnid(String unid, Session session);

    List<Object> doFindByForeignKey(String unid, Session session);

    boolean doSave(Object t, Session session);

    boolean doSave(List<Object> list, Session session);

    boolean doUpdate(Object t, Session session);

    boolean doUpdate(List<Object> list, Session session);

    boolean doDelete(String id, Session session);

    boolean doDelete(String[] ids, Session session);
}
