/*
 * Rebuilds infix expression text from a postfix token stack by evaluating it over a stack of
 * operands. Operands are pushed as they are. Each operator pops as many entries as getArgumentsNum
 * says and pushes a new OperandInfo whose name is the combined text. Exactly one operand must
 * remain, and its name is written to pExpression. Some error messages are '%s' templates that the
 * pop helpers set and the arity handlers fill with the operator name.
 */
package com.rentalin.prontodoc.sx.expression.sql08;

import com.rentalin.prontodoc.sx.core.SQLDBType;
import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;
import com.rentalin.prontodoc.sx.expression.sql08.Params.ParamsExpression;
import com.rentalin.prontodoc.sx.expression.sql08.Params.ParamsToken;
import com.rentalin.prontodoc.sx.expression.structure.FunctionInfo;
import com.rentalin.prontodoc.sx.expression.structure.OperandInfo;
import com.rentalin.prontodoc.sx.expression.structure.OperatorInfo;
import com.rentalin.prontodoc.sx.expression.structure.Token;
import com.rentalin.prontodoc.sx.expression.utils.StringUtility;

import java.util.Arrays;
import java.util.List;
import java.util.Stack;

public class RebuildExpressionProvider {
    /**
     * Reset at the start of each rebuild. Pop helpers may leave a '%s' template here for their
     * caller to format.
     */
    private String errorMessage = "";

    public String getErrorMessage() {
        return errorMessage.toString();
    }

    /**
     * Expects the stack in postfix order from bottom to top. pExpression is only written on
     * success.
     */
    public ReturnCode rebuild(Stack<Token> suffixExpressionStack, ParamsExpression pExpression) {
        if (suffixExpressionStack == null) {
            return ReturnCode.NG;
        }
        errorMessage = "";
        Token[] tokens = new Token[suffixExpressionStack.size()];
        // Stack.toArray keeps bottom-to-top order, so the loop reads tokens in postfix order.
        tokens = suffixExpressionStack.toArray(tokens);
        List<Token> tokenCollections = Arrays.asList(tokens);
        if (tokenCollections == null) {
            errorMessage = "Invalid Expression !";
            return ReturnCode.NG;
        }
        Stack<Token> resultStack = new Stack<Token>();
        int tokenIndex = tokenCollections.size() - 1;
        ReturnCode retCode = ReturnCode.OK;
        tokenIndex = 0;
        // Scans left to right; tokens that are neither operators nor operands, and null tokens,
        // stop the rebuild with NG.
        while (tokenIndex < tokenCollections.size()) {
            Token token = tokenCollections.get(tokenIndex);
            if (token == null) {
                errorMessage = "Invalid Expression !";
                return ReturnCode.NG;
            }
            if (token instanceof OperatorInfo) {
                retCode = evaluateOperator(resultStack, token);
                if (ReturnCode.OK != retCode) {
                    return retCode;
                }
            } else if (token instanceof OperandInfo) {
                resultStack.push(token);
            } else {
                errorMessage = "Invalid Expression !";
                return ReturnCode.NG;
            }
            tokenIndex += 1;
        }

        // Zero entries means nothing produced a value; more than one means operands were left
        // without an operator. Example: postfix a b gives two entries and fails.
        if (resultStack.size() != 1) {
            errorMessage = "The expression has too many operand !";
            return ReturnCode.NG;
        }
        Token token = resultStack.peek();
        pExpression.setExpression(token.getName());
        return ReturnCode.OK;
    }

    /**
     * Dispatches on arity. Tokens with -1 are dropped without touching the stack, and any arity
     * above 2 is rejected.
     */
    private ReturnCode evaluateOperator(Stack<Token> resultStack, Token token) {
        if (token == null) {
            errorMessage = "Invalid Expression !";
            return ReturnCode.NG;
        }

        int iTokenArgument = ((OperatorInfo) token).getArgumentsNum();
        switch (iTokenArgument) {
            case -1:
                return ReturnCode.OK;
            case 0:
                return evaluateOperatorNoneArgument(resultStack, token);
            case 1:
                return evaluateOperatorOneArgument(resultStack, token);
            case 2:
                return evaluateOperatorTwoArgument(resultStack, token);
            default:
                errorMessage = "Invalid Expression !";
                return ReturnCode.NG;
        }
    }

    /**
     * Only a FunctionInfo can take no arguments: it becomes "f()", typed with the first declared
     * return type when there is one.
     */
    private ReturnCode evaluateOperatorNoneArgument(Stack<Token> resultStack, Token token) {
        if (resultStack == null || token == null) {
            errorMessage = "Invalid Expression !";
            return ReturnCode.NG;
        }

        if (token instanceof FunctionInfo) {
            OperandInfo functionCall = new OperandInfo();
            functionCall.setName(String.format("%s()", token.getName()));
            if (((FunctionInfo) token).getReturnType() != null && ((FunctionInfo) token).getReturnType().size() > 0) {
                functionCall.setType(((FunctionInfo) token).getReturnType().get(0));
            }
            resultStack.push(functionCall);
            return ReturnCode.OK;
        }
        errorMessage = "Invalid Expression !";
        return ReturnCode.NG;
    }

    /**
     * Pops one operand. A function gives "f(x)" and any other operator gives "(op x)", so "-" on a
     * becomes "(- a)". No type is carried into the new operand.
     */
    private ReturnCode evaluateOperatorOneArgument(Stack<Token> resultStack, Token token) {
        if (token == null || StringUtility.isNullOrEmpty(token.getName())) {
            errorMessage = "Invalid Expression !";
            return ReturnCode.NG;
        }

        ParamsToken tokenRight = new ParamsToken();
        ReturnCode retCode = getOperandInStack(resultStack, tokenRight);
        if (ReturnCode.OK != retCode) {
            // Fills the helper's template with the operator name, for example "Invalid right
            // operator of 'not' !".
            errorMessage = String.format(errorMessage, token.getName());
            return retCode;
        }
        return pushRightOperandToStack(resultStack, token, tokenRight.getToken());
    }

    private ReturnCode evaluateOperatorTwoArgument(Stack<Token> resultStack, Token token) {
        if (token == null || StringUtility.isNullOrEmpty(token.getName())) {
            errorMessage = "Invalid Expression !";
            return ReturnCode.NG;
        }
        ParamsToken tokenLeft = new ParamsToken();
        ParamsToken tokenRight = new ParamsToken();

        // The right operand was pushed last, so it is popped first.
        ReturnCode retCode = getOperandInStack(resultStack, tokenLeft, tokenRight);
        if (ReturnCode.OK != retCode) {
            errorMessage = String.format(errorMessage, token.getName());
            return retCode;
        }
        return pushLeftRightOperandToResultStack(resultStack, token, tokenLeft.getToken(), tokenRight.getToken());
    }

    /**
     * Sets the template message when the stack is empty; the caller fills in the operator name.
     */
    private ReturnCode getOperandInStack(Stack<Token> resultStack, ParamsToken tokenRight) {
        if (resultStack == null || resultStack.size() <= 0) {
            errorMessage = "Invalid right operator of '%s' !";
            return ReturnCode.NG;
        }
        tokenRight.setToken(resultStack.pop());
        return ReturnCode.OK;
    }

    /**
     * Pops the right operand and then the left. An empty stack and a stack with only one entry get
     * different template messages.
     */
    private ReturnCode getOperandInStack(Stack<Token> resultStack, ParamsToken tokenLeft, ParamsToken tokenRight) {
        if (resultStack == null || resultStack.size() <= 0) {
            errorMessage = "Missing left and right operand of '%s' operator !";
            return ReturnCode.NG;
        }
        if (tokenRight == null) {
            errorMessage = "Invalid Expression !";
            return ReturnCode.NG;
        }
        tokenRight.setToken(resultStack.pop());
        // Reached when only one operand was available for a two-argument operator.
        if (resultStack.size() <= 0) {
            errorMessage = "Missing right operand of '%s' operator !";
            return ReturnCode.NG;
        }
        if (tokenLeft == null) {
            errorMessage = "Invalid Expression !";
            return ReturnCode.NG;
        }
        tokenLeft.setToken(resultStack.pop());
        return ReturnCode.OK;
    }

    private ReturnCode pushRightOperandToStack(Stack<Token> resultStack, Token tokenOperator, Token rightOperand) {
        if (resultStack == null || tokenOperator == null || rightOperand == null) {
            errorMessage = "Invalid Expression !";
            return ReturnCode.NG;
        }
        OperandInfo newOperand = new OperandInfo();
        if (tokenOperator instanceof FunctionInfo) {
            newOperand.setName(String.format("%s(%s)", tokenOperator.getName(), rightOperand.getName()));
        } else {
            newOperand.setName(String.format("(%s %s)", tokenOperator.getName(), rightOperand.getName()));
        }
        resultStack.push(newOperand);

        return ReturnCode.OK;
    }

    /**
     * Builds "left op right". For in and not in the right side is wrapped in its own parentheses,
     * and the whole result is parenthesized except for "," and "as". Example: a b + gives "(a +
     * b)". Example: a b , c , gives "a , b , c", so x with "in" becomes "(x in (a , b , c))".
     */
    private ReturnCode pushLeftRightOperandToResultStack(Stack<Token> resultStack, Token tokenOperator, Token tokenLeft, Token tokenRight) {
        try {
            if (resultStack == null || tokenOperator == null || tokenLeft == null || tokenRight == null) {
                errorMessage = "Invalid Expression !";
                return ReturnCode.NG;
            }
            String rightExpression = tokenRight.getName();
            if (tokenOperator.getName().equals("in") || tokenOperator.getName().equals("not in")) {
                rightExpression = String.format("(%s)", rightExpression);
            }

            OperandInfo newOperand = new OperandInfo();
            newOperand.setName(String.format("%s %s %s", tokenLeft.getName(), tokenOperator.getName(), rightExpression));
            // list separators and aliases are not wrapped in parentheses
            if (!tokenOperator.getName().equals(",") && !tokenOperator.getName().equals("as")) {
                newOperand.setName(String.format("(%s)", newOperand.getName()));
            }

            resultStack.push(newOperand);
            return ReturnCode.OK;
        } catch (Exception ex) {
            errorMessage = "Invalid Expression !";
            return ReturnCode.NG;
        }
    }

}
