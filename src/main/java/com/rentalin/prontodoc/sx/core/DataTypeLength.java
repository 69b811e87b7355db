package com.rentalin.prontodoc.sx.core;

import java.util.ArrayList;

public class DataTypeLength implements Cloneable {


	/**
     * Generated serialVersionUID
     */
    private static final long serialVersionUID = 1L;


	/** Property length; this base type has no configurable length
     * @return null
     */
    public ArrayList<Integer> getLength()
    {
        // Callers must handle null, which means the type takes no length.
        return null;
    }
	
	/** Create the length holder for a sql type
	 * @param name
	 * @return
	 */
	public static com.rentalin.prontodoc.sx.core.DataTypeLength CreateDataTypeFromName(SQLTypeName name){
    	// DECIMAL and NUMERIC get a length holder of NumberDataTypeLength; the fixed and variable
    	// character and binary types get a single length. Every other type, including UNKNOW_TYPE,
    	// gets this base class, whose getLength returns null.
    	switch(name){
        	case DECIMAL:
        	case NUMERIC:
        		return new NumberDataTypeLength();
        	case BINARY:
        	case VARBINARY:   
        	case CHAR:
        	case NCHAR:
        	case NVARCHAR:
        	case VARCHAR:
        		return new ApproximateDataTypeLength();
    		default:
    			return new DataTypeLength();
    	}
    }
	
	/** Clone object
     * @return Cloned object
     */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
