/*
 * Operand token for a variable; its capital-P Parser is a separate method from the inherited
 * parser(), and both return NG.
 */
package com.rentalin.prontodoc.sx.expression.structure;

import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;

public class VariableInfo extends OperandInfo {
    public VariableInfo(String name) {
        this.name = name;
    }

    public VariableInfo() {
    }

    public ReturnCode Parser() {
        return ReturnCode.NG;
    }
}
