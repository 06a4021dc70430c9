package com.pelnetro.ucapx.dept;

/**
 * 数据持久层
 */
class DeptDao {

}
