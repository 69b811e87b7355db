package com.rentalin.prontodoc.sx.wkl.common;

import java.util.Date;

/***********************************************************************
 File: PdxGetExpressionWithSpecialDateTimeFromatMethod.java
 Description: creates a expression using a fieldname and a date provided
 Classname: com.rentalin.prontodoc.sx.wkl.common.PdxGetExpressionWithSpecialDateTimeFromatMethod
 ************************************************************************/
public class PdxGetExpressionWithSpecialDateTimeFromatMethod {

    /**
     * Output expression
     */
    private String returnResult;

    /**
     * Date and time to compare
     */
    private Date inDateTime;

    /**
     * Fieldname to compare
     */
    private String infield;

    /**
     * Carries one request: inDateTime and infield go in, the built expression comes back in
     * returnResult.
     */
    public PdxGetExpressionWithSpecialDateTimeFromatMethod(){

    }

    /**
     * Gets the inDateTime property
     */
    public Date getInDateTime() {
        return inDateTime;
    }

    /**
     * Sets the inDateTime property
     */
    public void setInDateTime(Date inDateTime) {
        // The Date reference itself is kept, so a later change to that object by the caller also
        // changes what this holder carries.
        this.inDateTime = inDateTime;
    }

    /**
     * Gets the infield property
     */
    public String getInfield() {
        return infield;
    }

    /**
     * Sets the infield property
     */
    public void setInfield(String inField) {
        // The parameter is named inField but the stored field is infield; the getter and setter
        // pair is getInfield and setInfield.
        this.infield = inField;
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
        this.returnResult = returnResult;
    }
}
// end class PdxGetExpressionWithSpecialDateTimeFromatMethod
