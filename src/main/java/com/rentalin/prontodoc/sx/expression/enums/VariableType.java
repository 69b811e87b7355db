package com.rentalin.prontodoc.sx.expression.enums;

/**
 * Kind of variable in an expression
 */
public enum VariableType
{
	column,
	udf,
	parameter,
	Unknown;

	/**
	 * Lower-case names must match exactly; null or unknown text gives Unknown.
	 */
	public static VariableType getEnum(String src)
	{
		try
		{
			return VariableType.valueOf(src);
		}
		catch (Exception ex)
		{
			return Unknown;
		}
	}
}
