/*
 * Operator token for a callable function: the return types it can produce, its overload prototypes
 * held in a PolymorphismMethod, and flags for SQL UDFs, multi-argument conversions and a
 * return-type classification. The inherited name, ID, precedence and argument count are the only
 * operator fields it adds nothing to. clone gives a new object whose scalar fields are copied but
 * which shares the returnType list and PolymorphismMethod with the source.
 */
package com.rentalin.prontodoc.sx.expression.structure;

import com.rentalin.prontodoc.sx.core.SQLDBType;
import com.rentalin.prontodoc.sx.expression.enums.FunctionReturnTypeClassification;

import java.util.ArrayList;

public class FunctionInfo extends OperatorInfo {

    public FunctionInfo(String name) {
        this.name = name;
    }

    public FunctionInfo() {
    }

    //返回数据类型列表信息,主要针对SQL内建函数返回数据类型。
    private ArrayList<SQLDBType> returnType = new ArrayList<SQLDBType>();

    /**
     * Returns the live list rather than a copy; it starts empty and becomes null only if
     * setReturnType(null) is called.
     */
    public ArrayList<SQLDBType> getReturnType() {
        return returnType;
    }

    public void setReturnType(ArrayList<SQLDBType> value) {
        returnType = value;
    }

    //如果是sql内建函数，则有该属性
    private PolymorphismMethod polymorphism;

    /**
     * Created on first read, so a function that never had prototypes set still yields an empty
     * PolymorphismMethod instead of null.
     */
    public PolymorphismMethod getPolymorphism() {
        if (polymorphism == null) {
            polymorphism = new PolymorphismMethod();
        }
        return polymorphism;
    }

    public void setPolymorphisMethod(PolymorphismMethod value) {
        polymorphism = value;
    }

    //是否是SQL UDF
    private boolean isSqlUdf = false;

    public boolean isSqlUDF() {
        return isSqlUdf;
    }

    public void setIsSqlUdf(boolean value) {
        isSqlUdf = value;
    }

    /**
     * returnType and polymorphism are shared by reference, so changing them through the copy also
     * changes the original; isMultiParam and returnTypeClassification are not copied and start as
     * false and null in the copy.
     */
    @Override
    public FunctionInfo clone() {
        FunctionInfo cloneObj = new FunctionInfo();
        cloneObj.name = this.name;
        cloneObj.argumentsNum = this.argumentsNum;
        cloneObj.id = this.id;
        cloneObj.precedence = this.precedence;
        cloneObj.isSqlUdf = this.isSqlUdf;
        cloneObj.returnType = this.returnType;
        cloneObj.polymorphism = this.polymorphism;
        return cloneObj;
    }

    //是否是多构造参数，类型转换使用
    private boolean isMultiParam = false;

    public boolean isMultiParam() {
        return isMultiParam;
    }

    public void setIsMultiParam(boolean value) {
        isMultiParam = value;
    }

    //返回类型的分类 null表示不存在
    private FunctionReturnTypeClassification returnTypeClassification;

    public FunctionReturnTypeClassification getReturnTypeClassification() {
        return returnTypeClassification;
    }

    public void setReturnTypeClassification(FunctionReturnTypeClassification value) {
        returnTypeClassification = value;
    }
}
