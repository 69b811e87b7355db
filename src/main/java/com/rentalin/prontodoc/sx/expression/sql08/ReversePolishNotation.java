package com.rentalin.prontodoc.sx.expression.sql08;

import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;
import com.rentalin.prontodoc.sx.expression.structure.OperandInfo;
import com.rentalin.prontodoc.sx.expression.structure.OperatorInfo;
import com.rentalin.prontodoc.sx.expression.structure.Token;
import com.rentalin.prontodoc.sx.expression.utils.StringUtility;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Shunting-yard conversion of a token list into postfix order; the target stack ends with the
 * first output token at the bottom. The last error text is kept in errorMessage.
 */
public class ReversePolishNotation {

    // Private variable
    private String errorMessage = "";

    // Properties
    public String getErrorMessage() { return this.errorMessage; }

    /// Convert an infix expression to an equivalent suffix expression.
    public ReturnCode convertToSuffixExpression(ArrayList<Token> tokenCollections, Stack<Token> stackTarget) {
        if(tokenCollections == null || stackTarget == null) {
            this.errorMessage = "Input params is NULL";
            return ReturnCode.NG;
        }

        // A token that is neither OperatorInfo nor OperandInfo stops the conversion with NG and
        // leaves errorMessage unchanged.
        ReturnCode retCode;
        Stack<Token> stackReference = new Stack<Token>();
        for(int iTokenIndex = 0; iTokenIndex < tokenCollections.size(); iTokenIndex++) {
            if(tokenCollections.get(iTokenIndex) instanceof OperatorInfo) {
                retCode = getTargetOperator(tokenCollections.get(iTokenIndex), stackReference, stackTarget);
            } else if(tokenCollections.get(iTokenIndex) instanceof OperandInfo) {
                retCode = getTargetOperand(tokenCollections.get(iTokenIndex), stackTarget);
            } else {
                return ReturnCode.NG;
            }
            if(ReturnCode.OK != retCode) {
                return retCode;
            }
        }

        // Operators still pending after the last token go to the output here; an unmatched "("
        // among them makes the flush fail.
        retCode = ReturnCode.OK;
        if(stackReference.size() > 0)   {
            retCode = flushStackReference(stackReference, stackTarget);
        }
        return retCode;
    }

    private ReturnCode getTargetOperator(Token token, Stack<Token> stackReference, Stack<Token> stackTarget) {
        if(token == null) return ReturnCode.NG;
        String tokenName = token.getName();
        if(tokenName.equalsIgnoreCase(")"))
            return flushParenthesisBlock(stackReference, stackTarget);
        else
            return getHigherPrecedenceOperator(token, stackReference, stackTarget);
    }
    /**
     * A smaller precedence number binds tighter here: pending operators whose value is less than
     * or equal to the incoming one are emitted first. For example, with "*" at 1 and "+" at 2,
     * reading "+" after "*" emits "*" first. Equal values pop, so binary operators group left to
     * right; a prefix (one-argument) operator has no left operand to close, so it pops only
     * tighter ones and "- - a" groups as "-(-a)".
     */
    private ReturnCode getHigherPrecedenceOperator(Token token, Stack<Token> stackReference, Stack<Token> stackTarget) {
        if(token == null || stackTarget == null || stackReference == null) return ReturnCode.NG;
        // "(" is pushed without comparing, so it acts as a barrier for the operators after it.
        if(token.getName().equals("("))   {
            stackReference.push(token);
            return ReturnCode.OK;
        }
        if(stackReference.size() > 0)  {
            Token refToken = stackReference.peek() ;
            // Every pending token is cast to OperatorInfo, so "(" must carry a precedence value
            // that keeps this loop from popping it, or it reaches the output.
            int loosestPopped = ((OperatorInfo)token).getPrecedence() - (((OperatorInfo)token).getArgumentsNum() == 1 ? 1 : 0);
            while(refToken != null && ((OperatorInfo)refToken).getPrecedence() <= loosestPopped) {
                // This operator has higher precedence
                stackTarget.push(stackReference.pop());
                if(stackReference != null  && stackReference.size() > 0){
                    refToken = stackReference.peek();
                } else {
                    refToken = null;
                }
            }
        }
        stackReference.push(token);
        return ReturnCode.OK;
    }
    private ReturnCode getTargetOperand(Token token, Stack<Token> stackTarget) {
        if(stackTarget == null) return ReturnCode.NG;
        stackTarget.push(token);
        return ReturnCode.OK;
    }

    /// Flush the tokens from stack reference until reach an opening parenthesis symbol.
    private ReturnCode flushParenthesisBlock(Stack<Token> stackReference, Stack<Token> stackTarget) {
        // A ")" with nothing pending cannot be matched, so it fails here.
        if(stackReference == null || stackReference.size() <= 0 || stackTarget == null)  {
            this.errorMessage =  "Invalid Expression !";
            return ReturnCode.NG; // Error
        }
        Token token = stackReference.peek();
        // Operators inside the parentheses go to the output innermost first; the loop ends at "("
        // or when the stack runs out.
        while(stackReference.size() > 0 && !token.getName().equals("(")) {
            stackTarget.push(stackReference.pop());
            if(stackReference.size() > 0) {
                token = stackReference.peek();
            }
        }

        if(stackReference.size() <= 0)  {
            this.errorMessage =  "Missing Openning Parenthesis symbol !";
            return ReturnCode.MISSING_OPENNING_PARENTHESIS_SYMBOL; // Error
        }
        // Discards the "(" itself; parentheses never reach the output.
        stackReference.pop();
        return ReturnCode.OK;
    }
    /// Flush all the tokens of stack reference into target stack.
    private ReturnCode flushStackReference(Stack<Token> stackReference, Stack<Token> stackTarget) {
        if(stackReference == null || stackTarget == null)   {
            this.errorMessage =  "Invalid Expression !";
            return ReturnCode.NG; // Error
        }
        // End of expression
        Token token =  null;
        while(stackReference.size() > 0) {
            token = stackReference.pop();
            // Check for error
            if(token == null || StringUtility.isNullOrEmpty(token.getName()) || token.getName().equalsIgnoreCase("("))   {
                this.errorMessage =  "Missing Closing Parenthesis symbol !";
                return ReturnCode.NG; // Error
            }
            stackTarget.push(token);
        }
        return ReturnCode.OK;
    }

}
