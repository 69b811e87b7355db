/*
 * Mutable holder for an operand's SQLDBType, used to pass a type back through a parameter.
 */
package com.rentalin.prontodoc.sx.expression.sql08.Params;

import com.rentalin.prontodoc.sx.core.SQLDBType;
import com.rentalin.prontodoc.sx.core.SQLTypeName;

public class ParamsOperandType {
    private SQLDBType operandType = null;

    public SQLDBType getOperandType() {
        // An unset or null type reads as a new UNKNOW_TYPE SQLDBType, which is created once and
        // then kept.
        if (operandType == null) {
            operandType = new SQLDBType(SQLTypeName.UNKNOW_TYPE);
        }
        return operandType;
    }

    public void setOperandType(SQLDBType operandType) {
        this.operandType = operandType;
    }
}
