/*
 * Mutable holder pairing an end index with a Token, so one parameter can carry both back to the
 * caller; the index reads -1 until set.
 */
package com.rentalin.prontodoc.sx.expression.sql08.Params;

import com.rentalin.prontodoc.sx.expression.structure.Token;

public class ParamsEndIndexToken {
    private int endIndex = -1;
    private Token token = null;

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int value) {
        endIndex = value;
    }

    public Token getToken() {
        // A null token, from the no-arg constructor or setToken(null), is replaced by a new empty
        // Token on first read, so this getter never returns null.
        if (token == null) {
            token = new Token();
        }
        return token;
    }

    public void setToken(Token value) {
        token = value;
    }

    public ParamsEndIndexToken(int endIndex, Token token) {
        this.endIndex = endIndex;
        this.token = token;
    }

    public ParamsEndIndexToken() {
    }
}
