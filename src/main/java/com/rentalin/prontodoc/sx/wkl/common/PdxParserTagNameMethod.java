package com.rentalin.prontodoc.sx.wkl.common;

/**
 This method is used by an auto sql generation routine and should not be used in the UI code.
 Use this method to parse tagname and order from WHERE clause used for decode paired fields
*/
public class PdxParserTagNameMethod {
    /**
     * Order text to be parsed; the two out fields and returnResult are only filled by the parsing
     * routine.
     */
    private String inOrder;
    private String outTagName;
    private String outOrderType;
    private boolean returnResult;

    public PdxParserTagNameMethod(){
    }

    public String getInOrder() {
        return this.inOrder;
    }

    public void setInOrder(String inOrder) {
        this.inOrder = inOrder;
    }

    public String getOutTagName() {
        return this.outTagName;
    }

    public void setOutTagName(String outTagName) {
        this.outTagName = outTagName;
    }

    public String getOutOrderType() {
        return this.outOrderType;
    }

    public void setOutOrderType(String outOrderType) {
        this.outOrderType = outOrderType;
    }

    /**
     * False by default, so the out fields should be read only after this becomes true.
     */
    public boolean getReturnResult() {
        return this.returnResult;
    }

    public void setReturnResult(boolean returnResult) {
        this.returnResult = returnResult;
    }
}
