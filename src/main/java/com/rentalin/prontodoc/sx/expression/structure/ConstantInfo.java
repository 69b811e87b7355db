/*
 * Operand token for a constant, built from its name; its parser() override returns NG, the same as
 * OperandInfo's.
 */
package com.rentalin.prontodoc.sx.expression.structure;

import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;

public class ConstantInfo extends OperandInfo {
    public ConstantInfo(String name) {
        this.name = name;
    }

    public ConstantInfo() {
    }

    @Override
    public ReturnCode parser() {
        return ReturnCode.NG;
    }
}
