package com.rentalin.prontodoc.sx.wkl.common;

import java.util.List;

/***********************************************************************
 File: PdxValidateSubSet.java
 Description: A subset is a text string that is made up of two components.
 1) A sequence of numbers, which is between braces {}.  The numbers in
 the sequence are extracted and returned in a List.
 2) A string of qualifier characters (from some fixed set of characters)
 The two components make up a subset in the form  {1,2,3} abcde
 This routine verifies the syntax of supplied subset string.
 Classname: com.rentalin.prontodoc.sx.wkl.common.PdxValidateSubSet
 ************************************************************************/
public class PdxValidateSubSet {

    /**
     * A string that defines the components of a subset
     */
    private String inSubSet;

    /**
     * Qualifier characters are doubled and enclosed in the braces
     */
    private boolean isGroupCountOnly;

    /**
     * Integers,which are enclosed in the braces
     */
    private List<Integer> outSubSetPart1;

    /**
     * The string of qualifier characters
     */
    private String outSubSetPart2;

    /**
     * The result of the method.  True if a subset of the correct form was validated.
     */
    private boolean returnResult;

    /**
     * If the subset is improperly concatenated, an error message will be created.
     */
    private String errorMessage;

    /**
     * Caller sets inSubSet and isGroupCountOnly; validation fills both parts, returnResult and
     * errorMessage. For example, "{1,2,3} abcde" gives the list 1, 2, 3 and the string "abcde".
     */
    public PdxValidateSubSet(){

    }

    /**
     * Gets the inSubSet property
     */
    public String getInSubSet() {
        return inSubSet;
    }

    /**
     * Sets the inSubSet property
     */
    public void setInSubSet(String inSubSet) {
        this.inSubSet = inSubSet;
    }

    /**
     * Gets the isGroupCountOnly property
     */
    public boolean isIsGroupCountOnly() {
        // The getter is named isIsGroupCountOnly because the field name already begins with "is".
        return isGroupCountOnly;
    }

    /**
     * Sets the isGroupCountOnly property
     */
    public void setIsGroupCountOnly(boolean isGroupCountOnly) {
        this.isGroupCountOnly = isGroupCountOnly;
    }

    /**
     * Gets the outSubSetPart1 property
     */
    public List<Integer> getOutSubSetPart1() {
        return outSubSetPart1;
    }

    /**
     * Sets the outSubSetPart1 property
     */
    public void setOutSubSetPart1(List<Integer> outSubSetPart1) {
        // The list reference is kept as given, not copied.
        this.outSubSetPart1 = outSubSetPart1;
    }

    /**
     * Gets the outSubSetPart2 property
     */
    public String getOutSubSetPart2() {
        return outSubSetPart2;
    }

    /**
     * Sets the outSubSetPart2 property
     */
    public void setOutSubSetPart2(String outSubSetPart2) {
        this.outSubSetPart2 = outSubSetPart2;
    }

    /**
     * Gets the returnResult property
     */
    public boolean getReturnResult() {
        // False by default, so an unvalidated holder reports failure; check this before using
        // either part.
        return returnResult;
    }

    /**
     * Sets the returnResult property
     */
    public void setReturnResult(boolean returnResult) {
        this.returnResult = returnResult;
    }

    /**
     * Gets the errorMessage property
     */
    public String getErrorMessage() {
        // Null unless validation set a message.
        return errorMessage;
    }

    /**
     * Sets the errorMessage property
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
// end class PdxValidateSubSet
