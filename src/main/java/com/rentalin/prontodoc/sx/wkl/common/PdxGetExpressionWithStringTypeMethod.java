package com.rentalin.prontodoc.sx.wkl.common;

/**
 This method is used by an auto sql generation routine and should not be used in the UI code.
 The expression returned uses the provided fieldname and a provided keyword and is
 based on a given string data type.
*/
public class PdxGetExpressionWithStringTypeMethod {
    /**
     * Same shape as the object string variant: three inputs and one output, all null until set.
     */
    private String inArg;
    private String inKeyword;
    private String inFieldName;
    private String returnResult;

    public String getInArg() {
        return inArg;
    }

    public void setInArg(String inArg) {
        this.inArg = inArg;
    }

    public String getInKeyword() {
        return inKeyword;
    }

    public void setInKeyword(String inKeyword) {
        this.inKeyword = inKeyword;
    }

    public String getInFieldName() {
        return inFieldName;
    }

    public void setInFieldName(String inFieldName) {
        this.inFieldName = inFieldName;
    }

    public String getReturnResult() {
        // Null until the generation routine stores a result.
        return returnResult;
    }

    public void setReturnResult(String returnResult) {
        this.returnResult = returnResult;
    }
}
