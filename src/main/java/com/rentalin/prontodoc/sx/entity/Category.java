/*
 * Declares Category as an empty class with no state or behaviour of its own.
 */
package com.rentalin.prontodoc.sx.entity;

public class Category {
}
