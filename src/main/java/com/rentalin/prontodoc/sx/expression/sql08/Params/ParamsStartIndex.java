/*
 * Mutable int holder for a start index passed back through a parameter; -1 means not yet set.
 */
package com.rentalin.prontodoc.sx.expression.sql08.Params;

//获得运算符在数组中的位置
public class ParamsStartIndex {
    private int startIndex = -1;

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int value) {
        startIndex = value;
    }
}
