/*
 * Base token for operands, adding the SQL type the operand yields and a flag marking a constant
 * value; ConstantInfo and VariableInfo extend it.
 */
package com.rentalin.prontodoc.sx.expression.structure;

import com.rentalin.prontodoc.sx.core.SQLDBType;
import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;

public class OperandInfo extends Token {
    //返回数据类型信息。
    private SQLDBType type;

    /**
     * Null until setType is called; PolymorphismMethod skips an argument whose type is null when
     * matching overloads.
     */
    public SQLDBType getType() {
        return type;
    }

    public void setType(SQLDBType value) {
        type = value;
    }

    public OperandInfo(String name) {
        this.name = name;
    }

    public OperandInfo() {
    }

    //true：表示常量
    private boolean isConstantValue = false;

    public boolean isConstantValue() {
        return isConstantValue;
    }

    public void setIsConstantValue(boolean value) {
        isConstantValue = value;
    }

    /**
     * Default parse result is NG; ConstantInfo overrides it with the same result.
     */
    public ReturnCode parser() {
        return ReturnCode.NG;
    }
}
