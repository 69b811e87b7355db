/*
 * Mutable int holder that lets a method hand back an end index through a parameter; it reads -1
 * until set.
 */
package com.rentalin.prontodoc.sx.expression.sql08.Params;

public class ParamsEndIndex {
    private int endIndex = -1;

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int value) {
        endIndex = value;
    }

    public ParamsEndIndex(int value) {
        endIndex = value;
    }

    public ParamsEndIndex() {
    }
}
