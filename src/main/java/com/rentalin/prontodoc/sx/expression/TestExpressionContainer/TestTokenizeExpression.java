/*
 * Tokenizes one expression with chained signs and prints each token's name on its own line,
 * stopping with the tokenizer's error message if parsing does not return OK.
 */
package com.rentalin.prontodoc.sx.expression.TestExpressionContainer;

import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;
import com.rentalin.prontodoc.sx.expression.sql08.Tokenize;
import com.rentalin.prontodoc.sx.expression.structure.Token;

import java.util.ArrayList;

public class TestTokenizeExpression
{

    public static void main(String[] args)
    {

        Tokenize tokenize = new Tokenize();
        String sExpression = "a - - + -c";

        ArrayList<Token> tokenCollection = new ArrayList<Token>();
        ReturnCode retCode =tokenize.parser(sExpression, tokenCollection);

        if(ReturnCode.OK != retCode)
        {
            System.out.println(tokenize.getErrorMessage());
            return;
        }

        // Tokens are printed in the order the tokenizer produced them, before any normalisation is
        // applied.
        for(Token token : tokenCollection){
            System.out.println(token.getName());
        }
    }

}
