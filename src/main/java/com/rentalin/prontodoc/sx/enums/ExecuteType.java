/*
 * Enumerates execution kinds, from batch start through XML-reader queries.
 */
package com.rentalin.prontodoc.sx.enums;

public enum ExecuteType {
	BeginBatch, 
	ExecuteBatch,
	PrepareStatement,
	PrepareCall,
	ExecuteQuery,
	ExecuteNonQuery,
	ExecuteScalar,
	ExecuteXmlReader
}
