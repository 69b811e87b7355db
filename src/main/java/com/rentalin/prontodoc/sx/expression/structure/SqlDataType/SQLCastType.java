/*
 * Names the kinds of cast a conversion between two SQL types can need, with a lookup by name that
 * never throws.
 */
package com.rentalin.prontodoc.sx.expression.structure.SqlDataType;

public enum SQLCastType {
	DoNotNeedCast,
	Implicit,
	Explicit,
	NotAllow,
	RequestExplicit,
	NeutralXml,
	Unknown;
	
	/**
	 * Matches the exact constant name, case-sensitively; a null or unmatched name yields Unknown
	 * instead of an exception.
	 */
	public static SQLCastType getEnum(String src){
		try{
			return SQLCastType.valueOf(src);
		}catch(Exception ex){
			return SQLCastType.Unknown;
		}		
	}
}
