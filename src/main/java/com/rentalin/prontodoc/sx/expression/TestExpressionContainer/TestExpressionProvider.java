/*
 * Console drivers for ExpressionProvider. Each driver parses an expression string into a postfix
 * Token stack and then passes that stack to a second step. One driver rebuilds the stack into a
 * ParamsExpression and prints it. The other validates the stack and prints the resulting
 * ReturnCode and error message.
 */
package com.rentalin.prontodoc.sx.expression.TestExpressionContainer;

import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;
import com.rentalin.prontodoc.sx.expression.sql08.ExpressionProvider;
import com.rentalin.prontodoc.sx.expression.sql08.Params.ParamsExpression;
import com.rentalin.prontodoc.sx.expression.sql08.RebuildExpressionProvider;
import com.rentalin.prontodoc.sx.expression.structure.Token;

import java.util.Stack;

public class TestExpressionProvider
{
    /**
     * Runs only the validation driver.
     */
    public static void main(String[] args) {
        testValidateExpression();
    }
    
    /**
     * Parses "a+b" into postfix order, then rebuilds that stack into expression text held by a
     * ParamsExpression and prints it. Operator names are initialised on the provider before parser
     * is called.
     */
    public static void testRebuildExpression() {
        String sExpression = "a+b";
        Stack<Token> suffixExpressionStack = new Stack<Token>();
        ExpressionProvider expProvider = new ExpressionProvider();
        expProvider.InitializeOperatorName();
        // parser fills the empty stack that is passed in. The same stack object is then handed to
        // rebuild.
        expProvider.parser(sExpression, suffixExpressionStack);
        ParamsExpression pExpression = new ParamsExpression();
        RebuildExpressionProvider rebuild = new RebuildExpressionProvider();
        rebuild.rebuild(suffixExpressionStack, pExpression);
        System.out.println(pExpression.getExpression());
    }
    
    public static void testValidateExpression() {
        ExpressionProvider expressionProvider = new ExpressionProvider();
        Stack<Token> suffixExpressionStack = new Stack<Token>();
        
        String sExpression = "C.Category>3";
        
        // The expression mixes a dotted name, a comparison and a numeric constant.
        ReturnCode result = expressionProvider.parser(sExpression, suffixExpressionStack);
        
        // validate works on the stack that parser filled. Its ReturnCode is printed, followed by
        // whatever error text the provider holds.
        result = expressionProvider.validate(suffixExpressionStack);
        System.out.println(result);
        
        System.out.println(expressionProvider.getErrorMessage());
    }
}
