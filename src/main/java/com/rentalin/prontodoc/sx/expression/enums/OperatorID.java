package com.rentalin.prontodoc.sx.expression.enums;

/**
 * Operator identifiers; the high byte is the operator group and the low byte numbers the operator
 * within it, so 0x0402 is GREATER_THAN, the second entry of group 4, Comparison.
 */
public interface OperatorID
{
	
	// Operator 0 - Member 
	public static final int MEMBER								= 0x0001;						// .

	// Operator 1 - Unary
	public static final int BITWISE_NOT							= 0x0101;						// ~
	/**
	 * Shares its symbol "-" with MINUS (0x0302); the unary or binary meaning is told apart by
	 * position, not by the symbol.
	 */
	public static final int NEGATIVE							= 0x0102;						// -
	/**
	 * Shares its symbol "+" with PLUS (0x0301).
	 */
	public static final int POSITIVE							= 0x0103;						// +

	// Operator 2 - Multi - Operator
	public static final int MODULUS								= 0x0201;						// %
	public static final int MULTI								= 0x0202;						// *
	public static final int DIVISION							= 0x0203;						// /

	// Operator 3 - Additive Operator
	public static final int PLUS								= 0x0301;						// +
	public static final int MINUS								= 0x0302;						// -
	public static final int BITWISE_AND							= 0x0303;						// &

	// Operator 4 - Comparison Operator
    public static final int EQUAL								= 0x0401;						// =
	public static final int GREATER_THAN						= 0x0402;						// >
	public static final int LESS_THAN							= 0x0403;						// <
	public static final int GREATER_THAN_OR_EQUAL				= 0x0404;						// >=
	public static final int LESS_THAN_OR_EQUAL					= 0x0405;						// <=
	/**
	 * The two not-equal spellings get separate IDs but share one precedence, NOT_EQUAL.
	 */
	public static final int NOT_EQUAL_PATTERN_1					= 0x0406;						// <>
	public static final int NOT_EQUAL_PATTERN_2					= 0x0407;						// !=
	public static final int NOT_GREATER_THAN					= 0x0408;						// !>
	public static final int NOT_LESS_THAN						= 0x0409;						// !<

	// Operator 5 - Bitwise Operator
	public static final int BITWISE_EXLUSIVE_OR					= 0x0501;						// ^
	public static final int BITWISE_OR							= 0x0502;						// |

	// Operator 6 - Boolean Operator
	public static final int NOT									= 0x0601;						// Negating a boolean value
	public static final int IS									= 0x0602;						// Checking null value
	public static final int IS_NOT								= 0x0603;						// Checking not null value

	// Operator 7 - AND Operator
	public static final int AND									= 0x0701;						// Combining multiple boolean expression using Logical AND

	// Operator 8 - Boolean Operator
	public static final int ALL									= 0x0801;						// Checking all values
	public static final int ANY									= 0x0802;						// Checking the subquery for at least one value
	public static final int BETWEEN								= 0x0803;						// Checking for the specified range
	public static final int IN									= 0x0804;						// Checking for a specified list of values
	public static final int LIKE								= 0x0805;						// Checking for a specified pattern
	public static final int OR									= 0x0806;						// Combining multiple expressions using Logical OR
	public static final int SOME								= 0x0807;						// Checking the subquery for at least some values
	public static final int NOT_LIKE							= 0x0808;
	public static final int NOT_IN								= 0x0809;

	// Operator 9 - Left Value Operator
	public static final int AS									= 0x0901;						// Assigment Operator in select clause

	// Operator 14 & 15 - [List Operator & DB Operator]
	public static final int COMMA								= 0x1401;						// List Operator
	public static final int SELECT								= 0x1501;						// Select operation
	public static final int FROM								= 0x1502;						// From planning
	public static final int WHERE								= 0x1503;						// Where consideration
	public static final int UPDATE								= 0x1504;						// update data
	public static final int INSERT								= 0x1505;						// Insert Data
	public static final int LOCK_TABLE							= 0x1506;						// Lock Table
	public static final int DELETE								= 0x1507;						// Delete Data
	public static final int TRUNCATE_TABLE						= 0x1508;						// Truncate Table
	public static final int EXEC								= 0x1509;						// Call Procedure
	public static final int CREATE								= 0x150A;						// Create Object
	public static final int ALTER_TABLE							= 0x150B;						// Alter Object
	public static final int DROP_TABLE							= 0x150C;						// Drop Object
	public static final int COMMENT_STATEMENT					= 0x150D;						// Comment statement

	// Operator 1E & 1F - Parenthesis Operator
	public static final int OPENNING_PARENTHESIS				= 0x1e01;						// (
	public static final int CLOSING_PARENTHESIS					= 0x1f01;						// )

	// Unknow Operator
	public static final int UNKNOW								= 0xffff;						// Unknow operator
}
