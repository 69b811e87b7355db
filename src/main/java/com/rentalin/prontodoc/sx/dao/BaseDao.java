/*
 * Empty marker interface with no members; every DAO interface shown here extends it.
 */
package com.rentalin.prontodoc.sx.dao;

public interface BaseDao {
}
