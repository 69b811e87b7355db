/*
 * Builds the fixed catalogue an SQL expression handler works from. InitListOperator fills a
 * caller's Hashtable with operator records keyed by numeric ID, and getListOperatorID returns
 * operator IDs in ascending order. GetSupportMethodList assembles FunctionInfo descriptions of
 * built-in functions, then appends copies of any registered user-defined ones. Each builder reads
 * the shared SQLDBType fields, so GetSupportMethodList calls InitDataType first and then runs the
 * builders in a fixed category order. Each FunctionInfo records a name, an argument count, a
 * return-type rule, lists of candidate parameter types and an int match mode; setListUDF must be
 * called before GetSupportMethodList for user-defined functions to appear.
 */
package com.rentalin.prontodoc.sx.expression.sql08;

import com.rentalin.prontodoc.sx.core.SQLDBType;
import com.rentalin.prontodoc.sx.core.SQLTypeName;
import com.rentalin.prontodoc.sx.expression.enums.FunctionConvertParamClassification;
import com.rentalin.prontodoc.sx.expression.enums.FunctionReturnTypeClassification;
import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;
import com.rentalin.prontodoc.sx.expression.structure.FunctionInfo;
import com.rentalin.prontodoc.sx.expression.structure.OperatorInfo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Class: InitializeProvider Description: SQL基本数据提供类，包含SQL所有的操作符定义，内置方法、UDF等
 * <p>
 */
public class InitializeProvider {
    // 基本数据类型
    private SQLDBType sqlBit = null;
    /**
     * These SQLDBType fields, together with sqlBit above, stay null until InitDataType runs. The
     * builders add them by reference into their candidate-type lists, so one instance such as
     * sqlInteger ends up shared by many prototype lists across many FunctionInfo objects. Changing
     * the state of one of these instances would therefore show in every function that lists it.
     * Return types, by contrast, are built as fresh SQLDBType objects inside each builder and are
     * not shared with the candidate lists.
     */
    private SQLDBType sqlText = null;
    private SQLDBType sqlNText = null;
    private SQLDBType sqlChar = null;
    private SQLDBType sqlVarChar = null;
    private SQLDBType sqlNVarChar = null;
    private SQLDBType sqlVarBinary = null;
    private SQLDBType sqlBigInt = null;
    private SQLDBType sqlInteger = null;
    private SQLDBType sqlSmallInt = null;
    private SQLDBType sqlTinyInt = null;
    private SQLDBType sqlNumeric = null;
    private SQLDBType sqlFloat = null;
    private SQLDBType sqlDecimal = null;
    private SQLDBType sqlReal = null;
    private SQLDBType sqlSmallMoney = null;
    private SQLDBType sqlMoney = null;
    private SQLDBType sqlDateTime = null;
    private SQLDBType sqlImage = null;
    /**
     * User-defined function records, null until setListUDF is called. GetUserDefineFunction reads
     * this on every GetSupportMethodList call and appends a clone of each entry, so the records
     * held here are never themselves placed in a returned list.
     */
    private ArrayList<FunctionInfo> listUDF = null;

    /**
     * Description: 获取用户自定义函数
     * <p>
     *
     * @return
     *         ArrayList<FunctionInfo>
     */
    public ArrayList<FunctionInfo> getListUDF() {
        // Returns the stored reference itself, not a copy, so a caller that adds to or removes
        // from it changes what the next GetSupportMethodList call appends. Returns null when
        // nothing has been set.
        return listUDF;
    }

    /**
     * Description: 设置用户自定义函数
     * <p>
     *
     * @param listUDF
     *        void
     */
    public void setListUDF(ArrayList<FunctionInfo> listUDF) {
        // Keeps the caller's list by reference without copying it, so later edits to that list are
        // seen by the next GetSupportMethodList call. Passing null or an empty list makes
        // GetUserDefineFunction return early, and GetSupportMethodList then yields the built-in
        // functions only.
        this.listUDF = listUDF;
    }

    /**
     * Description: 初始化操作符列表
     * </p>
     *
     * @param operatorCollections
     * @return ReturnCode
     */
    public ReturnCode InitListOperator(Hashtable<Integer, OperatorInfo> operatorCollections) {
        // A null map is reported as NG and nothing is written. Any non-null map, empty or already
        // filled, receives every entry below and the method returns OK. Hashtable.put replaces an
        // existing value stored under the same key, so calling this twice on one map leaves one
        // record per ID rather than duplicates. Entries the caller had put under other keys are
        // left in place.
        if (operatorCollections == null)
            return ReturnCode.NG;

        // Each key is built as group * 256 + position within the group; the group is also passed
        // as the third OperatorInfo argument, and the key is repeated as the long second argument.
        // Here 1 = 0 * 256 + 1, group 0. Later, 1025 = 4 * 256 + 1 for '=' in group 4, and 5377 =
        // 21 * 256 + 1 for 'select' in group 21. A new operator must keep key, second argument and
        // group consistent with this scheme, and must take a position not already used in its
        // group.
        operatorCollections.put(1, new OperatorInfo(".", 1L, 0, 2));

        // Group 1 holds single-symbol records whose fourth argument is 1. The same '-' and '+'
        // symbols appear again at 770 and 769 in group 3 with 2 as the fourth argument, so a
        // symbol alone does not identify a record; the ID does.
        operatorCollections.put(257, new OperatorInfo("~", 257L, 1, 1));
        operatorCollections.put(258, new OperatorInfo("-", 258L, 1, 1));
        operatorCollections.put(259, new OperatorInfo("+", 259L, 1, 1));

        // remainder
        operatorCollections.put(513, new OperatorInfo("%", 513L, 2, 2));
        // Group 2 keys run 513 to 515, that is 2 * 256 + 1 to 2 * 256 + 3, for '%', '*' and '/'.
        operatorCollections.put(514, new OperatorInfo("*", 514L, 2, 2));
        operatorCollections.put(515, new OperatorInfo("/", 515L, 2, 2));

        // Group 3 reuses '+' and '-' as records whose fourth argument is 2, keyed 769 = 3 * 256 +
        // 1 and 770 = 3 * 256 + 2; '&' follows at position 3, key 771.
        operatorCollections.put(769, new OperatorInfo("+", 769L, 3, 2));
        operatorCollections.put(770, new OperatorInfo("-", 770L, 3, 2));
        operatorCollections.put(771, new OperatorInfo("&", 771L, 3, 2));

        // =
        operatorCollections.put(1025, new OperatorInfo("=", 1025L, 4, 2));
        // >
        operatorCollections.put(1026, new OperatorInfo(">", 1026L, 4, 2));
        // <
        operatorCollections.put(1027, new OperatorInfo("<", 1027L, 4, 2));
        // The comparison operators all share group 4 and fourth argument 2. Positions run from 1
        // to 9, so the last key is 4 * 256 + 9 = 1033, and a tenth comparison would take 1034.
        operatorCollections.put(1028, new OperatorInfo(">=", 1028L, 4, 2));
        operatorCollections.put(1029, new OperatorInfo("<=", 1029L, 4, 2));
        operatorCollections.put(1030, new OperatorInfo("<>", 1030L, 4, 2));
        // '!=' and '<>' are separate records with their own IDs, 1031 and 1030. Likewise '!>' and
        // '!<' are separate from '<=' and '>='. Each spelling therefore needs its own entry, and
        // its own place in getListOperatorID.
        operatorCollections.put(1031, new OperatorInfo("!=", 1031L, 4, 2));
        operatorCollections.put(1032, new OperatorInfo("!>", 1032L, 4, 2));
        operatorCollections.put(1033, new OperatorInfo("!<", 1033L, 4, 2));

        // Group 5 holds '^' and '|' at 1281 = 5 * 256 + 1 and 1282.
        operatorCollections.put(1281, new OperatorInfo("^", 1281L, 5, 2));
        operatorCollections.put(1282, new OperatorInfo("|", 1282L, 5, 2));

        // Keyword operators are stored lower-case. 'not' carries 1 as its fourth argument and 'is'
        // carries 2; both are in group 6.
        operatorCollections.put(1537, new OperatorInfo("not", 1537L, 6, 1));
        operatorCollections.put(1538, new OperatorInfo("is", 1538L, 6, 2));

        // 'and' sits alone in group 7 at 1793 = 7 * 256 + 1. 'or' is placed with the set and
        // pattern keywords in group 8 at 2054, so the two logical connectives land in different
        // groups.
        operatorCollections.put(1793, new OperatorInfo("and", 1793L, 7, 2));
        // Group 8 holds seven keyword operators at positions 1 to 7, keys 2049 to 2055, that is 8
        // * 256 + 1 up to 8 * 256 + 7.
        operatorCollections.put(2049, new OperatorInfo("all", 2049L, 8, 2));
        operatorCollections.put(2050, new OperatorInfo("any", 2050L, 8, 2));
        operatorCollections.put(2051, new OperatorInfo("between", 2051L, 8, 2));
        operatorCollections.put(2052, new OperatorInfo("in", 2052L, 8, 2));
        operatorCollections.put(2053, new OperatorInfo("like", 2053L, 8, 2));
        operatorCollections.put(2054, new OperatorInfo("or", 2054L, 8, 2));
        operatorCollections.put(2055, new OperatorInfo("some", 2055L, 8, 2));

        // 'as' takes group 9 and ',' takes group 20. Group numbers 10 to 19 are unused, which the
        // key scheme allows because keys only need to be unique.
        operatorCollections.put(2305, new OperatorInfo("as", 2305L, 9, 2));

        operatorCollections.put(5121, new OperatorInfo(",", 5121L, 20, 2));

        // The statement keywords share group 21 with keys 5377 to 5389. Most carry 1 as the fourth
        // argument. 'from' and 'where' carry 2, and '--' alone carries -1, the only negative value
        // in the table.
        operatorCollections.put(5377, new OperatorInfo("select", 5377L, 21, 1));
        operatorCollections.put(5378, new OperatorInfo("from", 5378L, 21, 2));
        operatorCollections.put(5379, new OperatorInfo("where", 5379L, 21, 2));
        operatorCollections.put(5380, new OperatorInfo("update", 5380L, 21, 1));
        operatorCollections.put(5381, new OperatorInfo("insert", 5381L, 21, 1));
        operatorCollections.put(5382, new OperatorInfo("lock", 5382L, 21, 1));
        operatorCollections.put(5383, new OperatorInfo("delete", 5383L, 21, 1));
        operatorCollections.put(5384, new OperatorInfo("truncate", 5384L, 21, 1));
        operatorCollections.put(5385, new OperatorInfo("exec", 5385L, 21, 1));
        operatorCollections.put(5386, new OperatorInfo("create", 5386L, 21, 1));
        operatorCollections.put(5387, new OperatorInfo("alter", 5387L, 21, 1));
        operatorCollections.put(5388, new OperatorInfo("drop", 5388L, 21, 1));
        // '--' is keyed 5389 = 21 * 256 + 13, the last position used in group 21.
        operatorCollections.put(5389, new OperatorInfo("--", 5389L, 21, -1));

        // The parentheses get their own groups, 30 and 31, which gives them the highest keys: 7681
        // = 30 * 256 + 1 and 7937 = 31 * 256 + 1.
        operatorCollections.put(7681, new OperatorInfo("(", 7681L, 30, 1));
        operatorCollections.put(7937, new OperatorInfo(")", 7937L, 31, 1));
        // OK is returned only after every put above has run; no entry is checked for success.
        return ReturnCode.OK;
    }

    /**
     * Description: 获取操作符优先级列表，按操作符的优先级由高到最低排列
     * </p>
     *
     * @return ArrayList<Integer>
     */
    public ArrayList<Integer> getListOperatorID() {
        // Builds a new list on each call, so a caller may change it without affecting later calls.
        // IDs are added in ascending numeric order. Because each ID is group * 256 + position,
        // that is also ascending group number, with ties in position order: 1025 through 1033 for
        // the comparisons come before 1281. The list is written out here and reads no map, so an
        // ID added in InitListOperator must also be added here at its place for it to appear in
        // this ordering.
        ArrayList<Integer> lstOperatorID = new ArrayList<Integer>();
        lstOperatorID.add(1);
        lstOperatorID.add(257);
        lstOperatorID.add(258);
        lstOperatorID.add(259);
        lstOperatorID.add(513);
        lstOperatorID.add(514);
        lstOperatorID.add(515);
        lstOperatorID.add(769);
        lstOperatorID.add(770);
        lstOperatorID.add(771);
        lstOperatorID.add(1025);
        lstOperatorID.add(1026);
        lstOperatorID.add(1027);
        lstOperatorID.add(1028);
        lstOperatorID.add(1029);
        lstOperatorID.add(1030);
        lstOperatorID.add(1031);
        lstOperatorID.add(1032);
        lstOperatorID.add(1033);
        lstOperatorID.add(1281);
        lstOperatorID.add(1282);
        lstOperatorID.add(1537);
        lstOperatorID.add(1538);
        lstOperatorID.add(1793);
        lstOperatorID.add(2049);
        lstOperatorID.add(2050);
        lstOperatorID.add(2051);
        lstOperatorID.add(2052);
        lstOperatorID.add(2053);
        lstOperatorID.add(2054);
        lstOperatorID.add(2055);

        // From group 9 onward come 'as', then ',', then the group 21 statement keywords, and the
        // two parenthesis IDs come last as the largest keys.
        lstOperatorID.add(2305);
        lstOperatorID.add(5121);
        lstOperatorID.add(5377);
        lstOperatorID.add(5378);
        lstOperatorID.add(5379);
        lstOperatorID.add(5380);
        lstOperatorID.add(5381);
        lstOperatorID.add(5383);
        lstOperatorID.add(5384);
        lstOperatorID.add(5385);
        lstOperatorID.add(5386);
        lstOperatorID.add(5387);
        lstOperatorID.add(5388);
        lstOperatorID.add(5389);
        lstOperatorID.add(7681);
        lstOperatorID.add(7937);
        return lstOperatorID;
    }

    /**
     * Description: 获取SQL08支持的内置方法
     * <p>
     *
     * @return ArrayList<FunctionInfo>
     */
    public ArrayList<FunctionInfo> GetSupportMethodList() {
        // InitDataType must run before any builder, because the builders copy the sqlXxx fields
        // into their candidate lists; without it those lists would hold null where types belong.
        // It creates new SQLDBType objects on every call, so lists returned by earlier calls keep
        // referring to the previous instances.
        InitDataType();
        // Each call returns a fresh list. Built-in entries come first, in the call order of
        // GetSystemBuildInFunctions, followed by one clone per user-defined function. A
        // user-defined function with the same name as a built-in is appended after it rather than
        // replacing it, because nothing here compares names.
        ArrayList<FunctionInfo> lstSupportMethod = new ArrayList<FunctionInfo>();
        GetSystemBuildInFunctions(lstSupportMethod);
        GetUserDefineFunction(lstSupportMethod);
        return lstSupportMethod;
    }

    /**
     * Appends one FunctionInfo per builder, grouped as aggregates, date and time, math, string,
     * conversion, and type-named functions; the order of these calls is the order of the returned
     * list. A null target makes it return without building anything. Every builder shown
     * constructs and returns a new object, so the null checks skip nothing as written; they only
     * matter if a builder is changed to return null.
     */
    private void GetSystemBuildInFunctions(ArrayList<FunctionInfo> lstSupportMethod) {
        if (lstSupportMethod == null) {
            return;
        }

        // 聚合函数
        FunctionInfo avgMethod = GetAvgMethod();
        if (avgMethod != null) {
            lstSupportMethod.add(avgMethod);
        }

        FunctionInfo binary_checksumMethod = GetBinary_checksumMethod();
        if (binary_checksumMethod != null) {
            lstSupportMethod.add(binary_checksumMethod);
        }

        FunctionInfo checksumMethod = GetCheckSumMethod();
        if (checksumMethod != null) {
            lstSupportMethod.add(checksumMethod);
        }

        FunctionInfo countMethod = GetCountMethod();
        if (countMethod != null) {
            lstSupportMethod.add(countMethod);
        }

        FunctionInfo count_bigMethod = GetCount_bigMethod();
        if (count_bigMethod != null) {
            lstSupportMethod.add(count_bigMethod);
        }

        FunctionInfo groupingMethod = GetGroupingMethod();
        if (groupingMethod != null) {
            lstSupportMethod.add(groupingMethod);
        }

        FunctionInfo grouping_idMethod = GetGrouping_IdMethod();
        if (grouping_idMethod != null) {
            lstSupportMethod.add(grouping_idMethod);
        }

        FunctionInfo maxMethod = GetMaxMethod();
        if (maxMethod != null) {
            lstSupportMethod.add(maxMethod);
        }

        FunctionInfo minMethod = GetMinMethod();
        if (minMethod != null) {
            lstSupportMethod.add(minMethod);
        }

        FunctionInfo stdevMethod = GetStdevMethod();
        if (stdevMethod != null) {
            lstSupportMethod.add(stdevMethod);
        }

        FunctionInfo stdevpMethod = GetStdevpMethod();
        if (stdevpMethod != null) {
            lstSupportMethod.add(stdevpMethod);
        }

        FunctionInfo sumMethod = GetSumMethod();
        if (sumMethod != null) {
            lstSupportMethod.add(sumMethod);
        }

        FunctionInfo varMethod = GetVarMethod();
        if (varMethod != null) {
            lstSupportMethod.add(varMethod);
        }

        FunctionInfo varpMethod = GetVarpMethod();
        if (varpMethod != null) {
            lstSupportMethod.add(varpMethod);
        }

        // 时间日期函数
        FunctionInfo dateaddMethod = GetDateaddMethod();
        // The date and time block starts here. getdate and getutcdate, which take no arguments,
        // sit in the middle of this block, so list position does not separate functions by
        // argument count.
        if (dateaddMethod != null) {
            lstSupportMethod.add(dateaddMethod);
        }

        FunctionInfo datediffMethod = GetDatediffMethod();
        if (datediffMethod != null) {
            lstSupportMethod.add(datediffMethod);
        }

        FunctionInfo datenameMethod = GetDatenameMethod();
        if (datenameMethod != null) {
            lstSupportMethod.add(datenameMethod);
        }

        FunctionInfo datepartMethod = GetDatepartMethod();
        if (datepartMethod != null) {
            lstSupportMethod.add(datepartMethod);
        }

        FunctionInfo dayMethod = GetDayMethod();
        if (dayMethod != null) {
            lstSupportMethod.add(dayMethod);
        }

        FunctionInfo getdateMethod = GetGetdateMethod();
        if (getdateMethod != null) {
            lstSupportMethod.add(getdateMethod);
        }

        FunctionInfo getutcdateMethod = GetGetUTCDateMethod();
        if (getutcdateMethod != null) {
            lstSupportMethod.add(getutcdateMethod);
        }

        FunctionInfo isdateMethod = GetIsDateMethod();
        if (isdateMethod != null) {
            lstSupportMethod.add(isdateMethod);
        }

        FunctionInfo monthMethod = GetMonthMethod();
        if (monthMethod != null) {
            lstSupportMethod.add(monthMethod);
        }

        FunctionInfo yearMethod = GetYearMethod();
        if (yearMethod != null) {
            lstSupportMethod.add(yearMethod);
        }

        // 数学函数
        FunctionInfo absMethod = GetAbsMethod();
        // The math block follows. Its entries are added one by one, and no index or lookup depends
        // on their position.
        if (absMethod != null) {
            lstSupportMethod.add(absMethod);
        }

        FunctionInfo acosMethod = GetAcosMethod();
        if (acosMethod != null) {
            lstSupportMethod.add(acosMethod);
        }

        FunctionInfo asinMethod = GetAsinMethod();
        if (asinMethod != null) {
            lstSupportMethod.add(asinMethod);
        }

        FunctionInfo atanMethod = GetAtanMethod();
        if (atanMethod != null) {
            lstSupportMethod.add(atanMethod);
        }

        FunctionInfo atn2Method = GetAtn2Method();
        if (atn2Method != null) {
            lstSupportMethod.add(atn2Method);
        }

        FunctionInfo ceilingMethod = GetCeilingMethod();
        if (ceilingMethod != null) {
            lstSupportMethod.add(ceilingMethod);
        }

        FunctionInfo cosMethod = GetCosMethod();
        if (cosMethod != null) {
            lstSupportMethod.add(cosMethod);
        }

        FunctionInfo cotMethod = GetCotMethod();
        if (cotMethod != null) {
            lstSupportMethod.add(cotMethod);
        }

        FunctionInfo degressMethod = GetDegressMethod();
        if (degressMethod != null) {
            lstSupportMethod.add(degressMethod);
        }

        FunctionInfo expMethod = GetExpMethod();
        if (expMethod != null) {
            lstSupportMethod.add(expMethod);
        }

        FunctionInfo floorMethod = GetFloorMethod();
        if (floorMethod != null) {
            lstSupportMethod.add(floorMethod);
        }

        FunctionInfo logMethod = GetLogMethod();
        if (logMethod != null) {
            lstSupportMethod.add(logMethod);
        }

        FunctionInfo log100Method = GetLog10Method();
        if (log100Method != null) {
            lstSupportMethod.add(log100Method);
        }

        FunctionInfo piMethod = GetPiMethod();
        if (piMethod != null) {
            lstSupportMethod.add(piMethod);
        }

        FunctionInfo powerMethod = GetPowerMethod();
        if (powerMethod != null) {
            lstSupportMethod.add(powerMethod);
        }

        FunctionInfo radiansMethod = GetRadiansMethod();
        if (radiansMethod != null) {
            lstSupportMethod.add(radiansMethod);
        }

        FunctionInfo roundMethod = GetRoundMethod();
        if (roundMethod != null) {
            lstSupportMethod.add(roundMethod);
        }

        FunctionInfo signMethod = GetSignMethod();
        if (signMethod != null) {
            lstSupportMethod.add(signMethod);
        }

        FunctionInfo sinMethod = GetSinMethod();
        if (sinMethod != null) {
            lstSupportMethod.add(sinMethod);
        }

        FunctionInfo sqrtMethod = GetSqrtMethod();
        if (sqrtMethod != null) {
            lstSupportMethod.add(sqrtMethod);
        }

        FunctionInfo squareMethod = GetSquareMethod();
        if (squareMethod != null) {
            lstSupportMethod.add(squareMethod);
        }

        FunctionInfo tanMethod = GetTanMethod();
        if (tanMethod != null) {
            lstSupportMethod.add(tanMethod);
        }

        // 字符函数
        FunctionInfo asciiMethod = GetAsciiMethod();
        // The string block begins with ascii. Within this block, several builders use
        // BaseOnProtoType, where one return entry is added per candidate type.
        if (asciiMethod != null) {
            lstSupportMethod.add(asciiMethod);
        }

        FunctionInfo charMethod = GetCharMethod();
        if (charMethod != null) {
            lstSupportMethod.add(charMethod);
        }

        FunctionInfo charindexMethod = GetCharindexMethod();
        if (charindexMethod != null) {
            lstSupportMethod.add(charindexMethod);
        }

        FunctionInfo differenceMethod = GetDifferenceMethod();
        if (differenceMethod != null) {
            lstSupportMethod.add(differenceMethod);
        }

        FunctionInfo leftMethod = GetLeftMethod();
        if (leftMethod != null) {
            lstSupportMethod.add(leftMethod);
        }

        FunctionInfo lenMethod = GetLenMethod();
        if (lenMethod != null) {
            lstSupportMethod.add(lenMethod);
        }

        FunctionInfo lowerMethod = GetLowerMethod();
        if (lowerMethod != null) {
            lstSupportMethod.add(lowerMethod);
        }

        FunctionInfo ltrimMethod = GetLtrimMethod();
        if (ltrimMethod != null) {
            lstSupportMethod.add(ltrimMethod);
        }

        FunctionInfo ncharMethod = GetNcharMethod();
        if (ncharMethod != null) {
            lstSupportMethod.add(ncharMethod);
        }

        FunctionInfo patindexMethod = GetPatindexMethod();
        if (patindexMethod != null) {
            lstSupportMethod.add(patindexMethod);
        }

        FunctionInfo quotenameMethod = GetQuotenameMethod();
        if (quotenameMethod != null) {
            lstSupportMethod.add(quotenameMethod);
        }

        FunctionInfo replaceMethod = GetReplaceMethod();
        if (replaceMethod != null) {
            lstSupportMethod.add(replaceMethod);
        }

        FunctionInfo replicateMethod = GetReplicateMethod();
        if (replicateMethod != null) {
            lstSupportMethod.add(replicateMethod);
        }

        FunctionInfo reverseMethod = GetReverseMethod();
        if (reverseMethod != null) {
            lstSupportMethod.add(reverseMethod);
        }

        FunctionInfo rightMethod = GetRightMethod();
        if (rightMethod != null) {
            lstSupportMethod.add(rightMethod);
        }

        FunctionInfo rtrimMethod = GetRtrimMethod();
        if (rtrimMethod != null) {
            lstSupportMethod.add(rtrimMethod);
        }

        FunctionInfo soundexMethod = GetSoundexMethod();
        if (soundexMethod != null) {
            lstSupportMethod.add(soundexMethod);
        }

        FunctionInfo spaceMethod = GetSpaceMethod();
        if (spaceMethod != null) {
            lstSupportMethod.add(spaceMethod);
        }

        FunctionInfo strMethod = GetStrMethod();
        if (strMethod != null) {
            lstSupportMethod.add(strMethod);
        }

        FunctionInfo stuffMethod = GetStuffMethod();
        if (stuffMethod != null) {
            lstSupportMethod.add(stuffMethod);
        }

        FunctionInfo substringMethod = GetSubstringMethod();
        if (substringMethod != null) {
            lstSupportMethod.add(substringMethod);
        }

        FunctionInfo unicodeMethod = GetUnicodeMethod();
        if (unicodeMethod != null) {
            lstSupportMethod.add(unicodeMethod);
        }

        FunctionInfo upperMethod = GetUpperMethod();
        if (upperMethod != null) {
            lstSupportMethod.add(upperMethod);
        }

        // 高级函数
        FunctionInfo castMethod = GetCastMethod();
        // cast and convert are added after all string functions and before the type-named entries.
        if (castMethod != null) {
            lstSupportMethod.add(castMethod);
        }

        FunctionInfo convertMethod = GetConvertMethod();
        if (convertMethod != null) {
            lstSupportMethod.add(convertMethod);
        }

        // 自定义类型函数
        FunctionInfo nvarcharMethod = GetNVarcharMethod();
        // The type-named builders are called in the order nvarchar, varchar, binary, varbinary,
        // numeric, decimal. That differs from the order in which the methods are declared below,
        // and the returned list follows the call order here.
        if (nvarcharMethod != null)
            lstSupportMethod.add(nvarcharMethod);

        FunctionInfo varcharMethod = GetVarcharMethod();
        if (varcharMethod != null)
            lstSupportMethod.add(varcharMethod);

        FunctionInfo binaryMethod = GetBinaryMethod();
        if (binaryMethod != null)
            lstSupportMethod.add(binaryMethod);

        FunctionInfo varBinaryMethod = GetVarBinaryMethod();
        if (varBinaryMethod != null)
            lstSupportMethod.add(varBinaryMethod);

        FunctionInfo numericMethod = GetNumericMethod();
        if (numericMethod != null)
            lstSupportMethod.add(numericMethod);

        FunctionInfo decimalMethod = GetDecimalMethod();
        if (decimalMethod != null)
            lstSupportMethod.add(decimalMethod);
    }

    /**
     * Creates one SQLDBType per type name and stores it in the matching field, replacing any
     * instances from an earlier call. Only types used as candidate parameters get a field. Return
     * types such as NCHAR and BINARY are built inline by their builders and have no field here.
     */
    private void InitDataType() {
        sqlBit = new SQLDBType(SQLTypeName.BIT);
        sqlText = new SQLDBType(SQLTypeName.TEXT);
        sqlNText = new SQLDBType(SQLTypeName.NTEXT);
        sqlChar = new SQLDBType(SQLTypeName.CHAR);
        sqlVarChar = new SQLDBType(SQLTypeName.VARCHAR);
        sqlNVarChar = new SQLDBType(SQLTypeName.NVARCHAR);
        sqlInteger = new SQLDBType(SQLTypeName.INT);
        sqlSmallInt = new SQLDBType(SQLTypeName.SMALLINT);
        sqlBigInt = new SQLDBType(SQLTypeName.BIGINT);
        sqlTinyInt = new SQLDBType(SQLTypeName.TINYINT);
        sqlFloat = new SQLDBType(SQLTypeName.FLOAT);
        sqlNumeric = new SQLDBType(SQLTypeName.NUMERIC);
        sqlDecimal = new SQLDBType(SQLTypeName.DECIMAL);
        sqlReal = new SQLDBType(SQLTypeName.REAL);
        sqlSmallMoney = new SQLDBType(SQLTypeName.SMALLMONEY);
        sqlMoney = new SQLDBType(SQLTypeName.MONEY);
        sqlDateTime = new SQLDBType(SQLTypeName.DATETIME);
        sqlVarBinary = new SQLDBType(SQLTypeName.VARBINARY);
        sqlImage = new SQLDBType(SQLTypeName.IMAGE);
    }

    /**
     * Describes avg with one prototype of ten candidate types and a return list built in step with
     * it, so position i of the return list lines up with position i of the candidates. Positions
     * 0-3 (int, bigint, smallint, tinyint) line up with INT, 4-5 (decimal, numeric) with DECIMAL,
     * 6-7 (money, smallmoney) with MONEY and 8-9 (float, real) with FLOAT. For example, a
     * smallmoney argument sits at position 7, which lines up with MONEY. Adding a candidate
     * without a matching return entry shifts every later pair.
     */
    private FunctionInfo GetAvgMethod() {
        FunctionInfo avgMethod = new FunctionInfo();
        avgMethod.setName("avg");
        avgMethod.setPrecedence(0);
        avgMethod.setArgumentsNum(1);
        avgMethod.setReturnTypeClassification(FunctionReturnTypeClassification.BaseOnCalcValueType);
        avgMethod.setIsMultiParam(false);

        // 原型一种类型
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBigInt);
        param1.add(sqlSmallInt);
        param1.add(sqlTinyInt);
        // Four INT entries, one per integer candidate just added, keep the return list the same
        // length as the candidate list, four and four at this point.
        for (int index = 0; index < 4; index++) {
            avgMethod.getReturnType().add(new SQLDBType(SQLTypeName.INT));
        }

        // Positions 4 and 5. The two DECIMAL entries that follow bring both lists to six entries.
        param1.add(sqlDecimal);
        param1.add(sqlNumeric);
        for (int index = 0; index < 2; index++) {
            avgMethod.getReturnType().add(new SQLDBType(SQLTypeName.DECIMAL));
        }

        // Positions 6 and 7 line up with MONEY, which brings both lists to eight entries.
        param1.add(sqlMoney);
        param1.add(sqlSmallMoney);
        for (int index = 0; index < 2; index++) {
            avgMethod.getReturnType().add(new SQLDBType(SQLTypeName.MONEY));
        }

        // Positions 8 and 9 line up with FLOAT, completing ten entries in each list.
        param1.add(sqlFloat);
        param1.add(sqlReal);
        for (int index = 0; index < 2; index++) {
            avgMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        }
        // The single candidate list is registered only after all ten types are in it. The match
        // mode is Exact alone, whereas most builders here combine Exact and Equevalent.
        avgMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);
        avgMethod.getPolymorphism().setIsMatchPrototype(FunctionConvertParamClassification.Exact.ordinal());
        return avgMethod;
    }

    /**
     * Unlike most builders, this one is marked multi-param and adds a null element instead of a
     * candidate list, so its prototype collection holds one entry, and that entry is null. The
     * single return type is NUMERIC, created fresh on each call.
     */
    private FunctionInfo GetBinary_checksumMethod() {
        FunctionInfo binary_checksumMethod = new FunctionInfo();
        binary_checksumMethod.setName("binary_checksum");
        binary_checksumMethod.setPrecedence(0);
        binary_checksumMethod.setArgumentsNum(1);
        binary_checksumMethod.setIsMultiParam(true);
        binary_checksumMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        binary_checksumMethod.getPolymorphism().getMethodPrototypeCollections().add(null);

        // The match mode is the bitwise OR of the two enum ordinals, passed as an int. OR is
        // commutative, so builders that write Equevalent | Exact store the same value as those
        // that write Exact | Equevalent.
        binary_checksumMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Exact.ordinal() | FunctionConvertParamClassification.Equevalent.ordinal());

        binary_checksumMethod.getReturnType().add(new SQLDBType(SQLTypeName.NUMERIC));
        return binary_checksumMethod;
    }

    /**
     * Same shape as binary_checksum: multi-param, with one null prototype entry and combined
     * matching. The return type is INT instead of NUMERIC.
     */
    private FunctionInfo GetCheckSumMethod() {
        FunctionInfo checksumMethod = new FunctionInfo();
        checksumMethod.setName("checksum");
        checksumMethod.setPrecedence(0);
        checksumMethod.setArgumentsNum(1);
        checksumMethod.setIsMultiParam(true);
        checksumMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        checksumMethod.getPolymorphism().getMethodPrototypeCollections().add(null);

        checksumMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Exact.ordinal() | FunctionConvertParamClassification.Equevalent.ordinal());

        checksumMethod.getReturnType().add(new SQLDBType(SQLTypeName.INT));
        return checksumMethod;
    }

    /**
     * count and count_big below differ only in name and return type, INT against BIGINT. Both are
     * single-argument, not multi-param, with one null prototype entry.
     */
    private FunctionInfo GetCountMethod() {
        FunctionInfo countMethod = new FunctionInfo();
        countMethod.setName("count");
        countMethod.setPrecedence(0);
        countMethod.setArgumentsNum(1);
        countMethod.setIsMultiParam(false);
        countMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // The collection receives one element that is null rather than a candidate list, so there
        // are no candidate types to check against for count.
        countMethod.getPolymorphism().getMethodPrototypeCollections().add(null);

        countMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        countMethod.getReturnType().add(new SQLDBType(SQLTypeName.INT));
        return countMethod;
    }

    private FunctionInfo GetCount_bigMethod() {
        FunctionInfo count_bigMethod = new FunctionInfo();
        count_bigMethod.setName("count_big");
        count_bigMethod.setPrecedence(0);
        count_bigMethod.setArgumentsNum(1);
        count_bigMethod.setIsMultiParam(false);
        count_bigMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        count_bigMethod.getPolymorphism().getMethodPrototypeCollections().add(null);

        count_bigMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        count_bigMethod.getReturnType().add(new SQLDBType(SQLTypeName.BIGINT));
        return count_bigMethod;
    }

    /**
     * grouping and grouping_id below are built identically apart from the name. Each has one null
     * prototype entry and an INT result.
     */
    private FunctionInfo GetGroupingMethod() {
        FunctionInfo groupingMethod = new FunctionInfo();
        groupingMethod.setName("grouping");
        groupingMethod.setPrecedence(0);
        groupingMethod.setArgumentsNum(1);
        groupingMethod.setIsMultiParam(false);
        groupingMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        groupingMethod.getPolymorphism().getMethodPrototypeCollections().add(null);

        groupingMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        groupingMethod.getReturnType().add(new SQLDBType(SQLTypeName.INT));
        return groupingMethod;
    }

    private FunctionInfo GetGrouping_IdMethod() {
        FunctionInfo grouping_idMethod = new FunctionInfo();
        grouping_idMethod.setName("grouping_id");
        grouping_idMethod.setPrecedence(0);
        grouping_idMethod.setArgumentsNum(1);
        grouping_idMethod.setIsMultiParam(false);
        grouping_idMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        grouping_idMethod.getPolymorphism().getMethodPrototypeCollections().add(null);

        grouping_idMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        grouping_idMethod.getReturnType().add(new SQLDBType(SQLTypeName.INT));
        return grouping_idMethod;
    }

    /**
     * Uses SameExpressionType and adds no return entry, so getReturnType stays as FunctionInfo
     * initialises it. min below is built the same way, apart from its name.
     */
    private FunctionInfo GetMaxMethod() {
        FunctionInfo maxMethod = new FunctionInfo();
        maxMethod.setName("max");
        maxMethod.setPrecedence(0);
        maxMethod.setArgumentsNum(1);
        maxMethod.setIsMultiParam(false);
        maxMethod.setReturnTypeClassification(FunctionReturnTypeClassification.SameExpressionType);

        maxMethod.getPolymorphism().getMethodPrototypeCollections().add(null);

        maxMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        return maxMethod;
    }

    private FunctionInfo GetMinMethod() {
        FunctionInfo minMethod = new FunctionInfo();
        minMethod.setName("min");
        minMethod.setPrecedence(0);
        minMethod.setArgumentsNum(1);
        minMethod.setIsMultiParam(false);
        minMethod.setReturnTypeClassification(FunctionReturnTypeClassification.SameExpressionType);

        minMethod.getPolymorphism().getMethodPrototypeCollections().add(null);

        minMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        return minMethod;
    }

    /**
     * stdev, stdevp, var and varp share one layout. Each has a single list of ten numeric
     * candidates, with bit among them, Exact matching, and one FLOAT return entry under OnlyType,
     * so the result type does not depend on which candidate matched.
     */
    private FunctionInfo GetStdevMethod() {
        FunctionInfo stdevMethod = new FunctionInfo();
        stdevMethod.setName("stdev");
        stdevMethod.setPrecedence(0);
        stdevMethod.setArgumentsNum(1);
        stdevMethod.setIsMultiParam(false);
        stdevMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBit);
        param1.add(sqlTinyInt);
        param1.add(sqlSmallInt);
        param1.add(sqlNumeric);
        param1.add(sqlDecimal);
        param1.add(sqlSmallMoney);
        param1.add(sqlMoney);
        param1.add(sqlFloat);
        param1.add(sqlReal);

        stdevMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // Exact-only matching, as in avg and sum, unlike the math functions further down, which
        // combine it with Equevalent.
        stdevMethod.getPolymorphism().setIsMatchPrototype(FunctionConvertParamClassification.Exact.ordinal());

        // The FLOAT entry is a new object rather than the sqlFloat field, so it is not shared with
        // the candidate list above.
        stdevMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return stdevMethod;
    }

    private FunctionInfo GetStdevpMethod() {
        FunctionInfo stdevpMethod = new FunctionInfo();
        stdevpMethod.setName("stdevp");
        stdevpMethod.setPrecedence(0);
        stdevpMethod.setArgumentsNum(1);
        stdevpMethod.setIsMultiParam(false);
        stdevpMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBit);
        param1.add(sqlTinyInt);
        param1.add(sqlSmallInt);
        param1.add(sqlNumeric);
        param1.add(sqlDecimal);
        param1.add(sqlSmallMoney);
        param1.add(sqlMoney);
        param1.add(sqlFloat);
        param1.add(sqlReal);

        stdevpMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        stdevpMethod.getPolymorphism().setIsMatchPrototype(FunctionConvertParamClassification.Exact.ordinal());

        stdevpMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return stdevpMethod;
    }

    /**
     * Uses the same in-step pairing as avg, but the integer block lists tinyint before smallint.
     * Positions 0-3 (int, bigint, tinyint, smallint) line up with INT, 4-5 (numeric, decimal) with
     * DECIMAL, 6-7 (smallmoney, money) with MONEY and 8-9 (float, real) with FLOAT. Unlike stdev,
     * bit is not a candidate here.
     */
    private FunctionInfo GetSumMethod() {
        FunctionInfo sumMethod = new FunctionInfo();
        sumMethod.setName("sum");
        sumMethod.setPrecedence(0);
        sumMethod.setArgumentsNum(1);
        sumMethod.setIsMultiParam(false);
        sumMethod.setReturnTypeClassification(FunctionReturnTypeClassification.BaseOnCalcValueType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBigInt);
        param1.add(sqlTinyInt);
        param1.add(sqlSmallInt);
        // Four INT entries for the four integer candidates keep the two lists level at four.
        for (int index = 0; index < 4; index++) {
            sumMethod.getReturnType().add(new SQLDBType(SQLTypeName.INT));
        }

        // numeric and decimal take positions 4 and 5. In avg the same pair is ordered decimal then
        // numeric; both line up with DECIMAL, so the order difference does not change the pairing.
        param1.add(sqlNumeric);
        param1.add(sqlDecimal);
        for (int index = 0; index < 2; index++) {
            sumMethod.getReturnType().add(new SQLDBType(SQLTypeName.DECIMAL));
        }

        param1.add(sqlSmallMoney);
        param1.add(sqlMoney);
        for (int index = 0; index < 2; index++) {
            sumMethod.getReturnType().add(new SQLDBType(SQLTypeName.MONEY));
        }

        // float and real, positions 8 and 9, close both lists at ten entries.
        param1.add(sqlFloat);
        param1.add(sqlReal);
        for (int index = 0; index < 2; index++) {
            sumMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        }

        // Registered as one prototype only after both lists are complete.
        sumMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        sumMethod.getPolymorphism().setIsMatchPrototype(FunctionConvertParamClassification.Exact.ordinal());
        return sumMethod;
    }

    private FunctionInfo GetVarMethod() {
        FunctionInfo varMethod = new FunctionInfo();
        varMethod.setName("var");
        varMethod.setPrecedence(0);
        varMethod.setArgumentsNum(1);
        varMethod.setIsMultiParam(false);
        varMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBit);
        param1.add(sqlTinyInt);
        param1.add(sqlSmallInt);
        param1.add(sqlNumeric);
        param1.add(sqlDecimal);
        param1.add(sqlSmallMoney);
        param1.add(sqlMoney);
        param1.add(sqlFloat);
        param1.add(sqlReal);

        varMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        varMethod.getPolymorphism().setIsMatchPrototype(FunctionConvertParamClassification.Exact.ordinal());

        varMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return varMethod;
    }

    private FunctionInfo GetVarpMethod() {
        FunctionInfo varpMethod = new FunctionInfo();
        varpMethod.setName("varp");
        varpMethod.setPrecedence(0);
        varpMethod.setArgumentsNum(1);
        varpMethod.setIsMultiParam(false);
        varpMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBit);
        param1.add(sqlTinyInt);
        param1.add(sqlSmallInt);
        param1.add(sqlNumeric);
        param1.add(sqlDecimal);
        param1.add(sqlSmallMoney);
        param1.add(sqlMoney);
        param1.add(sqlFloat);
        param1.add(sqlReal);

        varpMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        varpMethod.getPolymorphism().setIsMatchPrototype(FunctionConvertParamClassification.Exact.ordinal());

        varpMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return varpMethod;
    }

    /**
     * Declares three prototype lists of one type each, varchar, then int, then datetime, in that
     * order. The collection keeps insertion order, so swapping these blocks changes which list
     * sits at each index. Matching is Exact only, and the result is DATETIME.
     */
    private FunctionInfo GetDateaddMethod() {
        FunctionInfo dateaddMethod = new FunctionInfo();
        dateaddMethod.setName("dateadd");
        dateaddMethod.setPrecedence(0);
        dateaddMethod.setArgumentsNum(1);
        dateaddMethod.setIsMultiParam(false);
        dateaddMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        dateaddMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlInteger);
        dateaddMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        // 原型3
        ArrayList<SQLDBType> param3 = new ArrayList<SQLDBType>();
        param3.add(sqlDateTime);
        dateaddMethod.getPolymorphism().getMethodPrototypeCollections().add(param3);

        dateaddMethod.getPolymorphism().setIsMatchPrototype(FunctionConvertParamClassification.Exact.ordinal());

        dateaddMethod.getReturnType().add(new SQLDBType(SQLTypeName.DATETIME));
        return dateaddMethod;
    }

    /**
     * Three one-type prototypes: varchar, followed by two separate datetime lists. The result is
     * INT, with Exact matching.
     */
    private FunctionInfo GetDatediffMethod() {
        FunctionInfo datediffMethod = new FunctionInfo();
        datediffMethod.setName("datediff");
        datediffMethod.setPrecedence(0);
        datediffMethod.setArgumentsNum(1);
        datediffMethod.setIsMultiParam(false);
        datediffMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        datediffMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlDateTime);
        datediffMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        // 原型3
        ArrayList<SQLDBType> param3 = new ArrayList<SQLDBType>();
        param3.add(sqlDateTime);
        datediffMethod.getPolymorphism().getMethodPrototypeCollections().add(param3);

        datediffMethod.getPolymorphism().setIsMatchPrototype(FunctionConvertParamClassification.Exact.ordinal());

        datediffMethod.getReturnType().add(new SQLDBType(SQLTypeName.INT));
        return datediffMethod;
    }

    /**
     * Two prototypes, int then datetime, and a VARCHAR result with Exact matching. datepart below
     * has the same prototypes but returns INT and combines Exact with Equevalent.
     */
    private FunctionInfo GetDatenameMethod() {
        FunctionInfo datenameMethod = new FunctionInfo();
        datenameMethod.setName("datename");
        datenameMethod.setPrecedence(0);
        datenameMethod.setArgumentsNum(1);
        datenameMethod.setIsMultiParam(false);
        datenameMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        datenameMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlDateTime);
        datenameMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        datenameMethod.getPolymorphism().setIsMatchPrototype(FunctionConvertParamClassification.Exact.ordinal());

        datenameMethod.getReturnType().add(new SQLDBType(SQLTypeName.VARCHAR));
        return datenameMethod;
    }

    private FunctionInfo GetDatepartMethod() {
        FunctionInfo datepartMethod = new FunctionInfo();
        datepartMethod.setName("datepart");
        datepartMethod.setPrecedence(0);
        datepartMethod.setArgumentsNum(1);
        datepartMethod.setIsMultiParam(false);
        datepartMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        datepartMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlDateTime);
        datepartMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        datepartMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Exact.ordinal() | FunctionConvertParamClassification.Equevalent.ordinal());

        datepartMethod.getReturnType().add(new SQLDBType(SQLTypeName.INT));
        return datepartMethod;
    }

    /**
     * day, month and year each have one datetime prototype and an INT result with combined
     * matching; isdate has the same prototype and return type.
     */
    private FunctionInfo GetDayMethod() {
        FunctionInfo dayMethod = new FunctionInfo();
        dayMethod.setName("day");
        dayMethod.setPrecedence(0);
        dayMethod.setArgumentsNum(1);
        dayMethod.setIsMultiParam(false);
        dayMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlDateTime);
        dayMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        dayMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Exact.ordinal() | FunctionConvertParamClassification.Equevalent.ordinal());

        dayMethod.getReturnType().add(new SQLDBType(SQLTypeName.INT));
        return dayMethod;
    }

    /**
     * Zero-argument functions such as getdate, getutcdate and pi add no prototype list and never
     * call setIsMatchPrototype, so both stay as FunctionInfo initialises them. Only the name, an
     * argument count of 0 and the return type are set.
     */
    private FunctionInfo GetGetdateMethod() {
        FunctionInfo getdateMethod = new FunctionInfo();
        getdateMethod.setName("getdate");
        getdateMethod.setPrecedence(0);
        getdateMethod.setArgumentsNum(0);
        getdateMethod.setIsMultiParam(false);
        getdateMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // DATETIME is the only type recorded for getdate; there are no candidates to match
        // against.
        getdateMethod.getReturnType().add(new SQLDBType(SQLTypeName.DATETIME));
        return getdateMethod;
    }

    private FunctionInfo GetGetUTCDateMethod() {
        FunctionInfo getutcdateMethod = new FunctionInfo();
        getutcdateMethod.setName("getutcdate");
        getutcdateMethod.setPrecedence(0);
        getutcdateMethod.setArgumentsNum(0);
        getutcdateMethod.setIsMultiParam(false);
        getutcdateMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        getutcdateMethod.getReturnType().add(new SQLDBType(SQLTypeName.DATETIME));
        return getutcdateMethod;
    }

    private FunctionInfo GetIsDateMethod() {
        FunctionInfo isdateMethod = new FunctionInfo();
        isdateMethod.setName("isdate");
        isdateMethod.setPrecedence(0);
        isdateMethod.setArgumentsNum(1);
        isdateMethod.setIsMultiParam(false);
        isdateMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlDateTime);
        isdateMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        isdateMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        isdateMethod.getReturnType().add(new SQLDBType(SQLTypeName.INT));
        return isdateMethod;
    }

    private FunctionInfo GetMonthMethod() {
        FunctionInfo monthMethod = new FunctionInfo();
        monthMethod.setName("month");
        monthMethod.setPrecedence(0);
        monthMethod.setArgumentsNum(1);
        monthMethod.setIsMultiParam(false);
        monthMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlDateTime);
        monthMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        monthMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Exact.ordinal() | FunctionConvertParamClassification.Equevalent.ordinal());

        monthMethod.getReturnType().add(new SQLDBType(SQLTypeName.INT));
        return monthMethod;
    }

    private FunctionInfo GetYearMethod() {
        FunctionInfo yearMethod = new FunctionInfo();
        yearMethod.setName("year");
        yearMethod.setPrecedence(0);
        yearMethod.setArgumentsNum(1);
        yearMethod.setIsMultiParam(false);
        yearMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlDateTime);
        yearMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        yearMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Exact.ordinal() | FunctionConvertParamClassification.Equevalent.ordinal());

        yearMethod.getReturnType().add(new SQLDBType(SQLTypeName.INT));
        return yearMethod;
    }

    /**
     * abs, ceiling, degrees, floor and radians share the same ten-type numeric prototype and
     * SameExpressionType, and add nothing to the return list. Each builds its own candidate list,
     * so editing one does not change the others.
     */
    private FunctionInfo GetAbsMethod() {
        FunctionInfo absMethod = new FunctionInfo();
        absMethod.setName("abs");
        absMethod.setPrecedence(0);
        absMethod.setArgumentsNum(1);
        absMethod.setIsMultiParam(false);
        absMethod.setReturnTypeClassification(FunctionReturnTypeClassification.SameExpressionType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBit);
        param1.add(sqlTinyInt);
        param1.add(sqlSmallInt);
        param1.add(sqlNumeric);
        param1.add(sqlDecimal);
        param1.add(sqlSmallMoney);
        param1.add(sqlMoney);
        param1.add(sqlFloat);
        param1.add(sqlReal);

        absMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        absMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        return absMethod;
    }

    /**
     * acos, asin, atan, cos, cot, exp, log, log10, sin, sqrt, square and tan all take this shape:
     * one prototype holding only float, combined matching, and a single FLOAT return entry under
     * OnlyType.
     */
    private FunctionInfo GetAcosMethod() {
        FunctionInfo acosMethod = new FunctionInfo();
        acosMethod.setName("acos");
        acosMethod.setPrecedence(0);
        acosMethod.setArgumentsNum(1);
        acosMethod.setIsMultiParam(false);
        acosMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlFloat);
        acosMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        acosMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Exact.ordinal() | FunctionConvertParamClassification.Equevalent.ordinal());

        acosMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return acosMethod;
    }

    private FunctionInfo GetAsinMethod() {
        FunctionInfo asinMethod = new FunctionInfo();
        asinMethod.setName("asin");
        asinMethod.setPrecedence(0);
        asinMethod.setArgumentsNum(1);
        asinMethod.setIsMultiParam(false);
        asinMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlFloat);
        asinMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        asinMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        asinMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return asinMethod;
    }

    private FunctionInfo GetAtanMethod() {
        FunctionInfo atanMethod = new FunctionInfo();
        atanMethod.setName("atan");
        atanMethod.setPrecedence(0);
        atanMethod.setArgumentsNum(1);
        atanMethod.setIsMultiParam(false);
        atanMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlFloat);
        atanMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        atanMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        atanMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return atanMethod;
    }

    /**
     * Like acos, but two separate one-float prototype lists are added in sequence, and there is
     * still one FLOAT return entry.
     */
    private FunctionInfo GetAtn2Method() {
        FunctionInfo atn2Method = new FunctionInfo();
        atn2Method.setName("atn2");
        atn2Method.setPrecedence(0);
        atn2Method.setArgumentsNum(1);
        atn2Method.setIsMultiParam(false);
        atn2Method.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlFloat);
        atn2Method.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlFloat);
        atn2Method.getPolymorphism().getMethodPrototypeCollections().add(param2);

        atn2Method.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        atn2Method.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return atn2Method;
    }

    private FunctionInfo GetCeilingMethod() {
        FunctionInfo ceilingMethod = new FunctionInfo();
        ceilingMethod.setName("ceiling");
        ceilingMethod.setPrecedence(0);
        ceilingMethod.setArgumentsNum(1);
        ceilingMethod.setIsMultiParam(false);
        ceilingMethod.setReturnTypeClassification(FunctionReturnTypeClassification.SameExpressionType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBit);
        param1.add(sqlTinyInt);
        param1.add(sqlSmallInt);
        param1.add(sqlNumeric);
        param1.add(sqlDecimal);
        param1.add(sqlSmallMoney);
        param1.add(sqlMoney);
        param1.add(sqlFloat);
        param1.add(sqlReal);
        ceilingMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        ceilingMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());
        return ceilingMethod;
    }

    private FunctionInfo GetCosMethod() {
        FunctionInfo cosMethod = new FunctionInfo();
        cosMethod.setName("cos");
        cosMethod.setPrecedence(0);
        cosMethod.setArgumentsNum(1);
        cosMethod.setIsMultiParam(false);
        cosMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlFloat);
        cosMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        cosMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        cosMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return cosMethod;
    }

    private FunctionInfo GetCotMethod() {
        FunctionInfo cotMethod = new FunctionInfo();
        cotMethod.setName("cot");
        cotMethod.setPrecedence(0);
        cotMethod.setArgumentsNum(1);
        cotMethod.setIsMultiParam(false);
        cotMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlFloat);
        cotMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        cotMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        cotMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return cotMethod;
    }

    /**
     * The registered name is the string degrees. The prototype matches abs: ten numeric candidates
     * under SameExpressionType, with no return entry.
     */
    private FunctionInfo GetDegressMethod() {
        FunctionInfo degreesMethod = new FunctionInfo();
        degreesMethod.setName("degrees");
        degreesMethod.setPrecedence(0);
        degreesMethod.setArgumentsNum(1);
        degreesMethod.setIsMultiParam(false);
        degreesMethod.setReturnTypeClassification(FunctionReturnTypeClassification.SameExpressionType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBit);
        param1.add(sqlTinyInt);
        param1.add(sqlSmallInt);
        param1.add(sqlNumeric);
        param1.add(sqlDecimal);
        param1.add(sqlSmallMoney);
        param1.add(sqlMoney);
        param1.add(sqlFloat);
        param1.add(sqlReal);

        degreesMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        degreesMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());
        return degreesMethod;
    }

    private FunctionInfo GetExpMethod() {
        FunctionInfo expMethod = new FunctionInfo();
        expMethod.setName("exp");
        expMethod.setPrecedence(0);
        expMethod.setArgumentsNum(1);
        expMethod.setIsMultiParam(false);
        expMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlFloat);
        expMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        expMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        expMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return expMethod;
    }

    private FunctionInfo GetFloorMethod() {
        FunctionInfo floorMethod = new FunctionInfo();
        floorMethod.setName("floor");
        floorMethod.setPrecedence(0);
        floorMethod.setArgumentsNum(1);
        floorMethod.setIsMultiParam(false);
        floorMethod.setReturnTypeClassification(FunctionReturnTypeClassification.SameExpressionType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBit);
        param1.add(sqlTinyInt);
        param1.add(sqlSmallInt);
        param1.add(sqlNumeric);
        param1.add(sqlDecimal);
        param1.add(sqlSmallMoney);
        param1.add(sqlMoney);
        param1.add(sqlFloat);
        param1.add(sqlReal);

        floorMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        floorMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());
        return floorMethod;
    }

    private FunctionInfo GetLogMethod() {
        FunctionInfo logMethod = new FunctionInfo();
        logMethod.setName("log");
        logMethod.setPrecedence(0);
        logMethod.setArgumentsNum(1);
        logMethod.setIsMultiParam(false);
        logMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlFloat);
        logMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        logMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        logMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return logMethod;
    }

    private FunctionInfo GetLog10Method() {
        FunctionInfo log10Method = new FunctionInfo();
        log10Method.setName("log10");
        log10Method.setPrecedence(0);
        log10Method.setArgumentsNum(1);
        log10Method.setIsMultiParam(false);
        log10Method.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlFloat);
        log10Method.getPolymorphism().getMethodPrototypeCollections().add(param1);

        log10Method.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        log10Method.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return log10Method;
    }

    /**
     * Like getdate, only the name, an argument count of 0 and a FLOAT return entry are set. No
     * prototypes are added and no match mode is set.
     */
    private FunctionInfo GetPiMethod() {
        FunctionInfo piMethod = new FunctionInfo();
        piMethod.setName("pi");
        piMethod.setPrecedence(0);
        piMethod.setArgumentsNum(0);
        piMethod.setIsMultiParam(false);
        piMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        piMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return piMethod;
    }

    /**
     * Two prototypes with the same ten numeric candidates as abs. Each is a distinct ArrayList
     * even though the contents match, so editing one leaves the other unchanged.
     */
    private FunctionInfo GetPowerMethod() {
        FunctionInfo powerMethod = new FunctionInfo();
        powerMethod.setName("power");
        powerMethod.setPrecedence(0);
        powerMethod.setArgumentsNum(1);
        powerMethod.setIsMultiParam(false);
        powerMethod.setReturnTypeClassification(FunctionReturnTypeClassification.SameExpressionType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBit);
        param1.add(sqlTinyInt);
        param1.add(sqlSmallInt);
        param1.add(sqlNumeric);
        param1.add(sqlDecimal);
        param1.add(sqlSmallMoney);
        param1.add(sqlMoney);
        param1.add(sqlFloat);
        param1.add(sqlReal);
        powerMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlInteger);
        param2.add(sqlBit);
        param2.add(sqlTinyInt);
        param2.add(sqlSmallInt);
        param2.add(sqlNumeric);
        param2.add(sqlDecimal);
        param2.add(sqlSmallMoney);
        param2.add(sqlMoney);
        param2.add(sqlFloat);
        param2.add(sqlReal);
        powerMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        powerMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Exact.ordinal() | FunctionConvertParamClassification.Equevalent.ordinal());
        return powerMethod;
    }

    private FunctionInfo GetRadiansMethod() {
        FunctionInfo radiansMethod = new FunctionInfo();
        radiansMethod.setName("radians");
        radiansMethod.setPrecedence(0);
        radiansMethod.setArgumentsNum(1);
        radiansMethod.setIsMultiParam(false);
        radiansMethod.setReturnTypeClassification(FunctionReturnTypeClassification.SameExpressionType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBit);
        param1.add(sqlTinyInt);
        param1.add(sqlSmallInt);
        param1.add(sqlNumeric);
        param1.add(sqlDecimal);
        param1.add(sqlSmallMoney);
        param1.add(sqlMoney);
        param1.add(sqlFloat);
        param1.add(sqlReal);
        radiansMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        radiansMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());
        return radiansMethod;
    }

    /**
     * Three prototypes: ten numeric candidates starting with bit, then a one-int list, then
     * another one-int list. Unlike power and most others, matching is Exact only.
     */
    private FunctionInfo GetRoundMethod() {
        FunctionInfo roundMethod = new FunctionInfo();
        roundMethod.setName("round");
        roundMethod.setPrecedence(0);
        roundMethod.setArgumentsNum(1);
        roundMethod.setIsMultiParam(false);
        roundMethod.setReturnTypeClassification(FunctionReturnTypeClassification.SameExpressionType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlBit);
        param1.add(sqlTinyInt);
        param1.add(sqlSmallInt);
        param1.add(sqlInteger);
        param1.add(sqlNumeric);
        param1.add(sqlDecimal);
        param1.add(sqlSmallMoney);
        param1.add(sqlMoney);
        param1.add(sqlFloat);
        param1.add(sqlReal);
        roundMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        // The second and third prototypes are separate ArrayLists that each hold the same shared
        // sqlInteger instance.
        param2.add(sqlInteger);
        roundMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        // 原型3
        ArrayList<SQLDBType> param3 = new ArrayList<SQLDBType>();
        param3.add(sqlInteger);
        roundMethod.getPolymorphism().getMethodPrototypeCollections().add(param3);

        roundMethod.getPolymorphism().setIsMatchPrototype(FunctionConvertParamClassification.Exact.ordinal());

        // Set after the prototypes are in place. round, quotename and convert use 1 here, and str
        // uses 2.
        roundMethod.getPolymorphism().setOptionalParamNum(1);
        return roundMethod;
    }

    /**
     * Built in step like avg, but bigint comes first on its own. Position 0 (bigint) lines up with
     * BIGINT, 1-3 (tinyint, smallint, int) with INT, 4-5 with DECIMAL, 6-7 with MONEY and 8-9 with
     * FLOAT, giving ten entries in each list. For example, an int argument sits at position 3,
     * which lines up with INT. Matching combines Equevalent and Exact, unlike avg and sum.
     */
    private FunctionInfo GetSignMethod() {
        FunctionInfo signMethod = new FunctionInfo();
        signMethod.setName("sign");
        signMethod.setPrecedence(0);
        signMethod.setArgumentsNum(1);
        signMethod.setIsMultiParam(false);
        signMethod.setReturnTypeClassification(FunctionReturnTypeClassification.BaseOnCalcValueType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlBigInt);
        // bigint is position 0 in both lists because BIGINT is added right after it and before any
        // other integer type.
        signMethod.getReturnType().add(new SQLDBType(SQLTypeName.BIGINT));

        param1.add(sqlTinyInt);
        param1.add(sqlSmallInt);
        param1.add(sqlInteger);
        // Three INT entries for the three integer types just added bring both lists to four
        // entries.
        for (int index = 0; index < 3; index++) {
            signMethod.getReturnType().add(new SQLDBType(SQLTypeName.INT));
        }

        param1.add(sqlNumeric);
        param1.add(sqlDecimal);
        for (int index = 0; index < 2; index++) {
            signMethod.getReturnType().add(new SQLDBType(SQLTypeName.DECIMAL));
        }

        param1.add(sqlSmallMoney);
        param1.add(sqlMoney);
        for (int index = 0; index < 2; index++) {
            signMethod.getReturnType().add(new SQLDBType(SQLTypeName.MONEY));
        }

        param1.add(sqlFloat);
        param1.add(sqlReal);
        for (int index = 0; index < 2; index++) {
            signMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        }

        // Registered after all ten candidates and all ten return entries are in place.
        signMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);
        signMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());
        return signMethod;
    }

    private FunctionInfo GetSinMethod() {
        FunctionInfo sinMethod = new FunctionInfo();
        sinMethod.setName("sin");
        sinMethod.setPrecedence(0);
        sinMethod.setArgumentsNum(1);
        sinMethod.setIsMultiParam(false);
        sinMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlFloat);
        sinMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        sinMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        sinMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return sinMethod;
    }

    private FunctionInfo GetSqrtMethod() {
        FunctionInfo sqrtMethod = new FunctionInfo();
        sqrtMethod.setName("sqrt");
        sqrtMethod.setPrecedence(0);
        sqrtMethod.setArgumentsNum(1);
        sqrtMethod.setIsMultiParam(false);
        sqrtMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlFloat);
        sqrtMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        sqrtMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        sqrtMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return sqrtMethod;
    }

    private FunctionInfo GetSquareMethod() {
        FunctionInfo squareMethod = new FunctionInfo();
        squareMethod.setName("square");
        squareMethod.setPrecedence(0);
        squareMethod.setArgumentsNum(1);
        squareMethod.setIsMultiParam(false);
        squareMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlFloat);
        squareMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        squareMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        squareMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return squareMethod;
    }

    private FunctionInfo GetTanMethod() {
        FunctionInfo tanMethod = new FunctionInfo();
        tanMethod.setName("tan");
        tanMethod.setPrecedence(0);
        tanMethod.setArgumentsNum(1);
        tanMethod.setIsMultiParam(false);
        tanMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlFloat);
        tanMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        tanMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        tanMethod.getReturnType().add(new SQLDBType(SQLTypeName.FLOAT));
        return tanMethod;
    }

    /**
     * One prototype of char and varchar, with an INT result.
     */
    private FunctionInfo GetAsciiMethod() {
        FunctionInfo asciiMethod = new FunctionInfo();
        asciiMethod.setName("ascii");
        asciiMethod.setPrecedence(0);
        asciiMethod.setArgumentsNum(1);
        asciiMethod.setIsMultiParam(false);
        asciiMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlChar);
        param1.add(sqlVarChar);
        asciiMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        asciiMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        asciiMethod.getReturnType().add(new SQLDBType(SQLTypeName.INT));
        return asciiMethod;
    }

    /**
     * A single tinyint prototype with a CHAR result.
     */
    private FunctionInfo GetCharMethod() {
        FunctionInfo charMethod = new FunctionInfo();
        charMethod.setName("char");
        charMethod.setPrecedence(0);
        charMethod.setArgumentsNum(1);
        charMethod.setIsMultiParam(false);
        charMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlTinyInt);
        charMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        charMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        charMethod.getReturnType().add(new SQLDBType(SQLTypeName.CHAR));
        return charMethod;
    }

    /**
     * Three prototypes, varchar, varchar and bigint, each holding one type. The single return
     * entry is BIGINT.
     */
    private FunctionInfo GetCharindexMethod() {
        FunctionInfo charindexMethod = new FunctionInfo();
        charindexMethod.setName("charindex");
        charindexMethod.setPrecedence(0);
        charindexMethod.setArgumentsNum(1);
        charindexMethod.setIsMultiParam(false);
        charindexMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        charindexMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlVarChar);
        charindexMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        // 原型3
        ArrayList<SQLDBType> param3 = new ArrayList<SQLDBType>();
        param3.add(sqlBigInt);
        charindexMethod.getPolymorphism().getMethodPrototypeCollections().add(param3);

        charindexMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        charindexMethod.getReturnType().add(new SQLDBType(SQLTypeName.BIGINT));
        return charindexMethod;
    }

    /**
     * Two one-varchar prototypes with an INT result.
     */
    private FunctionInfo GetDifferenceMethod() {
        FunctionInfo differenceMethod = new FunctionInfo();
        differenceMethod.setName("difference");
        differenceMethod.setPrecedence(0);
        differenceMethod.setArgumentsNum(1);
        differenceMethod.setIsMultiParam(false);
        differenceMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        differenceMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlVarChar);
        differenceMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        differenceMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        differenceMethod.getReturnType().add(new SQLDBType(SQLTypeName.INT));
        return differenceMethod;
    }

    /**
     * Two prototypes: varchar or nvarchar, then int. The return rule is OnlyType with a single
     * NVARCHAR entry, whereas right below uses BaseOnProtoType with VARCHAR and NVARCHAR entries.
     */
    private FunctionInfo GetLeftMethod() {
        FunctionInfo leftMethod = new FunctionInfo();
        leftMethod.setName("left");
        leftMethod.setPrecedence(0);
        leftMethod.setArgumentsNum(1);
        leftMethod.setIsMultiParam(false);
        leftMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        param1.add(sqlNVarChar);
        leftMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlInteger);
        leftMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        leftMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        leftMethod.getReturnType().add(new SQLDBType(SQLTypeName.NVARCHAR));
        return leftMethod;
    }

    /**
     * One prototype of varchar and nvarchar, with a single BIGINT entry under OnlyType.
     */
    private FunctionInfo GetLenMethod() {
        FunctionInfo lenMethod = new FunctionInfo();
        lenMethod.setName("len");
        lenMethod.setPrecedence(0);
        lenMethod.setArgumentsNum(1);
        lenMethod.setIsMultiParam(false);
        lenMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        param1.add(sqlNVarChar);
        lenMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        lenMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        lenMethod.getReturnType().add(new SQLDBType(SQLTypeName.BIGINT));
        return lenMethod;
    }

    /**
     * Each candidate is followed at once by its return entry, so the lists line up by position:
     * varchar at 0 with VARCHAR, nvarchar at 1 with NVARCHAR. Moving a param1.add away from its
     * matching return add breaks the pairing. ltrim below is built the same way.
     */
    private FunctionInfo GetLowerMethod() {
        FunctionInfo lowerMethod = new FunctionInfo();
        lowerMethod.setName("lower");
        lowerMethod.setPrecedence(0);
        lowerMethod.setArgumentsNum(1);
        lowerMethod.setIsMultiParam(false);
        lowerMethod.setReturnTypeClassification(FunctionReturnTypeClassification.BaseOnProtoType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        lowerMethod.getReturnType().add(new SQLDBType(SQLTypeName.VARCHAR));
        param1.add(sqlNVarChar);
        lowerMethod.getReturnType().add(new SQLDBType(SQLTypeName.NVARCHAR));
        lowerMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        lowerMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());
        return lowerMethod;
    }

    private FunctionInfo GetLtrimMethod() {
        FunctionInfo ltrimMethod = new FunctionInfo();
        ltrimMethod.setName("ltrim");
        ltrimMethod.setPrecedence(0);
        ltrimMethod.setArgumentsNum(1);
        ltrimMethod.setIsMultiParam(false);
        ltrimMethod.setReturnTypeClassification(FunctionReturnTypeClassification.BaseOnProtoType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        // varchar at position 0 with VARCHAR, then nvarchar at position 1 with NVARCHAR, as in
        // lower.
        param1.add(sqlVarChar);
        ltrimMethod.getReturnType().add(new SQLDBType(SQLTypeName.VARCHAR));

        param1.add(sqlNVarChar);
        ltrimMethod.getReturnType().add(new SQLDBType(SQLTypeName.NVARCHAR));
        ltrimMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        ltrimMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());
        return ltrimMethod;
    }

    /**
     * One int prototype with an NCHAR result, created inline because no field holds an NCHAR type.
     */
    private FunctionInfo GetNcharMethod() {
        FunctionInfo ncharMethod = new FunctionInfo();
        ncharMethod.setName("nchar");
        ncharMethod.setPrecedence(0);
        ncharMethod.setArgumentsNum(1);
        ncharMethod.setIsMultiParam(false);
        ncharMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        ncharMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        ncharMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        ncharMethod.getReturnType().add(new SQLDBType(SQLTypeName.NCHAR));
        return ncharMethod;
    }

    /**
     * Two prototypes, each of varchar and nvarchar, and two return entries, INT then BIGINT, under
     * BaseOnProtoType.
     */
    private FunctionInfo GetPatindexMethod() {
        FunctionInfo patindexMethod = new FunctionInfo();
        patindexMethod.setName("patindex");
        patindexMethod.setPrecedence(0);
        patindexMethod.setArgumentsNum(1);
        patindexMethod.setIsMultiParam(false);
        patindexMethod.setReturnTypeClassification(FunctionReturnTypeClassification.BaseOnProtoType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        param1.add(sqlNVarChar);
        patindexMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlVarChar);
        param2.add(sqlNVarChar);
        patindexMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        patindexMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        patindexMethod.getReturnType().add(new SQLDBType(SQLTypeName.INT));
        patindexMethod.getReturnType().add(new SQLDBType(SQLTypeName.BIGINT));
        return patindexMethod;
    }

    /**
     * Two prototypes, nvarchar then char, with one optional parameter and a single NVARCHAR result
     * under OnlyType.
     */
    private FunctionInfo GetQuotenameMethod() {
        FunctionInfo quotenameMethod = new FunctionInfo();
        quotenameMethod.setName("quotename");
        quotenameMethod.setPrecedence(0);
        quotenameMethod.setArgumentsNum(1);
        quotenameMethod.setIsMultiParam(false);
        quotenameMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlNVarChar);
        quotenameMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlChar);
        quotenameMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        quotenameMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        quotenameMethod.getPolymorphism().setOptionalParamNum(1);

        quotenameMethod.getReturnType().add(new SQLDBType(SQLTypeName.NVARCHAR));
        return quotenameMethod;
    }

    /**
     * Three identical two-type prototypes (varchar, nvarchar). The return list, VARCHAR then
     * NVARCHAR, follows the same order as each prototype, so position 1 pairs nvarchar with
     * NVARCHAR.
     */
    private FunctionInfo GetReplaceMethod() {
        FunctionInfo replaceMethod = new FunctionInfo();
        replaceMethod.setName("replace");
        replaceMethod.setPrecedence(0);
        replaceMethod.setArgumentsNum(1);
        replaceMethod.setIsMultiParam(false);
        replaceMethod.setReturnTypeClassification(FunctionReturnTypeClassification.BaseOnProtoType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        param1.add(sqlNVarChar);
        replaceMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlVarChar);
        param2.add(sqlNVarChar);
        replaceMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        // 原型3
        ArrayList<SQLDBType> param3 = new ArrayList<SQLDBType>();
        param3.add(sqlVarChar);
        param3.add(sqlNVarChar);
        replaceMethod.getPolymorphism().getMethodPrototypeCollections().add(param3);

        replaceMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        replaceMethod.getReturnType().add(new SQLDBType(SQLTypeName.VARCHAR));
        replaceMethod.getReturnType().add(new SQLDBType(SQLTypeName.NVARCHAR));
        return replaceMethod;
    }

    /**
     * Two prototypes: varchar or nvarchar, then a list holding sqlBigInt twice, which keeps both
     * lists two entries wide. The return rule is BaseOnCalcValueType, with VARCHAR and NVARCHAR
     * entries.
     */
    private FunctionInfo GetReplicateMethod() {
        FunctionInfo replicateMethod = new FunctionInfo();
        replicateMethod.setName("replicate");
        replicateMethod.setPrecedence(0);
        replicateMethod.setArgumentsNum(1);
        replicateMethod.setIsMultiParam(false);
        replicateMethod.setReturnTypeClassification(FunctionReturnTypeClassification.BaseOnCalcValueType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        param1.add(sqlNVarChar);
        replicateMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlBigInt);
        param2.add(sqlBigInt);
        replicateMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        replicateMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        replicateMethod.getReturnType().add(new SQLDBType(SQLTypeName.VARCHAR));
        replicateMethod.getReturnType().add(new SQLDBType(SQLTypeName.NVARCHAR));
        return replicateMethod;
    }

    /**
     * One prototype of varchar and nvarchar, with VARCHAR and NVARCHAR return entries in the same
     * order, under BaseOnProtoType.
     */
    private FunctionInfo GetReverseMethod() {
        FunctionInfo reverseMethod = new FunctionInfo();
        reverseMethod.setName("reverse");
        reverseMethod.setPrecedence(0);
        reverseMethod.setArgumentsNum(1);
        reverseMethod.setIsMultiParam(false);
        reverseMethod.setReturnTypeClassification(FunctionReturnTypeClassification.BaseOnProtoType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        param1.add(sqlNVarChar);

        reverseMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        reverseMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        reverseMethod.getReturnType().add(new SQLDBType(SQLTypeName.VARCHAR));
        reverseMethod.getReturnType().add(new SQLDBType(SQLTypeName.NVARCHAR));
        return reverseMethod;
    }

    /**
     * Same two-prototype layout as replicate, varchar or nvarchar then bigint twice, but with
     * BaseOnProtoType as the return rule.
     */
    private FunctionInfo GetRightMethod() {
        FunctionInfo rightMethod = new FunctionInfo();
        rightMethod.setName("right");
        rightMethod.setPrecedence(0);
        rightMethod.setArgumentsNum(1);
        rightMethod.setIsMultiParam(false);
        rightMethod.setReturnTypeClassification(FunctionReturnTypeClassification.BaseOnProtoType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        param1.add(sqlNVarChar);
        rightMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlBigInt);
        param2.add(sqlBigInt);
        rightMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        rightMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        rightMethod.getReturnType().add(new SQLDBType(SQLTypeName.VARCHAR));
        rightMethod.getReturnType().add(new SQLDBType(SQLTypeName.NVARCHAR));
        return rightMethod;
    }

    /**
     * Same as reverse: one two-type prototype and two return entries in matching order.
     */
    private FunctionInfo GetRtrimMethod() {
        FunctionInfo rtrimMethod = new FunctionInfo();
        rtrimMethod.setName("rtrim");
        rtrimMethod.setPrecedence(0);
        rtrimMethod.setArgumentsNum(1);
        rtrimMethod.setIsMultiParam(false);
        rtrimMethod.setReturnTypeClassification(FunctionReturnTypeClassification.BaseOnProtoType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        param1.add(sqlNVarChar);
        rtrimMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        rtrimMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        rtrimMethod.getReturnType().add(new SQLDBType(SQLTypeName.VARCHAR));
        rtrimMethod.getReturnType().add(new SQLDBType(SQLTypeName.NVARCHAR));
        return rtrimMethod;
    }

    /**
     * One varchar prototype with a VARCHAR result under OnlyType.
     */
    private FunctionInfo GetSoundexMethod() {
        FunctionInfo soundexMethod = new FunctionInfo();
        soundexMethod.setName("soundex");
        soundexMethod.setPrecedence(0);
        soundexMethod.setArgumentsNum(1);
        soundexMethod.setIsMultiParam(false);
        soundexMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        soundexMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        soundexMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        soundexMethod.getReturnType().add(new SQLDBType(SQLTypeName.VARCHAR));
        return soundexMethod;
    }

    /**
     * One int prototype with a CHAR result.
     */
    private FunctionInfo GetSpaceMethod() {
        FunctionInfo spaceMethod = new FunctionInfo();
        spaceMethod.setName("space");
        spaceMethod.setPrecedence(0);
        spaceMethod.setArgumentsNum(1);
        spaceMethod.setIsMultiParam(false);
        spaceMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        spaceMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        spaceMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        spaceMethod.getReturnType().add(new SQLDBType(SQLTypeName.CHAR));
        return spaceMethod;
    }

    /**
     * Three prototypes, each three entries wide: three floats, then int, int, null, then int,
     * null, null. This is the only builder here that sets two optional parameters, and its result
     * is CHAR.
     */
    private FunctionInfo GetStrMethod() {
        FunctionInfo strMethod = new FunctionInfo();
        strMethod.setName("str");
        strMethod.setPrecedence(0);
        strMethod.setArgumentsNum(1);
        strMethod.setIsMultiParam(false);
        strMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlFloat);
        param1.add(sqlFloat);
        param1.add(sqlFloat);
        strMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlInteger);
        param2.add(sqlInteger);
        // A null entry is stored in place of a type. The list still counts it, so its size stays
        // 3, matching the other prototypes.
        param2.add(null);
        strMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        // 原型3
        ArrayList<SQLDBType> param3 = new ArrayList<SQLDBType>();
        param3.add(sqlInteger);
        param3.add(null);
        param3.add(null);
        strMethod.getPolymorphism().getMethodPrototypeCollections().add(param3);

        strMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        strMethod.getPolymorphism().setOptionalParamNum(2);

        strMethod.getReturnType().add(new SQLDBType(SQLTypeName.CHAR));
        return strMethod;
    }

    /**
     * Four prototypes of three entries each: (varchar, nvarchar, nvarchar), two lists of three
     * bigint, and (varchar, nvarchar, varbinary). The three return entries, VARCHAR, NVARCHAR and
     * VARBINARY, line up by position with the last of these.
     */
    private FunctionInfo GetStuffMethod() {
        FunctionInfo stuffMethod = new FunctionInfo();
        stuffMethod.setName("stuff");
        stuffMethod.setPrecedence(0);
        stuffMethod.setArgumentsNum(1);
        stuffMethod.setIsMultiParam(false);
        stuffMethod.setReturnTypeClassification(FunctionReturnTypeClassification.BaseOnProtoType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        param1.add(sqlNVarChar);
        param1.add(sqlNVarChar);
        stuffMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlBigInt);
        param2.add(sqlBigInt);
        param2.add(sqlBigInt);
        stuffMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        // 原型3
        ArrayList<SQLDBType> param3 = new ArrayList<SQLDBType>();
        param3.add(sqlBigInt);
        param3.add(sqlBigInt);
        param3.add(sqlBigInt);
        stuffMethod.getPolymorphism().getMethodPrototypeCollections().add(param3);

        // 原型4
        ArrayList<SQLDBType> param4 = new ArrayList<SQLDBType>();
        param4.add(sqlVarChar);
        param4.add(sqlNVarChar);
        param4.add(sqlVarBinary);
        stuffMethod.getPolymorphism().getMethodPrototypeCollections().add(param4);

        stuffMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        stuffMethod.getReturnType().add(new SQLDBType(SQLTypeName.VARCHAR));
        stuffMethod.getReturnType().add(new SQLDBType(SQLTypeName.NVARCHAR));
        stuffMethod.getReturnType().add(new SQLDBType(SQLTypeName.VARBINARY));
        return stuffMethod;
    }

    /**
     * The first prototype lists six types, varchar, nvarchar, text, ntext, varbinary and image,
     * and the six return entries are added in the same order, so text at position 2 lines up with
     * TEXT. The second and third prototypes repeat sqlBigInt six times, so every list is six
     * entries wide.
     */
    private FunctionInfo GetSubstringMethod() {
        FunctionInfo substringMethod = new FunctionInfo();
        substringMethod.setName("substring");
        substringMethod.setPrecedence(0);
        substringMethod.setArgumentsNum(1);
        substringMethod.setIsMultiParam(false);
        substringMethod.setReturnTypeClassification(FunctionReturnTypeClassification.BaseOnProtoType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        param1.add(sqlNVarChar);
        param1.add(sqlText);
        param1.add(sqlNText);
        param1.add(sqlVarBinary);
        param1.add(sqlImage);
        substringMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlBigInt);
        param2.add(sqlBigInt);
        param2.add(sqlBigInt);
        param2.add(sqlBigInt);
        param2.add(sqlBigInt);
        param2.add(sqlBigInt);
        substringMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        // 原型3
        ArrayList<SQLDBType> param3 = new ArrayList<SQLDBType>();
        param3.add(sqlBigInt);
        param3.add(sqlBigInt);
        param3.add(sqlBigInt);
        param3.add(sqlBigInt);
        param3.add(sqlBigInt);
        param3.add(sqlBigInt);
        substringMethod.getPolymorphism().getMethodPrototypeCollections().add(param3);

        substringMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        substringMethod.getReturnType().add(new SQLDBType(SQLTypeName.VARCHAR));
        substringMethod.getReturnType().add(new SQLDBType(SQLTypeName.NVARCHAR));
        substringMethod.getReturnType().add(new SQLDBType(SQLTypeName.TEXT));
        substringMethod.getReturnType().add(new SQLDBType(SQLTypeName.NTEXT));
        substringMethod.getReturnType().add(new SQLDBType(SQLTypeName.VARBINARY));
        substringMethod.getReturnType().add(new SQLDBType(SQLTypeName.IMAGE));

        return substringMethod;
    }

    /**
     * One varchar prototype with an INT result.
     */
    private FunctionInfo GetUnicodeMethod() {
        FunctionInfo unicodeMethod = new FunctionInfo();
        unicodeMethod.setName("unicode");
        unicodeMethod.setPrecedence(0);
        unicodeMethod.setArgumentsNum(1);
        unicodeMethod.setIsMultiParam(false);
        unicodeMethod.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        unicodeMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        unicodeMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        unicodeMethod.getReturnType().add(new SQLDBType(SQLTypeName.INT));
        return unicodeMethod;
    }

    /**
     * One varchar and nvarchar prototype under BaseOnProtoType. Unlike lower, the VARCHAR and
     * NVARCHAR return entries are added after the prototype is registered, but in the same order.
     */
    private FunctionInfo GetUpperMethod() {
        FunctionInfo upperMethod = new FunctionInfo();
        upperMethod.setName("upper");
        upperMethod.setPrecedence(0);
        upperMethod.setArgumentsNum(1);
        upperMethod.setIsMultiParam(false);
        upperMethod.setReturnTypeClassification(FunctionReturnTypeClassification.BaseOnProtoType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlVarChar);
        param1.add(sqlNVarChar);
        upperMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        upperMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        upperMethod.getReturnType().add(new SQLDBType(SQLTypeName.VARCHAR));
        upperMethod.getReturnType().add(new SQLDBType(SQLTypeName.NVARCHAR));
        return upperMethod;
    }

    /**
     * Adds a single null prototype entry and nothing else: there are no return entries and no
     * setIsMatchPrototype call, so the match mode stays as FunctionInfo initialises it. The return
     * rule is SameExpressionType.
     */
    private FunctionInfo GetCastMethod() {
        FunctionInfo castMethod = new FunctionInfo();
        castMethod.setName("cast");
        castMethod.setPrecedence(0);
        castMethod.setArgumentsNum(1);
        castMethod.setIsMultiParam(false);
        castMethod.setReturnTypeClassification(FunctionReturnTypeClassification.SameExpressionType);

        castMethod.getPolymorphism().getMethodPrototypeCollections().add(null);

        return castMethod;
    }

    /**
     * Three prototypes: two lists of two null entries each, then a one-smallint list. It has one
     * optional parameter and SameExpressionType, and no return entry is added.
     */
    private FunctionInfo GetConvertMethod() {
        FunctionInfo convertMethod = new FunctionInfo();
        convertMethod.setName("convert");
        convertMethod.setPrecedence(0);
        convertMethod.setArgumentsNum(1);
        convertMethod.setIsMultiParam(false);
        convertMethod.setReturnTypeClassification(FunctionReturnTypeClassification.SameExpressionType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(null);
        param1.add(null);
        convertMethod.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(null);
        param2.add(null);
        convertMethod.getPolymorphism().getMethodPrototypeCollections().add(param2);

        // 原型3
        ArrayList<SQLDBType> param3 = new ArrayList<SQLDBType>();
        param3.add(sqlSmallInt);
        convertMethod.getPolymorphism().getMethodPrototypeCollections().add(param3);

        convertMethod.getPolymorphism().setIsMatchPrototype(
                FunctionConvertParamClassification.Equevalent.ordinal() | FunctionConvertParamClassification.Exact.ordinal());

        convertMethod.getPolymorphism().setOptionalParamNum(1);
        return convertMethod;
    }

    /**
     * One prototype of five numeric candidates (int, bigint, smallint, tinyint, numeric), with
     * Exact matching and an OnlyType VARCHAR result. setReturnType replaces the return list with a
     * new one rather than adding to getReturnType as the other builders do.
     */
    private FunctionInfo GetVarcharMethod() {
        FunctionInfo varchar = new FunctionInfo();
        varchar.setName("varchar");
        varchar.setPrecedence(0);
        varchar.setArgumentsNum(1);
        varchar.setIsMultiParam(false);
        varchar.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBigInt);
        param1.add(sqlSmallInt);
        param1.add(sqlTinyInt);
        param1.add(sqlNumeric);
        varchar.getPolymorphism().getMethodPrototypeCollections().add(param1);

        varchar.getPolymorphism().setIsMatchPrototype(FunctionConvertParamClassification.Exact.ordinal());

        // Double-brace initialisation: an anonymous ArrayList subclass whose instance block adds
        // VARCHAR. serialVersionUID is declared because ArrayList is Serializable, and so is the
        // subclass.
        varchar.setReturnType(new ArrayList<SQLDBType>() {
            private static final long serialVersionUID = 1L;
            {
                add(new SQLDBType(SQLTypeName.VARCHAR));
            }
        });

        return varchar;
    }

    /**
     * Same as varchar but with an NVARCHAR result. The same five candidates are in a new list of
     * their own.
     */
    private FunctionInfo GetNVarcharMethod() {
        FunctionInfo nvarchar = new FunctionInfo();
        nvarchar.setName("nvarchar");
        nvarchar.setPrecedence(0);
        nvarchar.setArgumentsNum(1);
        nvarchar.setIsMultiParam(false);
        nvarchar.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBigInt);
        param1.add(sqlSmallInt);
        param1.add(sqlTinyInt);
        param1.add(sqlNumeric);
        nvarchar.getPolymorphism().getMethodPrototypeCollections().add(param1);

        nvarchar.getPolymorphism().setIsMatchPrototype(FunctionConvertParamClassification.Exact.ordinal());

        // Same double-brace form as in varchar, without a serialVersionUID field.
        nvarchar.setReturnType(new ArrayList<SQLDBType>() {
            {
                add(new SQLDBType(SQLTypeName.NVARCHAR));
            }
        });

        return nvarchar;
    }

    /**
     * Same five-candidate prototype, with a BINARY result created inline because there is no
     * BINARY field.
     */
    private FunctionInfo GetBinaryMethod() {
        FunctionInfo binary = new FunctionInfo();
        binary.setName("binary");
        binary.setPrecedence(0);
        binary.setArgumentsNum(1);
        binary.setIsMultiParam(false);
        binary.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBigInt);
        param1.add(sqlSmallInt);
        param1.add(sqlTinyInt);
        param1.add(sqlNumeric);
        binary.getPolymorphism().getMethodPrototypeCollections().add(param1);

        binary.getPolymorphism().setIsMatchPrototype(FunctionConvertParamClassification.Exact.ordinal());

        binary.setReturnType(new ArrayList<SQLDBType>() {
            {
                add(new SQLDBType(SQLTypeName.BINARY));
            }
        });

        return binary;
    }

    /**
     * Same five-candidate prototype with a VARBINARY result. The result is a new object, not the
     * sqlVarBinary field.
     */
    private FunctionInfo GetVarBinaryMethod() {
        FunctionInfo varBinary = new FunctionInfo();
        varBinary.setName("varbinary");
        varBinary.setPrecedence(0);
        varBinary.setArgumentsNum(1);
        varBinary.setIsMultiParam(false);
        varBinary.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBigInt);
        param1.add(sqlSmallInt);
        param1.add(sqlTinyInt);
        param1.add(sqlNumeric);
        varBinary.getPolymorphism().getMethodPrototypeCollections().add(param1);

        varBinary.getPolymorphism().setIsMatchPrototype(FunctionConvertParamClassification.Exact.ordinal());

        varBinary.setReturnType(new ArrayList<SQLDBType>() {
            {
                add(new SQLDBType(SQLTypeName.VARBINARY));
            }
        });

        return varBinary;
    }

    /**
     * Two identical five-type prototypes and a NUMERIC result. decimal below differs only in its
     * name and its DECIMAL result.
     */
    private FunctionInfo GetNumericMethod() {
        FunctionInfo numeric = new FunctionInfo();
        numeric.setName("numeric");
        numeric.setPrecedence(0);
        numeric.setArgumentsNum(1);
        numeric.setIsMultiParam(false);
        numeric.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBigInt);
        param1.add(sqlSmallInt);
        param1.add(sqlTinyInt);
        param1.add(sqlNumeric);
        numeric.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlInteger);
        param2.add(sqlBigInt);
        param2.add(sqlSmallInt);
        param2.add(sqlTinyInt);
        param2.add(sqlNumeric);
        numeric.getPolymorphism().getMethodPrototypeCollections().add(param2);

        numeric.getPolymorphism().setIsMatchPrototype(FunctionConvertParamClassification.Exact.ordinal());

        // The return list is replaced through the same double-brace form and holds a single
        // NUMERIC entry.
        numeric.setReturnType(new ArrayList<SQLDBType>() {
            {
                add(new SQLDBType(SQLTypeName.NUMERIC));
            }
        });

        return numeric;
    }

    /**
     * Mirrors numeric: two identical five-type prototypes and Exact matching, with DECIMAL as the
     * only return entry.
     */
    private FunctionInfo GetDecimalMethod() {
        FunctionInfo funcDecimal = new FunctionInfo();
        funcDecimal.setName("decimal");
        funcDecimal.setPrecedence(0);
        funcDecimal.setArgumentsNum(1);
        funcDecimal.setIsMultiParam(false);
        funcDecimal.setReturnTypeClassification(FunctionReturnTypeClassification.OnlyType);

        // 原型1
        ArrayList<SQLDBType> param1 = new ArrayList<SQLDBType>();
        param1.add(sqlInteger);
        param1.add(sqlBigInt);
        param1.add(sqlSmallInt);
        param1.add(sqlTinyInt);
        param1.add(sqlNumeric);
        funcDecimal.getPolymorphism().getMethodPrototypeCollections().add(param1);

        // 原型2
        ArrayList<SQLDBType> param2 = new ArrayList<SQLDBType>();
        param2.add(sqlInteger);
        param2.add(sqlBigInt);
        param2.add(sqlSmallInt);
        param2.add(sqlTinyInt);
        param2.add(sqlNumeric);
        funcDecimal.getPolymorphism().getMethodPrototypeCollections().add(param2);

        funcDecimal.getPolymorphism().setIsMatchPrototype(FunctionConvertParamClassification.Exact.ordinal());

        funcDecimal.setReturnType(new ArrayList<SQLDBType>() {
            {
                add(new SQLDBType(SQLTypeName.DECIMAL));
            }
        });

        return funcDecimal;
    }

    /**
     * Does nothing when no user-defined functions are registered (null or empty) or when the
     * target is null. Otherwise each stored FunctionInfo is cloned and the clone appended, keeping
     * listUDF order. A null element in listUDF would make function.clone() throw a
     * NullPointerException.
     */
    private void GetUserDefineFunction(ArrayList<FunctionInfo> lstSupportMethod) {
        if (listUDF == null || listUDF.size() <= 0 || lstSupportMethod == null)
            return;

        for (FunctionInfo function : listUDF) {
            // Appending clones keeps the records in listUDF out of the returned list. How much of
            // a record the copy shares with the original depends on FunctionInfo.clone.
            lstSupportMethod.add(function.clone());
        }
    }
}
