/*
 * Converts SQL Server type names in two steps: text to a SQLTypeName constant, then a constant to
 * a Java Type that stands for the matching .NET type. getSqlTypeFromString upper-cases the input
 * and tests it against each constant's toString in turn. The SQLDBType overload of getDotNetType
 * passes the type's name to the SQLTypeName overload, which does the mapping in one switch.
 */
package com.rentalin.prontodoc.sx.core;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

/*
 * This class is sql data type helper.
 */
public class SQLConvertTypeHelper {

/**
	 * Get sql type from string type.
	 * @param dataType The col type
	 * @return Exist type or UNKNOW_TYPE
	 */
	public static SQLTypeName getSqlTypeFromString(String dataType) {
		SQLTypeName type;
		// Null, empty or whitespace-only text returns UNKNOW_TYPE at once. Trimming is used only
		// for this check, so " int" becomes " INT" below, matches nothing, and also ends as
		// UNKNOW_TYPE.
		if (dataType == null || dataType.isEmpty() || dataType.trim().isEmpty()) {
			return SQLTypeName.UNKNOW_TYPE;
		} else {
			// Upper-casing lets "nvarchar" and "NVarChar" both match NVARCHAR, as long as that
			// constant's toString is the upper-case name.
			dataType = dataType.toUpperCase();
			// The whole string is compared, so "VARCHAR(50)" matches nothing and gives
			// UNKNOW_TYPE. BOOLEAN and PARAMETER are not tested here, so this method never returns
			// them.
			if (dataType.equals(SQLTypeName.BIGINT.toString())) {
				type = SQLTypeName.BIGINT;
			} else if (dataType.equals(SQLTypeName.BINARY.toString())) {
				type = SQLTypeName.BINARY;
			} else if (dataType.equals(SQLTypeName.BIT.toString())) {
				type = SQLTypeName.BIT;
			} else if (dataType.equals(SQLTypeName.CHAR.toString())) {
				type = SQLTypeName.CHAR;
			} else if (dataType.equals(SQLTypeName.DATETIME.toString())) {
				type = SQLTypeName.DATETIME;
			} else if (dataType.equals(SQLTypeName.DECIMAL.toString())) {
				type = SQLTypeName.DECIMAL;
			} else if (dataType.equals(SQLTypeName.FLOAT.toString())) {
				type = SQLTypeName.FLOAT;
			} else if (dataType.equals(SQLTypeName.IMAGE.toString())) {
				type = SQLTypeName.IMAGE;
			} else if (dataType.equals(SQLTypeName.INT.toString())) {
				type = SQLTypeName.INT;
			} else if (dataType.equals(SQLTypeName.MONEY.toString())) {
				type = SQLTypeName.MONEY;
			} else if (dataType.equals(SQLTypeName.NCHAR.toString())) {
				type = SQLTypeName.NCHAR;
			} else if (dataType.equals(SQLTypeName.NTEXT.toString())) {
				type = SQLTypeName.NTEXT;
			} else if (dataType.equals(SQLTypeName.NUMERIC.toString())) {
				type = SQLTypeName.NUMERIC;
			} else if (dataType.equals(SQLTypeName.NVARCHAR.toString())) {
				type = SQLTypeName.NVARCHAR;
			} else if (dataType.equals(SQLTypeName.REAL.toString())) {
				type = SQLTypeName.REAL;
			} else if (dataType.equals(SQLTypeName.SMALLMONEY.toString())) {
				type = SQLTypeName.SMALLMONEY;
			} else if (dataType.equals(SQLTypeName.SMALLDATETIME.toString())) {
				type = SQLTypeName.SMALLDATETIME;
			} else if (dataType.equals(SQLTypeName.SMALLINT.toString())) {
				type = SQLTypeName.SMALLINT;
			} else if (dataType.equals(SQLTypeName.SQL_VARIANT.toString())) {
				type = SQLTypeName.SQL_VARIANT;
			} else if (dataType.equals(SQLTypeName.TEXT.toString())) {
				type = SQLTypeName.TEXT;
			} else if (dataType.equals(SQLTypeName.TIMESTAMP.toString())) {
				type = SQLTypeName.TIMESTAMP;
			} else if (dataType.equals(SQLTypeName.TINYINT.toString())) {
				type = SQLTypeName.TINYINT;
			} else if (dataType.equals(SQLTypeName.UNIQUEIDENTIFIER.toString())) {
				type = SQLTypeName.UNIQUEIDENTIFIER;
			} else if (dataType.equals(SQLTypeName.VARBINARY.toString())) {
				type = SQLTypeName.VARBINARY;
			} else if (dataType.equals(SQLTypeName.VARCHAR.toString())) {
				type = SQLTypeName.VARCHAR;
			} else if (dataType.equals(SQLTypeName.XML.toString())) {
				type = SQLTypeName.XML;
			} else {
				type = SQLTypeName.UNKNOW_TYPE;
			}
		}

		return type;
	}
	
	/**
	 * Get .Net data type
	 * 
	 */
	public static Type getDotNetType(SQLDBType type){
		// Only the name is used, so length settings on the SQLDBType do not change the result. A
		// null type throws NullPointerException.
		return SQLConvertTypeHelper.getDotNetType(type.getName());
	}
	
	
	/**
	 * Get .Net data type
	 * 
	 */
	public static Type getDotNetType(SQLTypeName typeName){
		// SMALLINT maps to int, not short. BINARY, VARBINARY, TIMESTAMP
		// and IMAGE map to byte arrays. Unlisted names, including UNKNOW_TYPE, fall back to
		// Object.
		switch(typeName){
			// Most listed cases return primitive classes such as byte.class or int.class, so a
			// caller comparing the result to a wrapper like Integer.class finds no match. A null
			// typeName throws NullPointerException when the switch runs.
			case TINYINT:
				return byte.class;
			case SMALLINT:
				return int.class;
			case INT:
				return int.class;
			case BIGINT:
				return long.class;
			case FLOAT:
				return double.class;
			case REAL:
				return float.class;
			// Exact numeric types map to BigDecimal, which keeps their precision and scale without
			// floating-point rounding.
			case DECIMAL:
			case NUMERIC:
				return BigDecimal.class;
			case BIT:
				return boolean.class;
			// BINARY, VARBINARY, TIMESTAMP and IMAGE all return byte[].class.
			case BINARY:
				return byte[].class;
			case VARBINARY:
				return byte[].class;
			case TIMESTAMP:
				return byte[].class;
			case SMALLDATETIME:
				return Date.class;
			case	DATETIME:
				return Date.class;
			case	IMAGE:
				return byte[].class;
			case	CHAR:
				return String.class;
			case	TEXT:
				return String.class;
			case	NCHAR:
				return String.class;
			case	NTEXT:
				return String.class;
			case	NVARCHAR:
				return String.class;
			case	VARCHAR:
				return String.class;
			// Money types map to BigDecimal, the same as DECIMAL and NUMERIC.
			case	SMALLMONEY:
				return BigDecimal.class;
			case	MONEY:
				return BigDecimal.class;
			case	SQL_VARIANT:
				return Object.class;
			// UNIQUEIDENTIFIER is the only case that maps to java.util.UUID.
			case	UNIQUEIDENTIFIER:
				return UUID.class;
			case	XML:
				return String.class;
			// BOOLEAN and PARAMETER have mappings here, but getSqlTypeFromString never returns
			// them, so they only arrive through a SQLDBType or a direct call.
			case	BOOLEAN:
				return boolean.class;
			case	PARAMETER:
				return String.class;
			default:
				return Object.class;
		}
	}
}
