/*
 * Runs the full expression pipeline on one sample and prints the outcome of a mock evaluation.
 * Data moves through four stages: raw text becomes a token list, the list is normalised against an
 * operator table, the normalised list becomes a postfix stack, and mockEvaluate checks that stack.
 * Each stage returns a ReturnCode. The first stage that does not return OK has its own error
 * message printed, and the run stops there.
 */
package com.rentalin.prontodoc.sx.expression.TestExpressionContainer;

import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;
import com.rentalin.prontodoc.sx.expression.sql08.InitializeProvider;
import com.rentalin.prontodoc.sx.expression.sql08.MockEvaluateExpression;
import com.rentalin.prontodoc.sx.expression.sql08.Normalize;
import com.rentalin.prontodoc.sx.expression.sql08.ReversePolishNotation;
import com.rentalin.prontodoc.sx.expression.sql08.Tokenize;
import com.rentalin.prontodoc.sx.expression.structure.OperatorInfo;
import com.rentalin.prontodoc.sx.expression.structure.Token;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Stack;

public class TestMockEvaluateExpression
{

    public static void main(String[] args)
    {
        Tokenize tokenize = new Tokenize();
        // The sample compares a quoted date string with a zero-argument function call. This
        // exercises both string constants and function operators.
        String sExpression = "'1/1/2011' = getdate()";

        ArrayList<Token> tokenCollection = new ArrayList<Token>();
        ReturnCode retCode =tokenize.parser(sExpression, tokenCollection);
        
        // ReturnCode is an enum, so comparing with != by identity is sufficient.
        if(ReturnCode.OK != retCode)
        {
            System.out.println("---------------------------Tokenize failed !");
            System.out.println(tokenize.getErrorMessage());
            return;
        }

        // This table is keyed by Integer and filled by InitListOperator. Normalize uses it to look
        // up the operator definitions.
        Hashtable<Integer, OperatorInfo> lstPrimativeOperator= new Hashtable<Integer, OperatorInfo>() ;
        
        InitializeProvider init = new InitializeProvider();
        retCode = init.InitListOperator(lstPrimativeOperator);
        
        ArrayList<Token> targetCollections = new ArrayList<Token>();
        
        Normalize normalize = new Normalize();
        // Normalize reads the raw tokens and the operator table, and writes its result into
        // targetCollections. tokenCollection is not the list carried forward.
        retCode = normalize.parser(tokenCollection, lstPrimativeOperator, targetCollections);
        
        if(ReturnCode.OK != retCode)
        {
            System.out.println("---------------------------Normalize failed !");
            System.out.println(normalize.getErrorMessage());
            return;
        }
        
        // This stack receives the postfix order produced from the normalised list, and
        // mockEvaluate then consumes it.
        Stack<Token> stackTarget = new Stack<Token>();
        ReversePolishNotation rpn = new ReversePolishNotation();
        retCode = rpn.convertToSuffixExpression(targetCollections, stackTarget);
        
        if(ReturnCode.OK != retCode)
        {
            System.out.println("---------------------------RPN failed !");
            System.out.println(rpn.getErrorMessage());
            return;
        }
        
        
        MockEvaluateExpression mockEvaluate = new MockEvaluateExpression();
        
        retCode = mockEvaluate.mockEvaluate(stackTarget);
        System.out.println("---------------------------Mock Evaluate Result");
        if(ReturnCode.OK != retCode)
        {
            System.out.println(mockEvaluate.getErrorMessage());
            return;
        }
        // This line is reached only when all four stages returned OK.
        System.out.println(" : Expression valid!");
    }

}
