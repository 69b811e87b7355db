/*
 * Decides whether an operand name must be bracket-quoted before it goes into SQL text, and builds
 * that quoted form. A name needs quoting when it starts with a digit, @ or $, contains a character
 * from specialCharacters, a space or a tab, or equals one of the listed keywords in any letter
 * case.
 */
package com.rentalin.prontodoc.sx.expression.utils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class SqlHelper {
	/**
	 * Regex character class that matches one punctuation or operator character; it is tested
	 * against each character of a name on its own.
	 */
	public static final String specialCharacters = "[\\(\\)\\[\\]\\{\\}\\?\\:\\;\\\"\\'\\|\\`\\+\\-\\*\\/\\~\\!\\%\\^\\&\\,\\.\\<\\>\\=\\\\]";
	/**
	 * MessageFormat pattern whose {0} is the escaped name, so the result has a space on each side
	 * of the brackets.
	 */
	private static final String normalizePartten = " [{0}] ";
	/**
	 * Every entry is lowercase, and the lookup lowercases the name before comparing, so matching
	 * ignores case.
	 */
	private static ArrayList<String> keywords = new ArrayList<String>() {
			{
				add("not");
				add("and");
				add("all");
				add("any");
				add("between");
				add("in");
				add("like");
				add("or");
				add("some");
				add("as");
				
				add("select");
				add("from");
				add("where");
				add("join");
				add("left");
				add("right");
				add("order");
				add("by");
				add("update");
				add("insert");
				add("into");
				add("delete");
				add("truncate");
				
				add("exec");
				add("table");
				add("create");
				add("alter");	
				add("drop");		
				add("lock");	
				add("index");		
				
				add("int");
				add("bigint");
				add("tinyint");
				add("smallint");	
				add("float");
				add("real");
				add("money");
				add("smallmoney");
				add("image");	
				add("ntext");
				add("text");					
				add("nvarchar");
				add("varchar");				
				add("datetime");
				add("smalldatetime");
				add("timestamp");
				add("sql_variant");
				add("uniqueidentifier");
				add("xml");
				add("bit");
			}};

	public static boolean isNullOrWhiteSpace(String string) {
		// trim removes spaces, tabs and other control characters, so a string made only of those
		// counts as blank.
		if (string == null || string.isEmpty() || string.trim().isEmpty()) {
			return true;
		}
		return false;
	}

	public static boolean isStringContentSpecialCharacter(String operandName) {
		if (!isNullOrWhiteSpace(operandName) && !isNullOrWhiteSpace(operandName.trim())) {
			// Character codes 48 to 57 are the digits 0 to 9, so a name such as 1col is quoted.
			if ((operandName.charAt(0) > 47 && operandName.charAt(0) < 58) 
					|| operandName.charAt(0) == '@'
					|| operandName.charAt(0) == '$'){
				return true;
			}
			char[] chars = operandName.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				char c = chars[i];
				if (Pattern.matches(specialCharacters, String.valueOf(c)) || (c == ' ' || c == '\t')) {
					return true;
				}
			}
			// "Select" is lowercased to "select", which is in the list, so the name is quoted.
			if (keywords.contains(operandName.toLowerCase())) {
				return true;
			}

		} else {
			// A null, empty or blank name is never quoted.
			return false;
		}
		return false;
	}

	public static String normalizeOperandName(String operandName) {
		// "order" becomes " [order] ", "my col" becomes " [my col] " and "a]b" becomes " [a]]b] ";
		// a name such as abc is returned unchanged.
		if (isStringContentSpecialCharacter(operandName)) {
			// Wrap in brackets, escaping any closing bracket inside the name
			return MessageFormat.format(normalizePartten, operandName.replace("]", "]]"));
		}
		return operandName;
	}
}
