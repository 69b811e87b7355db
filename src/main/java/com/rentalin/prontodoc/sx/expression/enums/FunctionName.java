package com.rentalin.prontodoc.sx.expression.enums;

/**
 * Lower-case SQL function names recognised by the parser; tokens must be lower-cased before they
 * are compared with these values.
 */
public class FunctionName {
	// ****** Aggregate function ******
	public static final String AVG										= "avg";
	public static final String BINARY_CHECKSUM							= "binary_checksum";
	public static final String CHECKSUM									= "checksum";
	public static final String COUNT									= "count";
	public static final String COUNT_BIG								= "count_big";
	public static final String GROUPING									= "grouping";
	public static final String GROUPING_ID								= "grouping_id";
	public static final String MAX										= "max";
	public static final String MIN										= "min";
	public static final String STDEV									= "stdev";
	public static final String STDEVP									= "stdevp";
	public static final String SUM										= "sum";
	public static final String VAR										= "var";
	public static final String VARP										= "varp";
	
	// ****** Date and Time functions ******
	public static final String CURRENT_TIMESTAMP						= "current_timestamp";		// Returns the current database system timestamp as a datetime value, without the database time zone offset
	public static final String DATEADD									= "dateadd";				// Returns a new datetime value based on adding an interval to the specified date
	public static final String DATEDIFF									= "datediff";				// Returns the number of date and time boundaries crossed between two specified dates
	public static final String DATENAME									= "datename";				// Returns a character string that represents the datepart of the specified date
	public static final String DATEPART									= "datepart";				// Returns an integer that represents the specified datepart of the specified date
	public static final String DAY										= "day";					// Returns an integer that represents the day (day of the month) of the specified date
	public static final String GETDATE									= "getdate";				// Returns the current database system timestamp as a datetime value without the database time zone offset
	public static final String GETUTCDATE								= "getutcdate";				// Returns the current database system timestamp as a datetime value. The database time zone offset is not included. This value represents the current UTC time (Coordinated Universal Time). This value is derived from the operating system of the computer on which the instance of SQL Server is running
	public static final String ISDATE									= "isdate";					// Determines whether an input expression is a valid date
	public static final String MONTH									= "month";					// Returns an integer that represents the month of the specified date
	public static final String YEAR										= "year";					// Returns an integer that represents the year of the specified date
	
	// ****** Numeric functions ******
	public static final String ABS										= "abs";					// Returns the absolute (positive) number value of the specified numeric expression
	public static final String ACOS										= "acos";					// Returns the angle, in radians, whose cosine is the specified float expression; also called arccosine
	public static final String ASIN										= "asin";					// Returns the angle, in radians, whose sine is a specified float expression; also called arcsine
	public static final String ATAN										= "atan";					// Returns the angle, in radians, whose tangent is a specified float expression; also called arctangent
	public static final String ATN2										= "atn2";					// Returns the angle, in radians, whose tangent is between the two specified float expressions; also called arctangent
	public static final String CEILING									= "ceiling";				// Returns the smallest integer value that is greater than, or equal to, the specified numeric expression
	public static final String COS										= "cos";					// Returns the trigonometric cosine of the specified angle, in radians and in an approximate numeric, float, or money expression
	public static final String COT										= "cot";					// Returns the trigonometric cotangent of the specified angle, in radians, in an approximate numeric, float, or money expression
	public static final String DEGREES									= "degrees";				// Returns an approximate numeric, float, or money expression of degrees converted from radians
	public static final String EXP										= "exp";					// Returns the exponential value of the specified float expression
	public static final String FLOOR									= "floor";					// Returns the largest integer less than or equal to the specified numeric expression
	public static final String LOG										= "log";					// Returns the natural logarithm of the specified float expression
	public static final String LOG10									= "log10";					// Returns the base-10 logarithm of the specified float expression
	public static final String PI										= "pi";						// Returns the constant value of PI
	public static final String POWER									= "power";					// Returns the value of the specified expression to the specified power
	public static final String RADIANS									= "radians";				// Returns an approximate numeric, float, or money expression of radians converted from degrees
	public static final String ROUND									= "round";					// Returns a numeric value, rounded to the specified length or precision
	public static final String SIGN										= "sign";					// Returns the positive (+1), zero (0), or negative (-1) sign of the specified expression
	public static final String SIN										= "sin";					// Returns the trigonometric sine of the specified angle, measured in radians, in an approximate numeric, float, or money expression
	public static final String SQRT										= "sqrt";					// Returns the square root of the specified float value
	public static final String SQUARE									= "square";					// Returns the square of the specified float value
	public static final String TAN										= "tan";					// Returns the tangent of the specified angle, measured in radians, in an approximate numeric, float, or money expression
	
	// ****** String functions ******
	public static final String ASCII									= "ascii";					// Returns the ASCII code value of the leftmost character of a character expression
	public static final String CHAR										= "char";					// Returns the character based on the ASCII code value
	public static final String CHARINDEX								= "charindex";				// Returns the starting position of a specified expression in a character string
	public static final String DIFFERENCE								= "difference";				// Returns an integer value measuring the difference between the SOUNDEX values of two different character expressions
	public static final String LEFT										= "left";					// Returns the left part of a character string with the specified number of characters
	public static final String LEN										= "len";					// Returns the number of characters of the specified string expression, excluding trailing blanks
	public static final String LOWER									= "lower";					// Returns a character expression after converting uppercase character data to lowercase
	public static final String LTRIM									= "ltrim";					// Returns a character expression after removing leading blanks
	public static final String NCHAR									= "nchar";					// Returns the Unicode character with the specified integer code, as defined by the Unicode standards
	public static final String PATINDEX									= "patindex";				// Returns the starting position of the first occurrence of a pattern in a specified expression, or zeros if the pattern is not found, on all valid text and character data types
	public static final String QUOTENAME								= "quotename";				// Returns a Unicode string with the delimiters added to make the input string a valid SQL Server delimited identifier
	public static final String REPLACE									= "replace";				// Returns a string with the occurrences of a substring replaced with a given substitute
	public static final String REPLICATE								= "replicate";				// Returns an expression repeated for a specified number of times
	public static final String REVERSE									= "reverse";				// Returns an expression reversed
	public static final String RIGHT									= "right";					// Return the right part of a character string with the specified number of characters
	public static final String RTRIM									= "rtrim";					// Returns a character string after truncating all trailing blanks
	public static final String SOUNDEX									= "soundex";				// Returns a four-character (SOUNDEX) code to evaluate the similarity of two strings
	public static final String SPACE									= "space";					// Returns a string of repeated spaces
	public static final String STR										= "str";					// Returns character data converted from numeric data
	public static final String STUFF									= "stuff";					// Deletes a specified length of characters and inserts another set of characters at a specified starting point
	public static final String SUBSTRING								= "substring";				// Returns part of a character, binary, text, or image expression in SQL Server
	public static final String UNICODE									= "unicode";				// Returns the integer value, as defined by the Unicode standard, for the first character of the input expression
	public static final String UPPER									= "upper";					// Returns a character expression with lowercase character data converted to uppercase
	
	// ****** Function const ******
	public static final String CAST										= "cast";
	public static final String CONVERT									= "convert";
	public static final String VARCHAR									= "varchar";
	public static final String NVARCHAR									= "nvarchar";
	public static final String VARBINARY								= "varbinary";
	public static final String BINARY									= "binary";
	public static final String NUMERIC									= "numeric";
	public static final String DECIMAL									= "decimal";
	
	/**
	 * A public constructor is kept, although every member is a static constant.
	 */
	public FunctionName() {}
	
}
