/*
 * Empty class with no members; it does not implement DaoFactory.
 */
package com.rentalin.prontodoc.sx.dao.o10g;

public class O10gFactory {

}
