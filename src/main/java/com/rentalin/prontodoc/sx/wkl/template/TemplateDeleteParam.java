/*
 * Declares an empty class with no fields or methods.
 */
package com.rentalin.prontodoc.sx.wkl.template;

public class TemplateDeleteParam {
}
