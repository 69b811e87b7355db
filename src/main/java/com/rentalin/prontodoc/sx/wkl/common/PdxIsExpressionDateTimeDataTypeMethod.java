package com.rentalin.prontodoc.sx.wkl.common;

/**
 Before using a date time value in an expression we should make sure it is a date time the sql accepts.
 */
public class PdxIsExpressionDateTimeDataTypeMethod {

    /**
     The date time text to test
     */
    private String inDataTime;

    /**
     true or false if valid date time
     */
    private boolean returnResult;

    /**
     * Holds the text to test together with the answer.
     */
    public PdxIsExpressionDateTimeDataTypeMethod() {
    }

    public String getInDataTime() {
        return inDataTime;
    }

    /**
     * Setting a new text leaves returnResult as it was, so an earlier answer stays until set
     * again.
     */
    public void setInDataTime(String inDataTime) {
        this.inDataTime = inDataTime;
    }

    /**
     * Defaults to false, so a holder that was never checked reads as invalid.
     */
    public boolean isReturnResult() {
        return returnResult;
    }

    /**
     * Reads the same field as isReturnResult, so both getters must keep giving one answer.
     */
    public boolean getReturnResult() {
        return returnResult;
    }

    public void setReturnResult(boolean returnResult) {
        this.returnResult = returnResult;
    }
}
