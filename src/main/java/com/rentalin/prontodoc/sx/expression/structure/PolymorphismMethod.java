/*
 * Holds a built-in function's overload prototypes and decides whether a call's arguments fit them.
 * methodPrototypeCollections is indexed by parameter position, each row listing the types that
 * position accepts, and one column index across the rows names one prototype. isMatch checks the
 * argument count against the row count, allowing optional trailing parameters, then matches each
 * argument's type against its row, exactly first and by precedence conversion if enabled,
 * collecting the accepted types. getReturnType maps those types to a column, which isMatch writes
 * into the ParamsReturnIndexType.
 */
package com.rentalin.prontodoc.sx.expression.structure;

import com.rentalin.prontodoc.sx.core.SQLDBType;
import com.rentalin.prontodoc.sx.core.SQLTypeName;
import com.rentalin.prontodoc.sx.expression.enums.FunctionConvertParamClassification;
import com.rentalin.prontodoc.sx.expression.sql08.Params.ParamsReturnIndexType;
import com.rentalin.prontodoc.sx.expression.structure.SqlDataType.SQLDTConvertTable;

import java.util.ArrayList;
import java.util.List;

public class PolymorphismMethod {
    //方法的多态原型参数列表
    private ArrayList<ArrayList<SQLDBType>> methodPrototypeCollections = new ArrayList<ArrayList<SQLDBType>>();

    public ArrayList<ArrayList<SQLDBType>> getMethodPrototypeCollections() {
        return methodPrototypeCollections;
    }

    public void setMethodPrototypeCollections(ArrayList<ArrayList<SQLDBType>> value) {
        methodPrototypeCollections = value;
    }

    //是否参数个数与参数在支持的范围内
    private int isMatchPrototype = FunctionConvertParamClassification.Exact.ordinal();

    /**
     * Read as a bit mask: isMatch tests it against the Equevalent ordinal to decide whether the
     * second, conversion-based pass is allowed.
     */
    public int IsMatchPrototype() {
        return isMatchPrototype;
    }

    public void setIsMatchPrototype(int value) {
        isMatchPrototype = value;
    }

    //可选参数的个数。
    private int _OptionalParamNum = 0;

    public int getOptionalParamNum() {
        return _OptionalParamNum;
    }

    public void setOptionalParamNum(int value) {
        _OptionalParamNum = value;
    }


    //判断参数是否与原型匹配，匹配时将返回类型索引写入refParam
    public boolean isMatch(List<OperandInfo> methodArguments, SQLDTConvertTable convertTable, ParamsReturnIndexType refParam) {
        // A null argument list or prototype list means no match, and refParam is left unchanged.
        if (methodArguments == null || methodPrototypeCollections == null) {
            return false;
        }

        //比较数量
        boolean isMatch = isMatchNumberParameter(methodArguments.size(), methodPrototypeCollections.size());
        // The count check runs first because it rejects more arguments than rows, so the loop
        // below never reads past the last prototype row.
        if (!isMatch) {
            return false;
        }

        ArrayList<SQLTypeName> lstAcceptedParamType = new ArrayList<SQLTypeName>();
        ArrayList<SQLDBType> sysParam = null;
        // Only the supplied arguments are compared; rows for omitted optional parameters are not
        // examined.
        for (int iIndexParam = 0; iIndexParam < methodArguments.size(); iIndexParam++) {
            sysParam = methodPrototypeCollections.get(iIndexParam);
            // A skipped position adds nothing to lstAcceptedParamType, so the list falls short of
            // the row count and getReturnType returns 0.
            if (sysParam == null || sysParam.size() <= 0 || methodArguments.get(iIndexParam) == null || methodArguments.get(iIndexParam).getType() == null) {
                continue;
            }
            //尝试使用完全匹配
            isMatch = isMatchParamType(sysParam, methodArguments.get(iIndexParam), convertTable, false, lstAcceptedParamType);
            // Exact name equality is tried first; only if it fails and the Equevalent bit is set
            // is a second pass made that accepts types the convert table can raise.
            if (!isMatch && (isMatchPrototype & FunctionConvertParamClassification.Equevalent.ordinal()) != 0) {
                //如果不匹配，尝试进行相同精度的类型匹配
                isMatch = isMatchParamType(sysParam, methodArguments.get(iIndexParam), convertTable, true, lstAcceptedParamType);
            }
            if (!isMatch) {
                return false;
            }

        }
        // Example: rows [A, B] and [A, B] with arguments of type B, B record B, B; column 0 has no
        // B, column 1 does, so index 1 is written.
        int ReturnTypeIndex = getReturnType(lstAcceptedParamType);
        refParam.setReturnIndexType(ReturnTypeIndex);
        return true;
    }

    //比较参数个数
    private boolean isMatchNumberParameter(int inputArgNum, int sysArgNum) {

        // Fewer arguments than rows can still match when the missing ones are optional trailing
        // parameters.
        if (inputArgNum == sysArgNum) {
            return true;
        } else if (inputArgNum > sysArgNum) {
            return false;
        } else if (inputArgNum < sysArgNum) {
            // With more than one optional parameter any shortfall from 1 to _OptionalParamNum is
            // accepted; e.g. 2 arguments, 4 rows and 3 optional gives 2 + 2 = 4, a match.
            if (_OptionalParamNum > 1) {
                for (int iOptParam = 1; iOptParam <= _OptionalParamNum; iOptParam++) {
                    if (inputArgNum + iOptParam == sysArgNum) {
                        return true;
                    }
                }
                return false;
            } else if ((inputArgNum + _OptionalParamNum == sysArgNum)) {
                // With at most one optional parameter the shortfall must equal _OptionalParamNum
                // exactly, so with none a short call never matches.
                return true;
            }
        }


        return false;
    }

    //比较参数类型
    private boolean isMatchParamType(ArrayList<SQLDBType> sysParam, OperandInfo methodArgument, SQLDTConvertTable convertTable, boolean IsEquivalent, ArrayList<SQLTypeName> lstAcceptedParamType) {
        // Returns false without adding to lstAcceptedParamType when any input is null; the convert
        // table is required even on the exact pass.
        if ((sysParam == null) || (methodArgument == null) || (methodArgument.getType() == null) || (convertTable == null)) {
            return false;
        }

        int iArgIndex = 0;
        boolean isMatch = false;
        for (iArgIndex = 0; iArgIndex < sysParam.size(); iArgIndex++) {
            // A null entry counts as a match but records no type; the loop goes on, and a later
            // entry that fails sets isMatch back to false.
            if (sysParam.get(iArgIndex) == null) {
                isMatch = true;
            } else {
                if (IsEquivalent) {
                    // Conversion pass: the table answers UNKNOW_TYPE when the argument type cannot
                    // be raised to this prototype type, which rejects the entry.
                    SQLTypeName convertedName = convertTable.IsConvertFromLowerToHigherPrecedenceDataType(sysParam.get(iArgIndex).getName(), methodArgument.getType().getName());
                    if (SQLTypeName.UNKNOW_TYPE == convertedName) {
                        isMatch = false;
                        continue;
                    }
                } else {
                    // Compared with !=, so the exact pass needs the identical SQLTypeName value.
                    if (sysParam.get(iArgIndex).getName() != methodArgument.getType().getName()) {
                        isMatch = false;
                        continue;
                    }
                }
                // An ARRAY entry also needs the argument's rank type, otherwise it is passed over;
                // the first accepted entry records the prototype's type name, not the argument's,
                // and ends the search.
                if ((SQLTypeName.ARRAY != sysParam.get(iArgIndex).getName()) || ((SQLTypeName.ARRAY == sysParam.get(iArgIndex).getName()) && (sysParam.get(iArgIndex).getRankType() == methodArgument.getType().getRankType()))) {
                    lstAcceptedParamType.add(sysParam.get(iArgIndex).getName());
                    return true;
                }
            }
        }
        return isMatch;
    }

    //获得返回类型在重载中的原型中索引
    private int getReturnType(List<SQLTypeName> lstAcceptedParamType) {
        // Returning 0 for bad input or a length mismatch selects the first prototype column by
        // default.
        if ((lstAcceptedParamType == null) || (methodPrototypeCollections == null) || (methodPrototypeCollections.size() <= 0)) {
            return 0;
        }

        //获得行数(参数个数)
        int RowNum = methodPrototypeCollections.size();
        if (lstAcceptedParamType.size() != RowNum) {
            return 0;
        }

        //获取列数(每个参数可接受的类型数量)
        int ColNum = methodPrototypeCollections.get(0).size();

        // Columns are counted from row 0, so every row must have at least that many entries or
        // get(iCol) throws.
        int iRow = 0, iCol = 0;
        boolean isMatched = false;
        //逐元素进行比较
        for (iCol = 0; iCol < ColNum; iCol++) {
            for (iRow = 0; iRow < RowNum; iRow++) {
                // One matching row is enough to pick the column; the other rows are not checked
                // against it. A null entry does not match.
                SQLDBType entry = methodPrototypeCollections.get(iRow).get(iCol);
                if (entry != null && entry.getName() == lstAcceptedParamType.get(iRow)) {
                    isMatched = true;
                    break;
                }
            }
            if (isMatched) {
                break;
            }
        }
        // If no column matches, the loop ends with iCol equal to ColNum, one past the last column,
        // and that value is returned.
        return iCol;
    }

}
