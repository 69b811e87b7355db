/*
 * Operator token for a primitive, built from its name; its parser() override returns NG, the same
 * as OperatorInfo's.
 */
package com.rentalin.prontodoc.sx.expression.structure;

import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;

//原语函数类
public class PrimitiveInfo extends OperatorInfo {
    public PrimitiveInfo(String name) {
        this.name = name;
    }

    public PrimitiveInfo() {
    }

    @Override
    public ReturnCode parser() {
        return ReturnCode.NG;
    }

}
