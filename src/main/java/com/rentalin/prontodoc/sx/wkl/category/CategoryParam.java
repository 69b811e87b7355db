/*
 * Declares an empty public class that has no fields or methods.
 */
package com.rentalin.prontodoc.sx.wkl.category;

public class CategoryParam {
}
