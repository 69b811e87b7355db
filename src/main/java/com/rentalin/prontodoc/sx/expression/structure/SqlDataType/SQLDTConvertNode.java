/*
 * Records one type conversion: a source type, a target type and the kind of cast between them. Two
 * nodes are equal when both their from and to types are the same instances, whatever their cast
 * types are.
 */
package com.rentalin.prontodoc.sx.expression.structure.SqlDataType;

import com.rentalin.prontodoc.sx.core.SQLTypeName;

public class SQLDTConvertNode {
	private SQLTypeName fromType;
	private SQLTypeName toType;
	private SQLCastType castType;

	public SQLTypeName getFromType(){
		return fromType;		
	}
	
	public void setFromType(SQLTypeName value){
		fromType = value;
	}
	
	public SQLTypeName getToType(){
		return toType;
	}
	
	public void setToType(SQLTypeName value){
		toType = value;
	}
	
	public SQLCastType getCastType(){
		return castType;
	}
	
	public void setCastType(SQLCastType value){
		castType = value;
	}
	
	/**
	 * Leaves all three fields null until the setters are called.
	 */
	public SQLDTConvertNode(){
		
	}
	
	public SQLDTConvertNode(SQLTypeName fromType, SQLTypeName toType, SQLCastType castType){
		this.fromType = fromType;
		this.toType = toType;
		this.castType = castType;
	}
	
	/**
	 * Types are compared with ==, so only identical SQLTypeName instances match; castType is not
	 * compared, so nodes that differ only in cast type are equal.
	 */
	public boolean equals(Object obj){
		if (obj != null
			&& obj instanceof SQLDTConvertNode
			&& this.fromType == ((SQLDTConvertNode) obj).getFromType()
			&& this.toType == ((SQLDTConvertNode) obj).getToType())
		{
			return true;
		}
		else
			return false;
	}
}
