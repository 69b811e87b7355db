/*
 * Runs tokenize, normalise and postfix conversion on an expression with chained signs, then prints
 * the resulting stack. Each stage writes into a collection created by the caller. The first stage
 * that fails has its message printed, and the run stops there.
 */
package com.rentalin.prontodoc.sx.expression.TestExpressionContainer;

import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;
import com.rentalin.prontodoc.sx.expression.sql08.InitializeProvider;
import com.rentalin.prontodoc.sx.expression.sql08.Normalize;
import com.rentalin.prontodoc.sx.expression.sql08.ReversePolishNotation;
import com.rentalin.prontodoc.sx.expression.sql08.Tokenize;
import com.rentalin.prontodoc.sx.expression.structure.OperandInfo;
import com.rentalin.prontodoc.sx.expression.structure.OperatorInfo;
import com.rentalin.prontodoc.sx.expression.structure.Token;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Stack;

public class TestRPN
{

	public static void main(String[] args)
	{
		Tokenize tokenize = new Tokenize();
		String sExpression = "a - - + -c";

		ArrayList<Token> tokenCollection = new ArrayList<Token>();
		ReturnCode retCode =tokenize.parser(sExpression, tokenCollection);

		if(ReturnCode.OK != retCode)
		{
			System.out.println("---------------------------Tokenize failed !");
			System.out.println(tokenize.getErrorMessage());
			return;
		}

		Hashtable<Integer, OperatorInfo> lstPrimativeOperator= new Hashtable<Integer, OperatorInfo>() ;

		InitializeProvider init = new InitializeProvider();
        retCode = init.InitListOperator(lstPrimativeOperator);

        ArrayList<Token> targetCollections = new ArrayList<Token>();

        Normalize normalize = new Normalize();
        retCode = normalize.parser(tokenCollection, lstPrimativeOperator, targetCollections);

        if(ReturnCode.OK != retCode)
        {
            System.out.println("---------------------------Normalize failed !");
            System.out.println(normalize.getErrorMessage());
            return;
        }

        Stack<Token> stackTarget = new Stack<Token>();
        ReversePolishNotation rpn = new ReversePolishNotation();
        // The normalised list is converted to postfix order and pushed onto stackTarget.
        retCode = rpn.convertToSuffixExpression(targetCollections, stackTarget);

        if(ReturnCode.OK != retCode)
        {
            System.out.println("---------------------------RPN failed !");
            System.out.println(rpn.getErrorMessage());
            return;
        }

        // Iterating a java.util.Stack walks it from index 0 (the bottom) to the top, which is not
        // the order pop would give.
        for(Token token : stackTarget){
		    // Every token's name is printed. Only operators add their argument count, and operands
		    // print nothing more.
		    System.out.println(token.getName());
            if(token instanceof OperatorInfo)
            {
                OperatorInfo operator = (OperatorInfo)token;
                System.out.println(String.format("= Arguments Number : %s",operator.getArgumentsNum()));
                System.out.println();
            }else if(!(token instanceof OperandInfo))
            {
                System.out.println();
                System.out.println(String.format("=====> Unknow token : %s",token.getName()));
            }
		}
	}

}
