package com.rentalin.prontodoc.sx.expression.enums;

/**
 * Binding levels; a lower value binds tighter, so a*b+c groups as (a*b)+c, because MULTI is 2 and
 * PLUS is 3.
 */
public interface OperatorPrecedence {
	// Value 0 - Include Function and Member operator
	public static final int FUNCTION							= 0;					// Function
	/**
	 * Level 0, the tightest, so a.b is grouped before any other operator.
	 */
	public static final int MEMBER								= 0;					// .

	// Value 1 - Include Unary operator
	public static final int BITWISE_NOT							= 1;					// Bitwise NOT (~)
	public static final int NEGATIVE							= 1;					// - (Negative)
	public static final int POSITIVE							= 1;					// + (Positive)

	// Value 2 - Include Multi Operator
	public static final int DIVISION							= 2;					// / (Division)
	public static final int MULTI								= 2;					// * (Multiplication)
	public static final int MODULUS								= 2;					// % (Modulo)

	// Value 3 - Include Additive Operator
	public static final int BITWISE_AND							= 3;					// & (Bitwise AND)
	public static final int MINUS								= 3;					// - (Subtract)
	public static final int PLUS								= 3;					// + (Add)

	// Value 4 - Include Comparison Operator
	public static final int NOT_GREATER_THAN					= 4;					// !> (Not Greater than)
	public static final int NOT_EQUAL							= 4;					// <>, != (Not Equal to)
	public static final int GREATER_THAN_OR_EQUAL				= 4;					// >= (Greater than or equal to)
	public static final int NOT_LESS_THAN						= 4;					// !< (Not Less than)
	public static final int LESS_THAN							= 4;					// < (Less than)
	public static final int GREATER_THAN						= 4;					// > (Greater than)
	public static final int EQUAL								= 4;					// = (Equal to)
	public static final int LESS_THAN_OR_EQUAL					= 4;					// <= (Less than or equal to)

	// Value 5 - Include Bitwise Operator
	public static final int BITWISE_EXLUSIVE_OR					= 5;					// ^ (Bitwise Exclusive OR)
	public static final int BITWISE_OR							= 5;					// | (Bitwise OR)

	// Value 6 - Include Boolean Operator
	public static final int NOT									= 6;					// NOT
	public static final int IS									= 6;					// IS
	public static final int IS_NOT								= 6;					// IS NOT

	// Value 7 - Include AND Operator
	public static final int AND									= 7;					// AND

	// Value 8 - Include Boolean Operator (2)
	public static final int OR									= 8;					// OR
	/**
	 * IN, BETWEEN, LIKE and the others share OR's level, so AND (7) binds before all of them.
	 */
	public static final int IN									= 8;					// IN
	public static final int BETWEEN								= 8;					// BETWEEN
	public static final int ANY									= 8;					// ANY
	public static final int LIKE								= 8;					// LIKE
	public static final int ALL									= 8;					// ALL
	public static final int SOME								= 8;					// some

	// Value 9 - Assignment Operator
	public static final int AS									= 9;					// AS

	// Value 20 & 21 - List Operator & DB Operator
	public static final int COMMA								= 20;					// , (List Operator)
	public static final int DROP_TABLE							= 21;					// Drop Object
	public static final int DELETE								= 21;					// Delete Data
	public static final int INSERT								= 21;					// Insert Data
	public static final int COMMENT_STATEMENT					= 21;					// Comment Statement
	public static final int EXEC								= 21;					// Exec
	public static final int FROM								= 21;					// From planning
	public static final int TRUNCATE_TABLE						= 21;					// Truncate Table
	public static final int UPDATE								= 21;					// Update data
	public static final int CREATE								= 21;					// Create Object
	public static final int ALTER_TABLE							= 21;					// Alter Object
	public static final int SELECT								= 21;					// Select operation
	public static final int LOCK_TABLE							= 21;					// Lock Table
	public static final int WHERE								= 21;					// Where consideration

	// Value 30 & 31 - Parenthesis Operator
	public static final int OPENNING_PARENTHESIS				= 30;					// (
	public static final int CLOSING_PARENTHESIS					= 31;					// )
}
