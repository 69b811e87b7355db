/*
 * Base of every expression token, holding only a name; Clone builds a new token of the kind given
 * by TokenType from that name.
 */
package com.rentalin.prontodoc.sx.expression.structure;

import com.rentalin.prontodoc.sx.expression.enums.TokenType;

public class Token {
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    /**
     * Only the name carries over: ID, precedence, type and other subclass fields start at their
     * defaults, and a TokenType not listed below yields null.
     */
    public Token Clone(TokenType type) {

        switch (type){
            case operator:
                return new OperatorInfo(name);
            case operand:
                return new OperandInfo(name);
            case function:
                return new FunctionInfo(name);
            case primative:
                return new PrimitiveInfo(name);
            case constant:
                return new ConstantInfo(name);
            case variable:
                return new VariableInfo(name);
            default:
                return null;
        }
    }
}
