/*
 * Classifies how a parameter conversion count matches; getEnum turns text into a constant, falling
 * back to Unknown.
 */
package com.rentalin.prontodoc.sx.expression.enums;

/**
 * ConvertParam Classification
 */
public enum FunctionConvertParamClassification
{
	/** 変換されるパラメータの数が定義された変換回数と一致 */
	Exact,
	/** 変換されるパラメータの数が定義された変換回数よりすくない */
	Equevalent,
	/** Cannot detect */
	Unknown;

	public static FunctionConvertParamClassification getEnum(String src)
	{
		try
		{
			return FunctionConvertParamClassification.valueOf(src);
		}
		catch (Exception ex)
		{
			// Null or unmatched text, including a wrong letter case, ends here.
			return Unknown;
		}
	}
}
