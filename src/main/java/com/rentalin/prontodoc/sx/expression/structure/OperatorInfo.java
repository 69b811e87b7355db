/*
 * Token for an operator, adding an ID, a precedence and the number of arguments it takes;
 * FunctionInfo and PrimitiveInfo extend it. The fields are protected so subclasses, such as
 * FunctionInfo.clone, read and write them directly.
 */
package com.rentalin.prontodoc.sx.expression.structure;

import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;

//运算符信息
public class OperatorInfo extends Token {
    //优先级
    protected int precedence;

    //操作符ID
    protected long id;

    public long getID() {
        return id;
    }

    public void setID(long value) {
        id = value;
    }

    //算术运算所需要的参数数量
    protected int argumentsNum;

    public int getArgumentsNum() {
        return argumentsNum;
    }

    public void setArgumentsNum(int value) {
        argumentsNum = value;
    }

    //优先级
    public int getPrecedence() {
        return precedence;
    }

    public void setPrecedence(int value) {
        precedence = value;
    }

    /**
     * Returns NG; PrimitiveInfo overrides it with the same value.
     */
    public ReturnCode parser() {
        return ReturnCode.NG;
    }

    public OperatorInfo(String name) {
        this.name = name;
    }

    /**
     * Only this constructor sets every field; the name-only and no-arg forms leave ID, precedence
     * and argument count at 0.
     */
    public OperatorInfo(String name, long ID, int precedence, int argumentsNum) {
        this.name = name;
        this.id = ID;
        this.precedence = precedence;
        this.argumentsNum = argumentsNum;
    }

    public OperatorInfo() {
    }

}
