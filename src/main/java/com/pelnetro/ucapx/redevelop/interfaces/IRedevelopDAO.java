/*
 * DAO contract whose methods each take a JdbcTemplate from the caller: find one record by unid or
 * a list by foreign key, and save, update or delete single items or batches, reporting success as
 * a boolean.
 */
package com.pelnetro.ucapx.redevelop.interfaces;

import com.pelnetro.ucap.jdbc.core.JdbcTemplate;

import java.util.List;

/**
 * 二次开发DAO层接口
 *
 *
 */
public interface IRedevelopDAO {
    Object doFindByUnid(String unid, JdbcTemplate jdbcTemplate);

    List<?> doFindByForeignKey(String unid, JdbcTemplate jdbcTemplate);

    boolean doSave(Object t, JdbcTemplate jdbcTemplate);

    boolean doSave(List<?> list, JdbcTemplate jdbcTemplate);

    boolean doUpdate(Object t, JdbcTemplate jdbcTemplate);

    boolean doUpdate(List<?> list, JdbcTemplate jdbcTemplate);

    boolean doDelete(String id, JdbcTemplate jdbcTemplate);

    boolean doDelete(String[] ids, JdbcTemplate jdbcTemplate);
}
