package com.rentalin.prontodoc.sx.expression.enums;

	/**
	 * FunctionReturnType Classification
	 */
	public enum FunctionReturnTypeClassification
	{
		/**
		 * Returns one fixed type whatever the argument types are.
		 */
		OnlyType,
		/** Return varType same with which Expression values */
		SameExpressionType,
		/** calculator value base on 2 Type of Expression */
		BaseOnCalcValueType,
		/** calculator value base on 2 Type of Expression (but have difference with "BaseOnCalcValueType" at calculator of value) */
		BaseOnProtoType,
		/** Cannot detect type */
		Unknown;

		/**
		 * Maps a name to a constant; valueOf is case-sensitive, and null or unknown text falls
		 * back to Unknown.
		 */
		public static FunctionReturnTypeClassification getEnum(String src)
		{
			try
			{
				return FunctionReturnTypeClassification.valueOf(src);
			}
			catch (Exception ex)
			{
				return Unknown;
			}
		}
	}
