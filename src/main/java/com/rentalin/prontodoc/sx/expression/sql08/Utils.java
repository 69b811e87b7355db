/*
 * Classifies expression tokens into SQL data-type families, compares and merges SQLDBType values,
 * and normalizes bracket-quoted names. Each is*Type check returns false for anything that is not
 * an OperandInfo. An operand with no type, with a type name of enum ordinal 0, or whose inspection
 * throws counts as a member of every family, so unresolved operands pass all these checks.
 * getSqlDBType chooses between two types by the enum ordinal of their names. The name helpers
 * strip one pair of square brackets, turn doubled closing brackets into single ones, and compare
 * names without regard to case.
 */
package com.rentalin.prontodoc.sx.expression.sql08;

import com.rentalin.prontodoc.sx.core.SQLDBType;
import com.rentalin.prontodoc.sx.core.SQLTypeName;
import com.rentalin.prontodoc.sx.expression.structure.OperandInfo;
import com.rentalin.prontodoc.sx.expression.structure.Token;
import com.rentalin.prontodoc.sx.expression.utils.StringUtility;
import com.rentalin.prontodoc.sx.utils.StringUtils;

public class Utils {

    /**
     * Numeric check; unlike the other family checks, it also accepts a token on its name alone.
     */
    public static boolean isNumericType(Token oNode){
        try {
            // Null and non-operand tokens, such as operators, are never placed in any family.
            if (oNode == null || !(oNode instanceof OperandInfo)) {
                return false;
            }

            // A literal operand is accepted from its name before its declared type is read, so a
            // numeric constant matches even when its type says otherwise.
            if(StringUtility.isNumericConstant(oNode.getName())){
                return true;
            }

            OperandInfo temOperand =(OperandInfo) oNode;
            // A null type or the first SQLTypeName constant (ordinal 0) is treated as unresolved
            // and matches, so operands whose type is not yet known are not rejected.
            if (temOperand.getType() == null || temOperand.getType().getName().ordinal() == 0) {
                return true;
            }

            // Once a type is resolved, only these eight integer, floating-point and decimal kinds
            // count as numeric.
            switch (temOperand.getType().getName()) {
                case TINYINT:
                case SMALLINT:
                case INT:
                case BIGINT:
                case FLOAT:
                case REAL:
                case DECIMAL:
                case NUMERIC:
                    return true;
            }

            return false;
        }catch (Exception ex){
            return true;
        }
    }
    /**
     * Boolean check with the same lenient rules. Once resolved, only BOOLEAN matches, and it has
     * no constant-name shortcut.
     */
    public static boolean isBooleanType(Token oNode){
        try {
            if (oNode == null || !(oNode instanceof OperandInfo)) {
                return false;
            }

            OperandInfo temOperand =(OperandInfo) oNode;
            if (temOperand.getType() == null || temOperand.getType().getName().ordinal() == 0) {
                return true;
            }

            switch (temOperand.getType().getName()) {
                case BOOLEAN:
                    return true;
            }

            return false;
        }catch (Exception ex){
            return true;
        }
    }

    /**
     * Text family: the six fixed and variable character kinds, narrow and national, match.
     */
    public static boolean isTextType(Token oNode){
        try {
            if (oNode == null || !(oNode instanceof OperandInfo)) {
                return false;
            }

            OperandInfo temOperand =(OperandInfo) oNode;
            if (temOperand.getType() == null || temOperand.getType().getName().ordinal() == 0) {
                return true;
            }

            switch (temOperand.getType().getName()) {
                case CHAR:
                case TEXT:
                case NCHAR:
                case NTEXT:
                case NVARCHAR:
                case VARCHAR:
                    return true;
            }

            return false;
        }catch (Exception ex){
            return true;
        }
    }

    /**
     * Image family. A resolved type matches only when it is IMAGE.
     */
    public static boolean isImageType(Token oNode){
        try {
            if (oNode == null || !(oNode instanceof OperandInfo)) {
                return false;
            }

            OperandInfo temOperand =(OperandInfo) oNode;
            if (temOperand.getType() == null || temOperand.getType().getName().ordinal() == 0) {
                return true;
            }

            switch (temOperand.getType().getName()) {
                case IMAGE:
                    return true;
            }

            return false;
        }catch (Exception ex){
            return true;
        }
    }

    /**
     * XML family. A resolved type matches only when it is XML.
     */
    public static boolean isXmlType(Token oNode){
        try {
            if (oNode == null || !(oNode instanceof OperandInfo)) {
                return false;
            }

            OperandInfo temOperand =(OperandInfo) oNode;
            if (temOperand.getType() == null || temOperand.getType().getName().ordinal() == 0) {
                return true;
            }

            switch (temOperand.getType().getName()) {
                case XML:
                    return true;
            }

            return false;
        }catch (Exception ex){
            return true;
        }
    }
    /**
     * Money family: SMALLMONEY and MONEY match.
     */
    public static boolean isMoneyType(Token oNode){
        try {
            if (oNode == null || !(oNode instanceof OperandInfo)) {
                return false;
            }

            OperandInfo temOperand =(OperandInfo) oNode;
            if (temOperand.getType() == null || temOperand.getType().getName().ordinal() == 0) {
                return true;
            }

            switch (temOperand.getType().getName()) {
                case SMALLMONEY:
                case MONEY:
                    return true;
            }

            return false;
        }catch (Exception ex){
            return true;
        }
    }
    /**
     * Date-time family: only TIMESTAMP, SMALLDATETIME and DATETIME match once resolved.
     */
    public static boolean isDateTimeType(Token oNode){
        try {
            if (oNode == null || !(oNode instanceof OperandInfo)) {
                return false;
            }

            OperandInfo temOperand =(OperandInfo) oNode;
            if (temOperand.getType() == null || temOperand.getType().getName().ordinal() == 0) {
                return true;
            }

            switch (temOperand.getType().getName()) {
                case TIMESTAMP:
                case SMALLDATETIME:
                case DATETIME:
                    return true;
            }

            return false;
        }catch (Exception ex){
            return true;
        }
    }
    /**
     * BIT is grouped with the binary kinds here, so a BIT operand does not pass isBooleanType once
     * its type is resolved.
     */
    public static boolean isBinaryType(Token oNode){
        try {
            if (oNode == null || !(oNode instanceof OperandInfo)) {
                return false;
            }

            OperandInfo temOperand =(OperandInfo) oNode;
            if (temOperand.getType() == null || temOperand.getType().getName().ordinal() == 0) {
                return true;
            }

            switch (temOperand.getType().getName()) {
                case BIT:
                case BINARY:
                case VARBINARY:
                    return true;
            }

            return false;
        }catch (Exception ex){
            return true;
        }
    }

    /**
     * SQL_VARIANT family, with the same lenient handling of unresolved or failing operands.
     */
    public static boolean isSQLVariantType(Token oNode){
        try {
            if (oNode == null || !(oNode instanceof OperandInfo)) {
                return false;
            }

            OperandInfo temOperand =(OperandInfo) oNode;
            if (temOperand.getType() == null || temOperand.getType().getName().ordinal() == 0) {
                return true;
            }

            switch (temOperand.getType().getName()) {
                case SQL_VARIANT:
                    return true;
            }

            return false;
        }catch (Exception ex){
            return true;
        }
    }

    /**
     * UNIQUEIDENTIFIER family, with the same lenient handling of unresolved or failing operands.
     */
    public static boolean isUniqueIdentifierType(Token oNode){
        try {
            if (oNode == null || !(oNode instanceof OperandInfo)) {
                return false;
            }

            OperandInfo temOperand =(OperandInfo) oNode;
            if (temOperand.getType() == null || temOperand.getType().getName().ordinal() == 0) {
                return true;
            }

            switch (temOperand.getType().getName()) {
                case UNIQUEIDENTIFIER:
                    return true;
            }

            return false;
        }catch (Exception ex){
            return true;
        }
    }

    /**
     * Merges two types by keeping the one whose name has the higher enum ordinal. For example,
     * ordinals 5 and 3 give type1, and equal ordinals give type2. If only one argument is non-null
     * it is returned, and two nulls give null.
     */
    public static SQLDBType getSqlDBType(SQLDBType type1,SQLDBType type2){
        if(type1!=null&&type2!=null){
           return type1.getName().ordinal()> type2.getName().ordinal() ? type1:type2;
        }else if(type1!=null){
            return type1;
        }else if(type2!=null){
            return type2;
        }else{
            return  null;
        }
    }

    /**
     * A missing type counts as unknown, just like one named UNKNOW_TYPE.
     */
    public static boolean isUnknowSqlDBType(SQLDBType type){
        if(type==null|| SQLTypeName.UNKNOW_TYPE==type.getName()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * A null sqlDbType always gives false, even when typeName is also null.
     */
    public static boolean isSQLTypeName(SQLDBType sqlDbType,SQLTypeName typeName){
        if(sqlDbType!=null&&typeName==sqlDbType.getName()){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Two null types are not considered equal. Only the names are compared.
     */
    public static boolean isEqualSQLDBType(SQLDBType type1,SQLDBType type2){
        if(type1!=null&&type2!=null&&type1.getName()==type2.getName()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Null or blank input yields "". A leading '[' removes the first and the last character
     * without checking that the last one is ']'. Then every "]]" becomes "]". For example,
     * "[a]]b]" becomes "a]]b" and then "a]b", while "x]]y" becomes "x]y".
     */
    public static String TrimBracesSymbol(String src){
        if(StringUtils.isNullOrWhiteSpace(src)){
            return "";
        }
        if('['==src.charAt(0)){
            src=src.substring(1);
            // Guards the input "[" alone: after the first cut the string is empty, and
            // substring(0, -1) would throw.
            if(src.length()>0){
                src=src.substring(0,src.length()-1);
            }
        }
        src=src.replace("]]","]");
        return src;
    }
    /**
     * Case-insensitive match. If either name is null or blank the result is false, so two blank
     * names are never equal.
     */
    public static boolean isEqualName(String name1,String name2){
        if(!StringUtils.isNullOrWhiteSpace(name1)&&!StringUtils.isNullOrWhiteSpace(name2)){
           return name1.equalsIgnoreCase(name2);
        }else{
            return false;
        }

    }
}
