/*
 * Mutable int holder through which PolymorphismMethod.isMatch reports the prototype column it
 * chose; it stays 0 until set.
 */
package com.rentalin.prontodoc.sx.expression.sql08.Params;

public class ParamsReturnIndexType {
    private int returnIndexType = 0;

    public int getReturnIndexType() {
        return returnIndexType;
    }

    public void setReturnIndexType(int value) {
        returnIndexType = value;
    }

    public ParamsReturnIndexType(int value) {
        returnIndexType = value;
    }

    public ParamsReturnIndexType() {
    }

}
