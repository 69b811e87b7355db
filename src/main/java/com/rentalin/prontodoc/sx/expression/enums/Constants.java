package com.rentalin.prontodoc.sx.expression.enums;

/**
 * Shared character and string constants for the expression parser; interface fields are implicitly
 * public static final, so implementing classes see them unqualified.
 */
public interface Constants {
	public static final int SPACE_CHARACTER = 0x20;
	public static final char TAB_CHARACTER = (char) 0x09;
	/**
	 * Step direction used when walking tokens: +1 moves forward, -1 moves back.
	 */
	public static final int GOTO_FORWARD = 1;
	public static final int GOTO_PREVIOUS = -1;

	// Line return characters
	public static final char CR	= (char) 0x0D;
	public static final char LF	= (char) 0x0A;

	// Constant of Replace pattern
	public static final String ONE_SPACE = " ";

	// Constant of class name
	public static final String CLASS_NAME_FUNCTION_INFO = "FunctionInfo";				// ClassName of FunctionInfo
	public static final String CLASS_NAME_OPERATOR_INFO = "OperatorInfo";				// ClassName of OperatorInfo
	public static final String CLASS_NAME_OPERAND_INFO = "OperandInfo";					// ClassName of OperandInfo

	public static final String TRUE = "true";
	public static final String FALSE = "false";

	/**
	 * Lower-case literal text, compared against token text rather than Java null.
	 */
	public static final String NULL = "null";
	
}
