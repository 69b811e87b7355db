/*
 * Declares an empty class with no fields or methods.
 */
package com.rentalin.prontodoc.sx.expression.sql08;

public class ParameterProvider {

}
