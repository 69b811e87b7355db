package com.rentalin.prontodoc.sx.expression.enums;

/**
 * Character classes that each match one character; callers add quantifiers such as + or *.
 */
public interface RegExPattern {
	/**
	 * A first character may be @ or #, as in SQL variables; $ is allowed only after the first.
	 */
	public static final String START_WORD_RULE 				= "[a-zA-Z0-9_@#]";			// Rule of start char of a word in regular expression
	public static final String AFTER_START_WORD_RULE 		= "[a-zA-Z0-9\\@\\#\\$_]";		// Rule of char after start char of a word in regular expression
	public static final String SPECIAL_TOKEN_RULE 			= "[\\(\\)\\[\\]\\']";			// ()[]'
	public static final String PRIMATIVE_OPERATOR 			= "[\\+\\-\\*\\/\\~\\!\\%\\^\\&\\,\\.\\<\\>\\=\\\\]"; // +-*/~!%^&,.<>=\
	/**
	 * Characters that can begin or end a two-character operator such as >=, <> or !=.
	 */
	public static final String DOUBLE_CHAR_OPERATOR 		= "[\\<\\>\\=\\!]";				// <>=!
}
