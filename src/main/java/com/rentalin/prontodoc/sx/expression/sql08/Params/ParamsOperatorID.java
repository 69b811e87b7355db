/*
 * Mutable int holder for an operator ID passed back through a parameter; it reads 0 until set.
 */
package com.rentalin.prontodoc.sx.expression.sql08.Params;

public class ParamsOperatorID {
    private int operatorID = 0;

    public int getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(int value) {
        operatorID = value;
    }

    public ParamsOperatorID(int value) {
        operatorID = value;
    }

    public ParamsOperatorID() {
    }
}
