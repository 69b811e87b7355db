/*
 * Tokenizes an expression and normalises the tokens against the operator table filled by
 * InitializeProvider. It then prints each normalised token by its runtime type. Operators show
 * their name and argument count, operands show their name and whether they are constants, and
 * anything else is reported as unknown. The run stops early with the failing stage's message if
 * tokenizing or normalising does not return OK.
 */
package com.rentalin.prontodoc.sx.expression.TestExpressionContainer;

import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;
import com.rentalin.prontodoc.sx.expression.sql08.InitializeProvider;
import com.rentalin.prontodoc.sx.expression.sql08.Normalize;
import com.rentalin.prontodoc.sx.expression.sql08.Tokenize;
import com.rentalin.prontodoc.sx.expression.structure.OperandInfo;
import com.rentalin.prontodoc.sx.expression.structure.OperatorInfo;
import com.rentalin.prontodoc.sx.expression.structure.Token;

import java.util.ArrayList;
import java.util.Hashtable;

public class TestNormalizeExpression
{

	public static void main(String[] args)
	{
		Tokenize tokenize = new Tokenize();
		// A run of consecutive signs between two names. Normalisation has to decide which of them
		// act as unary and which as binary operators, and the argument counts printed below show
		// the result.
		String sExpression = "a - - + -c";
		
		ArrayList<Token> tokenCollection = new ArrayList<Token>();
		ReturnCode retCode =tokenize.parser(sExpression, tokenCollection);

		if(ReturnCode.OK != retCode)
		{
			System.out.println("---------------------------Tokenize failed !");
			System.out.println(tokenize.getErrorMessage());
			return;
		}

		// This table starts empty and is filled in place by InitListOperator before Normalize
		// reads it.
		Hashtable<Integer, OperatorInfo> lstPrimativeOperator= new Hashtable<Integer, OperatorInfo>() ;

		InitializeProvider init = new InitializeProvider();
        retCode = init.InitListOperator(lstPrimativeOperator);

        ArrayList<Token> targetCollections = new ArrayList<Token>();

        Normalize normalize = new Normalize();
        // The normalised tokens go into targetCollections. The raw tokenCollection is only input
        // here.
        retCode = normalize.parser(tokenCollection, lstPrimativeOperator, targetCollections);

        if(ReturnCode.OK != retCode)
        {
            System.out.println("---------------------------Normalize failed !");
            System.out.println(normalize.getErrorMessage());
            return;
        }
        
		
		// Tokens are classified by checking OperatorInfo first and OperandInfo second. Any other
		// Token subtype falls through to the unknown branch, which prints a blank line before the
		// name.
		for(Token token : targetCollections){
            if(token instanceof OperatorInfo)
            {
                System.out.println("====> Operator");
                OperatorInfo operator = (OperatorInfo)token;
                System.out.println(String.format("= Name : %s",operator.getName()));
                System.out.println(String.format("= Arguments Number : %s",operator.getArgumentsNum()));
                System.out.println();
            }else if(token instanceof OperandInfo)
            {
                System.out.println("====> Operand");
                OperandInfo operator = (OperandInfo)token;
                System.out.println(String.format("= Name : %s",operator.getName()));
                // isConstantValue separates literal operands from named ones. For this input, both
                // a and c are names.
                System.out.println(String.format("= Is contants value : %s",operator.isConstantValue()));
                System.out.println();
            }else
            {
                System.out.println();
                System.out.println(String.format("=====> Unknow token : %s",token.getName()));
            }
		}
	}
}
