/*
 * Error texts for expression and parameter checks, kept as constants. Most are String.format
 * templates whose %s slots are filled in the order they appear; those without a slot are complete
 * sentences and take no arguments.
 */
package com.rentalin.prontodoc.sx.expression.enums;

public interface ExpressionMessage {

	/**
	 * No slot, so it can be used without formatting.
	 */
	public static final String NULL_PARAMS = 									"Input params is NULL";
	public static final String UNKNOW_ERROR =									"Invalid Expression !";
	/**
	 * The slot takes the operand text; the template already puts it in single quotes, so pass it
	 * without quotes.
	 */
	public static final String INVALID_OPERAND = 								"Invalid naming rule of operand '%s' !";
	public static final String INVALID_OPERATOR =								"Invalid operator '%s' !";
	public static final String INVALID_RIGHT_OPERATOR =							"Invalid right operator of '%s' !";
	public static final String MISSING_LEFT_RIGHT_OPERAND =						"Missing left and right operand of '%s' operator !";
	public static final String MISSING_LEFT_OPERAND =							"Missing left operand of '%s' operator !";
	public static final String MISSING_RIGHT_OPERAND =							"Missing right operand of '%s' operator !";
	/**
	 * Two slots: first the right operand, then the operator, so operand x and operator + give
	 * "Right operand 'x' of '+' operator ..."; the next two messages use the same order.
	 */
	public static final String INVALID_RIGHT_OPERAND_NUMERIC =					"Right operand '%s' of '%s' operator must is Numeric type !";
	public static final String INVALID_RIGHT_OPERAND_BOOLEAN =					"Right operand '%s' of '%s' operator must is Boolean type !";
	public static final String INVALID_RIGHT_OPERAND_BINARY =					"Right operand '%s' of '%s' operator must is Binary type !";
	public static final String INVALID_OPERAND_NAME =							"Name %s is invalid !";
	public static final String INVALID_SYNTAX_NEAR_TOKEN =						"Invalid syntax near %s token";
	public static final String INVALID_TYPE_NEAR_TOKEN =						"Invalid type near %s token";
	public static final String EXPRESSION_HAS_TOO_MANY_VALUE =					"The expression has too many operand !";
	/**
	 * The slot already sits inside parentheses, so the argument should not carry its own.
	 */
	public static final String MISSINNG_FUNCTION_SYNTAX =						"Missing function name before (%s) !";
	public static final String MISSINNG_OPENNING_PARENTHESIS_SYMBOL =			"Missing Openning Parenthesis symbol !";
	public static final String MISSINNG_CLOSING_PARENTHESIS_SYMBOL =			"Missing Closing Parenthesis symbol !";
	public static final String MISSING_OPERATOR_BEFORE_OPERAND =				"Missing operator near '%s'";
	public static final String INVALID_TOKEN =									"Token %s is invalid";
	public static final String DOESNOT_SUPPORT_METHOD =							"Application doesnot support '%s' method !";
	public static final String MISSING_FUNCTION_ARGUMENTS =						"Missing arguments of '%s' method !";
	/**
	 * The slot comes first, so the function name leads the message, as in "sum : Missing arguments
	 * ...".
	 */
	public static final String FUNCTION_ARGUMENTS_TYPE_MISS_MATCH =				"%s : Missing arguments or type of argument incorrect !";
	public static final String INVALID_RIGHT_OPERAND_OF_IS_OPERATOR = 			"Righ operand of %s must bee NULL !";
	
	// Parameter type detection messages
	public static final String CANNOT_DETECT_TYPE_OF_PARAMETER = 				"Cannot detect type of %s";
	/**
	 * General counterpart of CANNOT_DETECT_TYPE_OF_PARAMETER with no slot, naming no parameter.
	 */
	public static final String PARAMETER_UNKNOW_ERROR =							"Cannot detect Data Type of some parameters!";
	public static final String HAVE_MANY_PARAMETER_IN_SUB_EXPRESSION =			"Have many Parameters in sub-expression!";
	public static final String MISSING_FIELD_OF_PARAMETER =						"Missing field match with '%s'!";
	public static final String HAVE_MANY_FIELD_WITH_PARAMETER =					"Have many field match with '%s'!";
	// For parameter is operand for IN/NOT IN/BETWEEN operator but have not type
	public static final String LEFT_OPERAND_OF_IN_OPERATOR_MUST_EXIST_TYPE =	"Operand '%s' of '\"%s\"' operator must existed type!";
	/**
	 * Two slots, each taking one of the two parameter names that clash.
	 */
	public static final String CANNOT_USE_DOUBLE_PARAM_HAVE_DIFFIRENT_HEADER =	"Cannot use %s and %s at the same time!";




}
