package com.rentalin.prontodoc.sx.expression.sql08.Params;

/**
 * Mutable holder that returns an expression text from one call.
 */
public class ParamsExpression {
    /**
     * Null until setExpression runs, so an unset result reads as null.
     */
    private String expression = null;

    public String getExpression() {
        return expression;
    }

    public void setExpression(String value) {
        expression = value;
    }

    public ParamsExpression() {
    }
}
