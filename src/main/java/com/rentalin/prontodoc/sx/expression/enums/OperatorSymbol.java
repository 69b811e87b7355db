package com.rentalin.prontodoc.sx.expression.enums;

/**
 * Source spellings of the operators, all lower-case.
 */
public interface OperatorSymbol {
	/* Unary Operator */
	public static final String MEMBER									= ".";		// Signature of Operator ".". Use : database.tablename.columnname
	public static final String BITWISE_NOT								= "~";		// Signature of Operator "~" (Bitwise NOT)
	/**
	 * Same text as MINUS; the symbol alone cannot tell unary from binary use.
	 */
	public static final String NEGATIVE									= "-";		// Signature of Operator "-". Use for negative number
	public static final String POSITIVE									= "+";		// Signature of Operator "+". Use for positive number
	
	/* 2 operands Operator - Multi Operator */
	public static final String MODULUS									= "%";		// Modulo
	public static final String MULTI									= "*";		// Signature of Operator "*"
	public static final String DIVISION									= "/";		// Signature of Operator "/"
	
	/* 2 operands Operator - Additive Operator */
	public static final String PLUS										= "+";		// Signature of Operator "+"
	public static final String MINUS									= "-";		// Signature of Operator "-"
	public static final String BITWISE_AND								= "&";		// Signature of Operator "&" (Bitwise AND)
	
	/* 2 operands Operator - Comparison Operator */
	public static final String EQUAL									= "=";		// Signature of Operator "="
	public static final String GREATER_THAN								= ">";		// Signature of Operator ">"
	public static final String LESS_THAN								= "<";		// Signature of Operator "<"
	public static final String GREATER_THAN_OR_EQUAL					= ">=";		// Signature of Operator ">="
	public static final String LESS_THAN_OR_EQUAL						= "<=";		// Signature of Operator "<="
	public static final String NOT_EQUAL_PATTERN_1						= "<>";		// Signature 1 of Operator NOT_EQUAL
	public static final String NOT_EQUAL_PATTERN_2						= "!=";		// Signature 2 of Operator NOT_EQUAL
	public static final String NOT_GREATER_THAN							= "!>";		// Signature of Operator "!>"
	public static final String NOT_LESS_THAN							= "!<";		// Signature of Operator "!<"
	
	/* 2 operands Operator - Bitwise Operator */
	public static final String BITWISE_EXLUSIVE_OR						= "^";		// Signature of Operator "^" (Bitwise Exclusive OR)
	public static final String BITWISE_OR								= "|";		// Signature of Operator "|" (Bitwise OR)
	
	/* Boolean Operator */
	public static final String NOT										= "not";	// Signature of Operator "NOT" that negative boolean value
	public static final String IS										= "is";		// Signature of Operator "IS" that return true or false
	/**
	 * Multi-word symbols contain one space, so the lookup must join IS and NOT with exactly one
	 * space.
	 */
	public static final String IS_NOT									= "is not";	// Signature of Operator "IS NOT" that return true or false
	
	/* 2 operands Operator - Boolean Operator */
	public static final String AND										= "and";				// Signature of Operator "AND"
	public static final String ALL										= "all";				// Returns TRUE if all of a set of comparisons are TRUE
	public static final String ANY										= "any";				// Returns TRUE if any one of a set of comparisons are TRUE
	public static final String BETWEEN									= "between";			// Returns TRUE if the operand is within a range
	public static final String IN										= "in";					// Returns TRUE if the operand is equal to one of a list of exp
	public static final String NOT_IN									= "not in";				// Returns TRUE if the operand is not equal to one of a list of exp
	public static final String LIKE										= "like";				// Returns TRUE if the operand matches a pattern
	public static final String NOT_LIKE									= "not like";			// Returns TRUE if the operand not matches a pattern
	public static final String OR										= "or";					// Returns TRUE if either Boolean expression is TRUE
	public static final String SOME										= "some";				// Returns TRUE if some of a set of comparisons are TRUE
	
	/* 2 operands Operator - Assignment Operator */
	public static final String AS										= "as";
	
	/* 2 operands Operator - List Operator */
	public static final String COMMA									= ",";
	
	/* List Operatior use in DB area */
	public static final String SELECT									= "select";				// Return values from tables or values
	public static final String FROM										= "from";				// Get table or some item from result of Select statement
	public static final String WHERE									= "where";				// Where consideration
	public static final String UPDATE									= "update";				// Update Data
	public static final String INSERT									= "insert";				// Insert Data
	/**
	 * INTO, TABLE and INDEX are keywords only and have no OperatorID of their own.
	 */
	public static final String INTO 									= "into";				// A part of Insert Statement
	public static final String DELETE									= "delete";				// Delete Data
	public static final String TRUNCATE_TABLE							= "truncate";			// Truncate Table
	public static final String EXEC										= "exec";				// Exec 
	public static final String CREATE									= "create";				// Create Object
	public static final String ALTER_TABLE								= "alter";				// Alter Object
	public static final String DROP_TABLE								= "drop";				// Drop Object
	/**
	 * Two dashes start a comment; its argument count is -1.
	 */
	public static final String COMMENT_STATEMENT						= "--";					// Comment statement
	public static final String LOCK_TABLE								= "lock";				// Lock Table
	
	/* DB Area keyword */
	public static final String TABLE 									= "table";
	public static final String INDEX 									= "index";
	
	/* Parenthesis Operator */
	public static final String OPENNING_PARENTHESIS						= "(";		
	public static final String CLOSING_PARENTHESIS						= ")";
	
}
