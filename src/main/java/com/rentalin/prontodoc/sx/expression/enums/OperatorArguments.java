/*
 * Gives the number of operands each operator, statement keyword or function form takes, under the
 * same names as OperatorID and OperatorPrecedence. Many names share a value, so a count alone
 * cannot identify an operator.
 */
package com.rentalin.prontodoc.sx.expression.enums;

public interface OperatorArguments {
	/* 特殊なParameter */
	public static final int COMMENT_STATEMENT = -1;
	/**
	 * FUNCTION_0 counts zero operands, unlike FUNCTION below, which counts one.
	 */
	public static final int FUNCTION_0 = 0;
	
	/* ARGUMENT 1 */
	public static final int TRUNCATE_TABLE  = 1;
	/**
	 * Statement keywords such as SELECT, UPDATE and DELETE count one operand, while FROM and WHERE
	 * below count two.
	 */
	public static final int SELECT			= 1;
	public static final int POSITIVE		= 1;
	/**
	 * Each parenthesis counts one operand, not two.
	 */
	public static final int OPENNING_PARENTHESIS		= 1;
	public static final int ALTER_TABLE		= 1;
	public static final int NEGATIVE		= 1;
	public static final int BITWISE_NOT		= 1;
	public static final int LOCK_TABLE		= 1;
	public static final int CLOSING_PARENTHESIS		= 1;
	public static final int UPDATE			= 1;
	public static final int NOT				= 1;
	public static final int CREATE			= 1;
	public static final int DELETE			= 1;
	public static final int INSERT			= 1;
	public static final int DROP_TABLE		= 1;
	public static final int FUNCTION		= 1;
	public static final int EXEC			= 1;

	/* ARGUMENT 2 */
	public static final int FROM					= 2;
	/**
	 * Every comparison, arithmetic, bitwise and logical binary operator counts two, as do COMMA
	 * and AS.
	 */
	public static final int EQUAL					= 2;
	public static final int DIVISION				= 2;
	public static final int GREATER_THAN			= 2;
	public static final int GREATER_THAN_OR_EQUAL	= 2;
	public static final int COMMA					= 2;
	public static final int ALL						= 2;
	public static final int IS						= 2;
	public static final int IS_NOT					= 2;
	public static final int LESS_THAN				= 2;
	public static final int LESS_THAN_OR_EQUAL		= 2;
	public static final int LIKE					= 2;
	public static final int BITWISE_OR				= 2;
	public static final int MEMBER					= 2;
	public static final int MINUS					= 2;
	public static final int MODULUS					= 2;
	public static final int MULTI					= 2;
	public static final int BITWISE_EXLUSIVE_OR		= 2;
	public static final int BITWISE_AND				= 2;
	public static final int NOT_EQUAL				= 2;
	public static final int NOT_GREATER_THAN		= 2;
	public static final int NOT_LESS_THAN			= 2;
	/**
	 * BETWEEN, IN, ANY, ALL and SOME also count two, the same as a simple comparison.
	 */
	public static final int BETWEEN					= 2;
	public static final int OR						= 2;
	public static final int PLUS					= 2;
	public static final int AS						= 2;
	public static final int ANY						= 2;
	public static final int SOME					= 2;
	public static final int AND						= 2;
	public static final int IN						= 2;
	public static final int WHERE					= 2;
	
}
