package com.rentalin.prontodoc.sx.wkl.common;

import java.util.List;

/***********************************************************************
 File: PdxGetBitSignificantMethod.java
 Description: Return the values that correspond to the bits of a flag.
 Classname: com.rentalin.prontodoc.sx.wkl.common.PdxGetBitSignificantMethod
 ************************************************************************/
public class PdxGetBitSignificantMethod {

    /**
     * The flag to check.
     */
    private long inFlag;
    
    /**
     * List of the values corresponding to the bits of the specified flag.
     */
    private List<Long> returnResult;

    /**
     * Holds the input and output of one call; no logic runs here, so the caller sets inFlag, the
     * worker fills returnResult.
     */
    public PdxGetBitSignificantMethod(){

    }

    /**
     * Gets the inFlag property
     */
    public long getInFlag() {
        return inFlag;
    }

    /**
     * Sets the inFlag property
     */
    public void setInFlag(long inFlag) {
        this.inFlag = inFlag;
    }

    /**
     * Gets the returnResult property
     */
    public List<Long> getReturnResult() {
        // Null until a result is stored; the list is held and returned as given, so changes by
        // either side show in both.
        return returnResult;
    }

    /**
     * Sets the returnResult property
     */
    public void setReturnResult(List<Long> returnResult) {
        this.returnResult = returnResult;
    }
}
// end class PdxGetBitSignificantMethod
