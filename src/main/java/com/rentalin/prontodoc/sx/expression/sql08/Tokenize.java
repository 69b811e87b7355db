/*
 * Splits an expression string into a list of Token objects, setting only each token's name. parser
 * trims the input, then calls getToken from a running start index; getToken skips whitespace,
 * looks at the first remaining character and hands off to the word, special (quote, parenthesis,
 * bracket) or operator reader. Each reader stores the token text and the index of its last
 * character in a ParamsEndIndexToken, and parser resumes one past that index. A failing reader
 * sets errorMessage and stops the loop, leaving the tokens read so far in the collection.
 */
package com.rentalin.prontodoc.sx.expression.sql08;

import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;
import com.rentalin.prontodoc.sx.expression.sql08.Params.ParamsEndIndexToken;
import com.rentalin.prontodoc.sx.expression.sql08.Params.ParamsStartIndex;
import com.rentalin.prontodoc.sx.expression.structure.Token;
import com.rentalin.prontodoc.sx.expression.utils.Params.ParamsEndIndexTokenName;
import com.rentalin.prontodoc.sx.expression.utils.StringUtility;

import java.util.ArrayList;

public class Tokenize {

    // Private variable
    private String errorMessage = "";

    // Properties
    public String getErrorMessage() { return this.errorMessage; }

    // Public Methods
    public ReturnCode parser(String sExpression, ArrayList<Token> tokenCollection) {
        // Starts as OK so that an input made only of whitespace, which trims to length 0 and skips
        // the loop, returns OK with no tokens added.
        ReturnCode retCode = ReturnCode.OK;
        if(tokenCollection == null || StringUtility.isNullOrEmpty(sExpression)) {
            this.errorMessage = "Input params is NULL";
            return ReturnCode.NG;
        }
        // Remove leading and trailing whitespace
        sExpression = sExpression.trim();

        // Because trim removes trailing spaces, tabs and line breaks, the loop never starts a scan
        // on whitespace that runs to the end of the string, where getIndexFirstCharacter would
        // report NG.
        int iLenght = sExpression.length();
        int iStartIndex = 0;
        while(iStartIndex < iLenght) {
            ParamsEndIndexToken refParams = new ParamsEndIndexToken();
            retCode = getToken(sExpression,iStartIndex,refParams);
            if(ReturnCode.OK != retCode) {
                // Tokens already added stay in tokenCollection, so the return code, not the list,
                // shows whether the whole string was read.
                break;
            }
            // For "a>=b" the word "a" ends at 0, scanning resumes at 1, the operator ">=" ends at
            // 2, and the last token starts at 3.
            tokenCollection.add(refParams.getToken());
            // Get next token
            iStartIndex = refParams.getEndIndex() + 1;
        }
        return retCode;
    }

    // Private methods
    private ReturnCode getIndexFirstCharacter(String sExpression, ParamsStartIndex refParams) {
        if(refParams == null) {
            this.errorMessage = "Cannot detect Data Type of some parameters!";
            return ReturnCode.NG;
        }
        int iStartIndex = refParams.getStartIndex();
        // Returns NG here without setting errorMessage; both callers write their own message on
        // failure.
        if(StringUtility.isNullOrEmpty(sExpression) || iStartIndex < 0 || iStartIndex >= sExpression.length()) {
            return ReturnCode.NG;
        }
        // Try to find the index of the first character
        while(iStartIndex < sExpression.length()) {
            // A "\r" or a "\r\n" pair counts as one whitespace step; a lone "\n" is skipped
            // like a space.
            if('\r' == StringUtility.getCharacterAt(sExpression,iStartIndex))  {
                iStartIndex++;
                if(iStartIndex < sExpression.length())   {
                    if('\n' == StringUtility.getCharacterAt(sExpression,iStartIndex))
                        iStartIndex++;
                }
            }
            else
            if(' ' == StringUtility.getCharacterAt(sExpression,iStartIndex) || '\t' == StringUtility.getCharacterAt(sExpression,iStartIndex) || '\n' == StringUtility.getCharacterAt(sExpression,iStartIndex)) {
                iStartIndex++;
            } else {
                // This is the first word character
                break;
            }
        }
        if(iStartIndex >= sExpression.length())
            return ReturnCode.NG;
        // Set the index
        refParams.setStartIndex(iStartIndex);
        return ReturnCode.OK;
    }
    // Get next token
    private ReturnCode getToken(String sExpression, int iStartIndex, ParamsEndIndexToken refParams) {
        ReturnCode retCode;
        // Get the first index
        ParamsStartIndex refParamsStartIndex = new ParamsStartIndex();
        refParamsStartIndex.setStartIndex(iStartIndex);
        retCode = getIndexFirstCharacter(sExpression,refParamsStartIndex);
        if(ReturnCode.OK != retCode) {
            this.errorMessage =  "Invalid Expression !";
            return retCode;
        }
        iStartIndex = refParamsStartIndex.getStartIndex();

        // Is this character in the word space?
        if(StringUtility.getStringAt(sExpression,iStartIndex).matches("[a-zA-Z0-9_@#]")) {
            return getWordToken(sExpression,iStartIndex,refParams);
        } else if(StringUtility.getStringAt(sExpression,iStartIndex).matches("[\\(\\)\\[\\]\\']")) {
            return getSpecialToken(sExpression,iStartIndex,refParams);
        } else if(StringUtility.getStringAt(sExpression,iStartIndex).matches("[\\+\\-\\*\\/\\~\\!\\%\\^\\&\\,\\.\\<\\>\\=\\\\]")) {
            return getOperatorToken(sExpression,iStartIndex,refParams);
        }
        this.errorMessage = String.format("Token %s is invalid", StringUtility.getStringAt(sExpression,iStartIndex));
        return ReturnCode.NG;
    }
    // Get the word token
    private ReturnCode getWordToken(String sExpression, int iStartIndex, ParamsEndIndexToken refParams) {
        if(StringUtility.isNullOrEmpty(sExpression)) {
            this.errorMessage =  "Invalid Expression !";
            return ReturnCode.NG;
        }
        String tokenValue = "";
        int iLength = sExpression.length();
        // Try to read all word characters
        while(iStartIndex < iLength && StringUtility.getStringAt(sExpression,iStartIndex).matches("[a-zA-Z0-9\\@\\#\\$_]")) {
            tokenValue +=  StringUtility.getStringAt(sExpression,iStartIndex);
            iStartIndex++;
        }
        if(StringUtility.isNullOrEmpty(tokenValue)) {
            this.errorMessage =  "Invalid Expression !";
            return ReturnCode.NG;
        }
        // Set the index
        refParams.setEndIndex(iStartIndex - 1);
        // The loop stops one past the word, so the end index is one less: for "abc+1" read from 0
        // the loop stops at 3 and the end index is 2.
        setTokenValue(refParams.getToken(), tokenValue);
        return ReturnCode.OK;
    }
    // Get the special token (string constant, parenthesis or bracketed variable token)
    private ReturnCode getSpecialToken(String sExpression, int iStartIndex, ParamsEndIndexToken refParam) {
        if(StringUtility.isNullOrEmpty(sExpression) || iStartIndex < 0 || iStartIndex >= sExpression.length()) {
            this.errorMessage =  "Invalid Expression !";
            return ReturnCode.NG;
        }
        // "]" passes getToken's special-character test but has no case here, so a stray "]" ends
        // at the invalid-token error after the switch.
        switch(StringUtility.getCharacterAt(sExpression,iStartIndex))
        {
            case '\'':
                return getSpecialTokenStringConstant(sExpression, iStartIndex,refParam);
            case '(':
            case ')':
                return getSpecialTokenSingle(sExpression, iStartIndex,refParam);
            case '[':
                return getSpecialTokenVariable(sExpression, iStartIndex,refParam);
        }
        this.errorMessage = String.format("Token %s is invalid", StringUtility.getStringAt(sExpression,iStartIndex));
        return ReturnCode.NG;
    }
    private ReturnCode getSpecialTokenVariable(String sExpression, int iStartIndex, ParamsEndIndexToken refParam) {
        // Get bracketed variable
        ParamsEndIndexTokenName paramsGetBlock = new ParamsEndIndexTokenName();
        // The helper finds the matching "]" and reports the block text and the closing index; the
        // token ends at that closing bracket, so parser resumes just after it.
        ReturnCode retCode = StringUtility.getBracesTokenBlock(sExpression,iStartIndex, '[', ']', 1,paramsGetBlock);
        if(ReturnCode.OK != retCode) {
            this.errorMessage = String.format("Token %s is invalid", "[");
            return retCode;
        }

        refParam.setEndIndex(paramsGetBlock.getColseCharIndex());
        setTokenValue(refParam.getToken(),paramsGetBlock.getToken());
        return ReturnCode.OK;
    }
    private ReturnCode getSpecialTokenStringConstant(String sExpression, int iStartIndex, ParamsEndIndexToken refParam) {
        // Get string constant
        ParamsEndIndexTokenName paramsGetBlock = new ParamsEndIndexTokenName();
        // As with brackets, the token ends at the closing quote found by the helper, and its text
        // is whatever the helper reports as the block.
        ReturnCode retCode = StringUtility.getSpecialTokenStringConstant(sExpression,iStartIndex, '\'',paramsGetBlock);
        if(ReturnCode.OK != retCode) {
            this.errorMessage = String.format("Token %s is invalid", "'");
            return retCode;
        }

        refParam.setEndIndex(paramsGetBlock.getColseCharIndex());
        setTokenValue(refParam.getToken(),paramsGetBlock.getToken());
        return ReturnCode.OK;
    }
    private ReturnCode getSpecialTokenSingle(String sExpression, int iStartIndex, ParamsEndIndexToken refParam) {
        if(StringUtility.isNullOrEmpty(sExpression) || iStartIndex < 0 || iStartIndex >= sExpression.length() || refParam == null) {
            this.errorMessage =  "Invalid Expression !";
            return ReturnCode.NG;
        }
        // Parentheses are always one-character tokens that end at their own index.
        refParam.setEndIndex(iStartIndex);
        setTokenValue(refParam.getToken(), StringUtility.getStringAt(sExpression,iStartIndex));
        return ReturnCode.OK;
    }
    // Get the Operator token
    private ReturnCode getOperatorToken(String sExpression, int iStartIndex, ParamsEndIndexToken refParam) {
        ReturnCode retCode;
        if(StringUtility.isNullOrEmpty(sExpression) || iStartIndex < 0 || iStartIndex >= sExpression.length()) {
            this.errorMessage = "Invalid Expression !";
            return ReturnCode.NG;
        }
        String tokenValue = StringUtility.getStringAt(sExpression,iStartIndex);
        int iNextSymbolIndex = iStartIndex + 1;
        // When the operator is the last character there is nothing to pair with, so it stays a
        // one-character token.
        if(iNextSymbolIndex < sExpression.length()) {
            // Is a comment?
            if(sExpression.charAt(iStartIndex) ==  "-".charAt(0) && sExpression.charAt(iNextSymbolIndex) == "-".charAt(0)) {
                iStartIndex = iNextSymbolIndex;
                tokenValue += sExpression.charAt(iNextSymbolIndex);
            } else {
                // Get the next first index perhaps there is more than one operator token like >=, <=, !=, <>
                ParamsStartIndex refParamStartIndex = new ParamsStartIndex();
                refParamStartIndex.setStartIndex(iNextSymbolIndex);
                // The lookahead skips whitespace, so "a > = b" yields ">=" as one token: ">" is at
                // 2, the scan from 3 lands on "=" at 4, and the token ends at 4.
                retCode = getIndexFirstCharacter(sExpression,refParamStartIndex);
                if(ReturnCode.OK != retCode) {
                    this.errorMessage = String.format("Token %s is invalid", StringUtility.getStringAt(sExpression,iStartIndex));
                    return retCode;
                }
                iNextSymbolIndex = refParamStartIndex.getStartIndex();
                String nextTokenValue = StringUtility.getStringAt(sExpression,iNextSymbolIndex);
                // >=, <=, !=, <>
                if(tokenValue.matches("[\\<\\>\\=\\!]") && nextTokenValue.matches("[\\<\\>\\=\\!]")) {
                    iStartIndex = iNextSymbolIndex;
                    tokenValue += sExpression.charAt(iNextSymbolIndex);
                }
            }
        }
        // The end index is the operator's own index, or that of its second character when a pair
        // was joined, past any whitespace skipped between them.
        refParam.setEndIndex(iStartIndex);
        setTokenValue(refParam.getToken(), tokenValue);
        return ReturnCode.OK;
    }
    private void setTokenValue(Token token, String name) { token.setName(name); }
}
