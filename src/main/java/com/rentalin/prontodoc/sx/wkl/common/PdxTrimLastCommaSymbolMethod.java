package com.rentalin.prontodoc.sx.wkl.common;

/***********************************************************************
 File: PdxTrimLastCommaSymbolMethod.java
 Description: This method will remove the trailing ',' of the provided
              string and return the result string.
 Classname: com.rentalin.prontodoc.sx.wkl.common.PdxTrimLastCommaSymbolMethod
 ************************************************************************/
public class PdxTrimLastCommaSymbolMethod {

    /**
     * The string of which the last character is a comma
     */
    private String src;

    /**
     * The return result is the src with its last comma removed.
     */
    private String retrunResult;

    /**
     * Holds the source string and the result; no trimming happens in this class.
     */
    public PdxTrimLastCommaSymbolMethod(){

    }

    /**
     * Gets the src property
     */
    public String getSrc() {
        return src;
    }

    /**
     * Sets the src property
     */
    public void setSrc(String src) {
        // The stored value is not checked for a trailing comma, null or empty.
        this.src = src;
    }

    /**
     * Gets the retrunResult property
     */
    public String getRetrunResult() {
        return retrunResult;
    }

    /**
     * Sets the retrunResult property
     */
    public void setRetrunResult(String retrunResult) {
        // The property name is spelled retrunResult, and the getter and setter follow that
        // spelling.
        this.retrunResult = retrunResult;
    }
}
// end class PdxTrimLastCommaSymbolMethod
