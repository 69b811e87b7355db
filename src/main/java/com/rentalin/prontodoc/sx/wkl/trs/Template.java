/*
 * Declares an empty public class that carries no state or behaviour.
 */
package com.rentalin.prontodoc.sx.wkl.trs;

public class Template {
}
