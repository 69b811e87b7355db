/*
 * Turns an SQL-style expression string into a postfix token stack in three stages (Tokenize, then
 * Normalize against the operator table and the UDF list, then ReversePolishNotation). It keeps the
 * normalized infix tokens in targetCollections, so the no-argument name extractors only give
 * results after a successful parser call. The Stack overload of getListFields works on a postfix
 * stack and does not need that state. validate and rebuildExpression hand a postfix stack to a
 * mock evaluator and a text rebuilder. Every stage overwrites errorMessage, so callers read it
 * right after the call they care about.
 */
package com.rentalin.prontodoc.sx.expression.sql08;

import com.rentalin.prontodoc.sx.core.SQLDBType;
import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;
import com.rentalin.prontodoc.sx.expression.enums.VariableType;
import com.rentalin.prontodoc.sx.expression.sql08.Params.ParamsEndIndex;
import com.rentalin.prontodoc.sx.expression.sql08.Params.ParamsExpression;
import com.rentalin.prontodoc.sx.expression.structure.FunctionInfo;
import com.rentalin.prontodoc.sx.expression.structure.OperandInfo;
import com.rentalin.prontodoc.sx.expression.structure.OperatorInfo;
import com.rentalin.prontodoc.sx.expression.structure.Token;
import com.rentalin.prontodoc.sx.expression.utils.SqlHelper;
import com.rentalin.prontodoc.sx.expression.utils.StringUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

public class ExpressionProvider {

    /**
     * Operator table keyed by Integer, filled by InitializeProvider and handed to every Normalize
     * run.
     */
    private Hashtable<Integer, OperatorInfo> lstPrimativeOperator;
    /**
     * Normalized infix tokens from the last parser call that got past tokenizing. It is null
     * before any call and after a normalize or RPN failure. A tokenize failure returns before this
     * field is touched, so the previous tokens stay.
     */
    private ArrayList<Token> targetCollections = null;
    /**
     * Must be set before parser or getTokenStream, because each new Normalize receives this list
     * when it is built.
     */
    private ArrayList<FunctionInfo> udfs;
    /**
     * Written only by validate, from the mock evaluator's result.
     */
    private SQLDBType returnType;

    public String getErrorMessage() {
        return errorMessage.toString();
    }

    public List<FunctionInfo> getUdfs() {
        return udfs;
    }

    public void setUdfs(ArrayList<FunctionInfo> udfs) {
        this.udfs = udfs;
    }

    public SQLDBType getReturnType() {
        return returnType;
    }

    public void setReturnType(SQLDBType returnType) {
        this.returnType = returnType;
    }

    /**
     * Holds the message of the last stage that ran, whether it succeeded or failed.
     */
    private String errorMessage;

    public ExpressionProvider() {
        InitializeOperatorName();
    }

    /**
     * Replaces the operator table with a new one and returns InitListOperator's code; the
     * constructor discards that code.
     */
    public ReturnCode InitializeOperatorName() {
        lstPrimativeOperator = new Hashtable<Integer, OperatorInfo>();
        InitializeProvider init = new InitializeProvider();
        return init.InitListOperator(lstPrimativeOperator);
    }

    /**
     * Returns NG for null or empty input without touching errorMessage. Otherwise each stage's
     * code is returned as soon as it is not OK. On success suffixExpressionStack holds the postfix
     * form and targetCollections holds the infix tokens.
     */
    public ReturnCode parser(String sExpression, Stack<Token> suffixExpressionStack) {
        if (StringUtility.isNullOrEmpty(sExpression)) {
            return ReturnCode.NG;
        }

        ArrayList<Token> tokenCollections = new ArrayList<Token>();
        Tokenize tokenizeObj = new Tokenize();
        ReturnCode retCode = tokenizeObj.parser(sExpression, tokenCollections);
        errorMessage = tokenizeObj.getErrorMessage();
        if (ReturnCode.OK != retCode) {
            return retCode;
        }
        // A fresh list is assigned before normalizing, so a later failure can clear exactly this
        // run's tokens.
        targetCollections = new ArrayList<Token>();
        Normalize normailzeObj = new Normalize(udfs);
        retCode = normailzeObj.parser(tokenCollections, lstPrimativeOperator, targetCollections);
        errorMessage = normailzeObj.getErrorMessage();
        if (ReturnCode.OK != retCode) {
            // Clearing the field makes the extractors return NG or null instead of reading a
            // partly built token list.
            targetCollections = null;
            return retCode;
        }

        ReversePolishNotation rpn = new ReversePolishNotation();
        retCode = rpn.convertToSuffixExpression(targetCollections, suffixExpressionStack);
        errorMessage = rpn.getErrorMessage();
        if (ReturnCode.OK != retCode) {
            // The normalized tokens are dropped here too, although they are complete, so
            // extraction is only possible after the full pipeline succeeds.
            targetCollections = null;
        }
        return retCode;
    }

    /**
     * Runs only the tokenizer. It does no empty check and does not change targetCollections.
     */
    public ReturnCode DoTokenize(String sExpression, ArrayList<Token> tokenCollections) {
        Tokenize tokenize = new Tokenize();
        ReturnCode retCode = tokenize.parser(sExpression, tokenCollections);
        errorMessage = tokenize.getErrorMessage();
        return retCode;
    }

    /**
     * Runs the first two stages of parser but writes the normalized tokens into the caller's list.
     * The local targetCollections shadows the field, which stays unchanged.
     */
    public ReturnCode getTokenStream(String sExpression, ArrayList<Token> tokenStream) {
        if (StringUtility.isNullOrEmpty(sExpression)) {
            return ReturnCode.NG;
        }
        ArrayList<Token> targetCollections = new ArrayList<Token>();
        Tokenize tokenizeObj = new Tokenize();
        ReturnCode retCode = tokenizeObj.parser(sExpression, targetCollections);
        errorMessage = tokenizeObj.getErrorMessage();
        if (ReturnCode.OK != retCode) {
            return retCode;
        }

        Normalize normailzeObj = new Normalize(udfs);
        retCode = normailzeObj.parser(targetCollections, lstPrimativeOperator, tokenStream);
        errorMessage = normailzeObj.getErrorMessage();
        return retCode;
    }

    /**
     * returnType is stored even when mock evaluation fails, so it only describes a valid
     * expression when the code is OK.
     */
    public ReturnCode validate(Stack<Token> suffixExpressionStack) {
        MockEvaluateExpression mockEvaluate = new MockEvaluateExpression();
        ReturnCode retcode = mockEvaluate.mockEvaluate(suffixExpressionStack);
        errorMessage = mockEvaluate.getErrorMessage();
        returnType = mockEvaluate.getReturnType();
        return retcode;
    }

    /**
     * Collects columns, '@' parameters and UDF names alike, and removes duplicates through
     * List.contains (SqlVariableName.equals). It returns NG when parser has not succeeded.
     */
    public ReturnCode GetListSqlVariableName(List<SqlVariableName> lstOperands) {
        if (targetCollections == null || lstOperands == null) {
            return ReturnCode.NG;
        }
        int iStartIndex = 0;
        ParamsEndIndex pEndIndex = new ParamsEndIndex();
        pEndIndex.setEndIndex(iStartIndex);
        while (iStartIndex < targetCollections.size()) {
            // Resets the end index to the current token, so a token that is not a name advances
            // the loop by exactly one.
            pEndIndex.setEndIndex(iStartIndex);
            Token token = targetCollections.get(iStartIndex);
            if (token instanceof OperandInfo) {
                SqlVariableName variableName = getSqlVariableName(targetCollections, iStartIndex, pEndIndex);
                if (variableName != null && !lstOperands.contains(variableName)) {
                    lstOperands.add(variableName);
                }
            }
            // After a dotted name the end index points at the child, so the loop skips the "." and
            // the child token.
            iStartIndex = pEndIndex.getEndIndex() + 1;
        }
        return ReturnCode.OK;
    }

    /**
     * Returns null for an out-of-range index, a non-operand or a constant. Otherwise the result is
     * typed udf for a FunctionInfo and column for anything else. Example: tokens [t, ., c] at
     * index 0 give parent t, name c, and end index 2.
     */
    private SqlVariableName getSqlVariableName(List<Token> tokenCollections, int iStartIndex, ParamsEndIndex pEndIndex) {
        // Set before any early return, so the caller always moves forward at least one token.
        pEndIndex.setEndIndex(iStartIndex);
        if (tokenCollections == null || iStartIndex < 0 || iStartIndex >= tokenCollections.size()) {
            return null;
        }
        Token token = tokenCollections.get(iStartIndex);
        if (!(token instanceof OperandInfo) || ((OperandInfo) token).isConstantValue()) {
            return null;
        }

        SqlVariableName sqlVarName = new SqlVariableName();
        sqlVarName.setName(token.getName());
        sqlVarName.setVariableType(VariableType.column);
        if (token instanceof FunctionInfo) {
            sqlVarName.setVariableType(VariableType.udf);
        }

        // "parent . child" form: merge the three tokens into one qualified name
        if (iStartIndex + 1 < tokenCollections.size() && tokenCollections.get(iStartIndex + 1) instanceof OperatorInfo
                && tokenCollections.get(iStartIndex + 1).getName().equals(".") && iStartIndex + 2 < tokenCollections.size()
                && tokenCollections.get(iStartIndex + 2) instanceof OperandInfo
                && !((OperandInfo) tokenCollections.get(iStartIndex + 2)).isConstantValue()) {

            sqlVarName.setParentName(token.getName());
            sqlVarName.setName(tokenCollections.get(iStartIndex + 2).getName());
            pEndIndex.setEndIndex(iStartIndex + 2);
        }

        return sqlVarName;
    }

    /**
     * Keeps names whose first character is not '@'. Duplicates are checked with
     * isExistSqlVariable, which ignores braces and a missing parent. It returns null rather than
     * an empty list when no field is found.
     */
    public ArrayList<SqlVariableName> getListFields() {
        if (targetCollections == null) {
            return null;
        }
        ArrayList<SqlVariableName> lstFields = new ArrayList<SqlVariableName>();
        int iStartIndex = 0;
        ParamsEndIndex pEndIndex = new ParamsEndIndex();
        pEndIndex.setEndIndex(iStartIndex);
        while (iStartIndex < targetCollections.size()) {
            pEndIndex.setEndIndex(iStartIndex);
            Token token = targetCollections.get(iStartIndex);
            if (token instanceof OperandInfo) {
                SqlVariableName variableName = getSqlVariableName(targetCollections, iStartIndex, pEndIndex);
                if (variableName != null && '@' != variableName.getName().toCharArray()[0] && !isExistSqlVariable(lstFields, variableName)) {
                    lstFields.add(variableName);
                }
            }
            iStartIndex = pEndIndex.getEndIndex() + 1;
        }
        if (lstFields.size() <= 0) {
            return null;
        }
        return lstFields;
    }

    /**
     * Keeps only '@' names, removes duplicates with List.contains, and returns null when there are
     * none.
     */
    public List<SqlVariableName> getListParameters() {
        if (targetCollections == null) {
            return null;
        }
        List<SqlVariableName> lstParameters = new ArrayList<SqlVariableName>();
        int iStartIndex = 0;
        ParamsEndIndex pEndIndex = new ParamsEndIndex();
        pEndIndex.setEndIndex(iStartIndex);
        while (iStartIndex < targetCollections.size()) {
            pEndIndex.setEndIndex(iStartIndex);
            Token token = targetCollections.get(iStartIndex);
            if (token instanceof OperandInfo) {
                SqlVariableName variableName = getSqlVariableName(targetCollections, iStartIndex, pEndIndex);
                if (variableName != null && '@' == variableName.getName().toCharArray()[0] && !lstParameters.contains(variableName)) {
                    lstParameters.add(variableName);
                }
            }
            iStartIndex = pEndIndex.getEndIndex() + 1;
        }
        if (lstParameters.size() <= 0) {
            return null;
        }
        return lstParameters;
    }

    /**
     * Each operand is pushed; each "." pops the child and then the parent into one qualified
     * field. Other operators are ignored, so their operands remain and become unqualified fields
     * at the end. Example: postfix t c . x + gives t.c on the ".", ignores the "+", then adds x
     * from the leftover stack.
     */
    public List<SqlVariableName> getListFields(Stack<Token> suffixExpressionStack) {
        if (suffixExpressionStack == null) {
            return null;
        }
        Token[] tokens = new Token[suffixExpressionStack.size()];
        // Stack.toArray lists elements from bottom to top, so index 0 is the first postfix token.
        tokens = suffixExpressionStack.toArray(tokens);
        List<Token> lstTokens = Arrays.asList(tokens);
        Stack<Token> referenceStack = new Stack<Token>();
        List<SqlVariableName> lstResult = new ArrayList<SqlVariableName>();
        int iTokenIndex = 0;
        while (iTokenIndex < lstTokens.size()) {
            Token token = lstTokens.get(iTokenIndex);
            if (token instanceof OperandInfo) {
                referenceStack.push(token);
            } else if (token.getName().equals(".")) {
                {
                    ReturnCode retCode = getFieldObject1(referenceStack, lstResult);
                    if (ReturnCode.OK != retCode) {
                        // A "." without two operands below it makes the whole result null.
                        return null;
                    }
                }
            }
            iTokenIndex += 1;
        }
        return getListFields(referenceStack, lstResult);
    }

    /**
     * Drains the stack from the top, so leftover fields are added in reverse postfix order. The
     * first operand that getFieldObject rejects makes the result null.
     */
    private List<SqlVariableName> getListFields(Stack<Token> operandStack, List<SqlVariableName> lstFields) {
        if (operandStack == null || operandStack.size() <= 0) {
            return lstFields;
        }
        while (operandStack.size() > 0) {
            Token operand = operandStack.pop();
            ReturnCode retCode = getFieldObject(operand, lstFields);
            if (ReturnCode.OK != retCode) {
                return null;
            }
        }

        return lstFields;
    }

    /**
     * Fails only for a null token, an empty name or a non-operand. Names starting with a quote or
     * '@' are skipped with OK.
     */
    private ReturnCode getFieldObject(Token operand, List<SqlVariableName> lstFiled) {
        if (operand == null || StringUtility.isNullOrEmpty(operand.getName()) || !(operand instanceof OperandInfo)) {
            return ReturnCode.NG;
        }
        // string literals and parameters are not fields
        if ('\'' == operand.getName().toCharArray()[0] || '@' == operand.getName().toCharArray()[0]) {
            return ReturnCode.OK;
        }
        try {
            // Only text that Integer.parseInt accepts counts as a number to skip. Anything else
            // reaches the catch block, which is the normal path for recording a column.
            Integer.parseInt(operand.getName());
            return ReturnCode.OK;
        } catch (Exception err) {
            // A leftover operand has no parent, so the parent name is empty and the type comes
            // from the operand.
            SqlVariableName objField = new SqlVariableName(operand.getName(), "", ((OperandInfo) operand).getType(), VariableType.column);
            if (!isExistSqlVariable(lstFiled, objField)) {
                lstFiled.add(objField);
            }
            return ReturnCode.OK;
        }
    }

    /**
     * Pops the top as the column and the next one as the table. It needs two entries and an
     * OperandInfo on top; the table token's class is not checked.
     */
    private ReturnCode getFieldObject1(Stack<Token> referenceStack, List<SqlVariableName> lstResult) {
        if (referenceStack == null || lstResult == null || referenceStack.size() <= 0) {
            return ReturnCode.NG;
        }
        Token objColumn = referenceStack.pop();
        if (referenceStack.size() <= 0 || !(objColumn instanceof OperandInfo)) {
            return ReturnCode.NG;
        }
        Token objTable = referenceStack.pop();
        SqlVariableName objField = new SqlVariableName(objColumn.getName(), objTable.getName(), ((OperandInfo) objColumn).getType(),
                VariableType.column);
        if (!isExistSqlVariable(lstResult, objField)) {
            lstResult.add(objField);
        }
        return ReturnCode.OK;
    }

    /**
     * Names are compared after TrimBracesSymbol using Utils.isEqualName. Parents are compared only
     * when both sides have one. Example: an existing [t].[c] matches a new c with no parent, so
     * the new c is not added.
     */
    private boolean isExistSqlVariable(List<SqlVariableName> lstSqlVariable, SqlVariableName sqlVariable) {
        if (lstSqlVariable == null || sqlVariable == null || StringUtility.isNullOrEmpty(sqlVariable.getName())) {
            return false;
        }

        for (SqlVariableName varName : lstSqlVariable) {
            // parent names only matter when both sides have one
            if ((StringUtility.isNullOrEmpty(varName.getParentName()) || StringUtility.isNullOrEmpty(sqlVariable.getParentName())
                    || Utils.isEqualName(Utils.TrimBracesSymbol(varName.getParentName()), Utils.TrimBracesSymbol(sqlVariable.getParentName())))
                    && Utils.isEqualName(Utils.TrimBracesSymbol(varName.getName()), Utils.TrimBracesSymbol(sqlVariable.getName()))) {
                return true;
            }
        }

        return false;
    }

    public static String normailzeOperandName(String name) {
        return SqlHelper.normalizeOperandName(name);
    }


    /**
     * Converts a postfix stack back to text through RebuildExpressionProvider and copies its error
     * message here.
     */
    public ReturnCode rebuildExpression(Stack<Token> suffixExpressionStack, ParamsExpression pExpression) {
        RebuildExpressionProvider worker = new RebuildExpressionProvider();
        ReturnCode retCode = worker.rebuild(suffixExpressionStack, pExpression);
        errorMessage = worker.getErrorMessage();
        return retCode;
    }
}
