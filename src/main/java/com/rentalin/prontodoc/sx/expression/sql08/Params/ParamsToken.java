package com.rentalin.prontodoc.sx.expression.sql08.Params;

import com.rentalin.prontodoc.sx.expression.structure.Token;

/**
 * Mutable holder that returns a token from one call.
 */
public class ParamsToken {
    /**
     * Null until setToken runs, so an unset result reads as null.
     */
    private Token token = null;

    public Token getToken() {
        return token;
    }

    public void setToken(Token value) {
        token = value;
    }

    public ParamsToken() {
    }
}
