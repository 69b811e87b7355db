/*
 * Lists SQL data type names with Unknown last. getEnum matches a constant name exactly and
 * case-sensitively, so "int" yields Unknown. It also returns Unknown for null input.
 */
package com.rentalin.prontodoc.sx.expression.structure.SqlDataType;

public enum SQLDTPrecedence{
	USER_DEFINED,	
	SQL_VARIANT,
	XML,
	DATETIMEOFFSET,
	DATETIME2,
	DATETIME,
	SMALLDATETIME,
	DATE,
	TIME,
	FLOAT,
	REAL,
	DECIMAL,
	NUMERIC,
	MONEY,
	SMALLMONEY,
	BIGINT,
	INT,
	SMALLINT,
	TINYINT,
	BIT,
	NTEXT,
	TEXT,
	IMAGE,
	TIMESTAMP,
	UNIQUEIDENTIFIER,
	NVARCHAR,
	NCHAR,
	VARCHAR,
	CHAR,
	VARBINARY,
	BINARY,
	BOOLEAN,
	Unknown;
	
	public static SQLDTPrecedence getEnum(String src){
		try{
			return SQLDTPrecedence.valueOf(src);
		}catch(Exception ex){
			return SQLDTPrecedence.Unknown;
		}		
	}
}
