/*
 * Scanning helpers for expression text: out-of-range character access that does not throw, finding
 * where a bracketed or quoted token ends when its closing character may be escaped by doubling,
 * and checks for plain or bracketed names, quoted dates, integers and the null literal. The two
 * token scanners report through a ParamsEndIndexTokenName and a ReturnCode. The code is OK when
 * the token closes and NG when the input is blank, the start index is out of range or the token
 * never closes.
 */
package com.rentalin.prontodoc.sx.expression.utils;

import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;
import com.rentalin.prontodoc.sx.expression.utils.Params.ParamsEndIndexTokenName;

import java.util.Date;

public class StringUtility {
	public static boolean isNullOrEmpty(String src){
		
		// A string of only whitespace counts as empty, the same as null.
		if(src == null || src.trim().equals(""))
			return true;

		return false;
	}
	
	public static char getCharacterAt(String src, int index){
		// Sentinel returned instead of throwing when src is blank or index lies outside 0 to
		// length-1.
		final char delimiter = (char) 23;
		
		//Check null or Index condition
		if (isNullOrEmpty(src) || index < 0 || index >= src.length())
			return delimiter;
		else
			return src.charAt(index);		
	}
	
	public static String getStringAt(String src, int index){
		StringBuilder sb = new StringBuilder();
		sb.append(getCharacterAt(src,index));
		
		return sb.toString();		
	}
	
	/**
	 * Scans from iOpenningCharIndex+iStep for the first closing character that is not doubled. For
	 * "[a]]b]" from index 0 with iStep 1, the pair at 2 and 3 is skipped, index 5 ends the scan,
	 * and the token is the whole string with close index 5.
	 */
	public static ReturnCode getBracesTokenBlock(String sExpression, int iOpenningCharIndex, char cOpenningChar, char cCloseChar,
										         int iStep, ParamsEndIndexTokenName refParams)
	{
		//Declare & Initialize values
		int iMark = 1;
		int iIndex;
		
		//Check null or Index condition
		if (isNullOrEmpty(sExpression) || (iOpenningCharIndex < 0) || (iOpenningCharIndex >= sExpression.length()))
			return ReturnCode.NG;
		
		//Find close brace, but not escaped
		for (iIndex = iOpenningCharIndex + iStep; iIndex < sExpression.length(); iIndex += iStep)
		{
			// Opening characters are not counted, so iMark only drops from 1 to 0, and the first
			// closing character that is not doubled ends the token.
			if (getCharacterAt(sExpression, iIndex) == cCloseChar)
			{
				//Check escape concept if exist in next
				if ((iIndex + 1 < sExpression.length()) && getCharacterAt(sExpression, iIndex + 1) == cCloseChar)
					iIndex += iStep;
				else
					iMark--;
			}
			
			if (iMark == 0)
				break;
		}
		
		// The loop ran off the end without iMark reaching zero, so the closing character is
		// missing.
		if (iIndex >= sExpression.length())
			return ReturnCode.NG;
		
		// A holder created here is local to this method, so the caller only receives results
		// through a non-null refParams.
		if (refParams == null)
			refParams = new ParamsEndIndexTokenName();
		
		refParams.setColseCharIndex(iIndex);
		// The token includes both the opening and the closing characters.
		refParams.setToken( sExpression.substring (iOpenningCharIndex, iIndex + 1));
		
		return ReturnCode.OK;
	}
	
	/**
	 * Returns the token from iStartIndex through the first cSpecialChar after it; refParams must
	 * not be null. For "'it''s'" from index 0 with a quote as cSpecialChar, the pair at 3 and 4 is
	 * skipped and index 6 closes the token.
	 */
	public static ReturnCode getSpecialTokenStringConstant(String sExpression, int iStartIndex, char cSpecialChar, ParamsEndIndexTokenName refParams)
	{
		//Declare & Initialize values
		int iEndIndex = iStartIndex;
		
		//Check null or Index condition
		if (isNullOrEmpty(sExpression) || (iStartIndex < 0) || (iStartIndex >= sExpression.length()))
			return ReturnCode.NG;
		
		//Find the closing special character, skipping escaped ''
		for (iEndIndex++; iEndIndex < sExpression.length(); iEndIndex++)
		{
			// A doubled single quote is skipped whatever cSpecialChar is, so a quote pair never
			// ends the token.
			if ('\'' == getCharacterAt(sExpression, iEndIndex))
			{
				if (iEndIndex + 1 < sExpression.length() && '\'' == getCharacterAt(sExpression, iEndIndex + 1))
					iEndIndex++;
				else if (cSpecialChar == getCharacterAt(sExpression, iEndIndex)) 
					break;
			}
			else if (cSpecialChar == getCharacterAt(sExpression, iEndIndex))
				break;
		}
		
		// No closing character was found before the end of the text.
		if (iEndIndex >= sExpression.length())
			return ReturnCode.NG;
		
		refParams.setColseCharIndex(iEndIndex);
		refParams.setToken( sExpression.substring (iStartIndex, iEndIndex + 1));
		
		return ReturnCode.OK;
	}
	
	public static boolean isWordNamingRule(String name)
	{
		if (isNullOrEmpty(name)) 
		return false;
		
		if (getStringAt(name, 0).matches("[a-zA-Z0-9_@#]") == false)
		return false;
		
		for (int iIndex = 1; iIndex < name.length(); iIndex++)
		{
			if (getStringAt(name, iIndex).matches("[a-zA-Z0-9\\@\\#\\$_]") == false)
			return false;
		}
		
		return true;
	}
	
	/**
	 * The trimmed name must start with openningChar and end with closingChar, and any closingChar
	 * between them must come in pairs: "[a]]b]" passes and "[a]b]" fails.
	 */
	public static boolean validateBlockNamingRule(String name, char openningChar, char closingChar)
	{
		if (isNullOrEmpty(name))
			return false;
		
		name = name.trim();

		if (openningChar != name.charAt(0) || closingChar != name.charAt(name.length() - 1))
		return false;
		
		//Extract name without [] or ""
		name = name.substring(1);
		name = name.substring(0, name.length() - 1);
		
		//Closing character inside must be escaped by doubling
		for (int iIndex = 0; iIndex < name.length(); iIndex++)
		{
			if (closingChar == name.charAt(iIndex))
			{
				if (iIndex + 1 < name.length() && closingChar == name.charAt(iIndex + 1))
					iIndex++;
				else return false;
			}
		}
		
		return true;
	}
	
	/**
	 * True only when the text is wrapped in single quotes and the java.util.Date string
	 * constructor accepts the inner text; any parse exception gives false.
	 */
	public static boolean isDateTimeConstant(String src)
	{
		if (isNullOrEmpty(src)) 
			return false;
		
		if (1 < src.length() &&  '\'' == src.charAt(0) && '\'' == src.charAt(src.length() - 1)){
			try{
				String dateTime = src.substring(1);
				dateTime = dateTime.substring(0, dateTime.length() - 1);				
				new Date(dateTime);
				return true;
			}catch(Exception ex){
				return false;
			}
		}
		else
			return false;
		
		
	}
	
	/**
	 * Accepts only what Integer.parseInt accepts: an optional sign and decimal digits within the
	 * int range, with no surrounding spaces, so "1.5", " 5" and values beyond int range give
	 * false.
	 */
	public static boolean isNumericConstant(String src)
	{
		if (isNullOrEmpty(src))
			return false;
		
		try{
			Integer.parseInt(src);
			return true;
		}catch(Exception ex){
			return false;
		}
	}
	
	public static boolean isNullConstant(String src){
		if (isNullOrEmpty(src)) return false;

		// The match ignores case but nothing is trimmed, so "NULL" passes and " null" fails.
		return src.equalsIgnoreCase("null");

	} 
}
