package com.rentalin.prontodoc.sx.wkl.common;

/***********************************************************************
 File: PdxGetExpressionWithObjectStringDataTypeMethod.java
 Description: This method is used by an auto sql generation routine and should not be used in the UI code.
 	The expression returned uses the provided fieldname and a provided keyword and is
 	based on a given object string data type.
 Classname: com.rentalin.prontodoc.sx.wkl.common.PdxGetExpressionWithObjectStringDataTypeMethod
 ************************************************************************/
public class PdxGetExpressionWithObjectStringDataTypeMethod {

    /**
     * Returning the read only expression
     */
    private String returnResult;

    /**
     * The argument used for comparison
     */
    private String inArg;

    /**
     * The keyword used for comparison
     */
    private String inKeyword;

    /**
     * A fieldName to be compared
     */
    private String inFieldName;

    /**
     * A plain data holder: the caller sets inArg, inKeyword and inFieldName, and the sql
     * generation routine fills returnResult.
     */
    public PdxGetExpressionWithObjectStringDataTypeMethod(){

    }

    /**
     * Gets the returnResult property
     */
    public String getReturnResult() {
        return returnResult;
    }

    /**
     * Sets the returnResult property
     */
    public void setReturnResult(String returnResult) {
        // Stored as given with no check; a null or empty expression passes through unchanged.
        this.returnResult = returnResult;
    }

    /**
     * Gets the inArg property
     */
    public String getInArg() {
        return inArg;
    }

    /**
     * Sets the inArg property
     */
    public void setInArg(String inArg) {
        this.inArg = inArg;
    }

    /**
     * Gets the inKeyword property
     */
    public String getInKeyword() {
        return inKeyword;
    }

    /**
     * Sets the inKeyword property
     */
    public void setInKeyword(String inKeyword) {
        this.inKeyword = inKeyword;
    }

    /**
     * Gets the inFieldName property
     */
    public String getInFieldName() {
        return inFieldName;
    }

    /**
     * Sets the inFieldName property
     */
    public void setInFieldName(String inFieldName) {
        // The field name is kept exactly as passed; nothing here quotes or escapes it before it
        // reaches the generated expression.
        this.inFieldName = inFieldName;
    }
}
// end class PdxGetExpressionWithObjectStringDataTypeMethod
