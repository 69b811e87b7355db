/*
 * Names the kinds of token in an expression; getEnum maps exact names and falls back to Unknown.
 */
package com.rentalin.prontodoc.sx.expression.enums;

/**
 * Kind of token in an expression
 */
public enum TokenType
{
	operator,
	operand,
	function,
	primative,
	constant,
	variable,
	Unknown;

	public static TokenType getEnum(String src)
	{
		try
		{
			return TokenType.valueOf(src);
		}
		catch (Exception ex)
		{
			return Unknown;
		}
	}
}
