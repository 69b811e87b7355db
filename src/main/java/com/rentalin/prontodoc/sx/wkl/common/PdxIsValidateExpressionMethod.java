package com.rentalin.prontodoc.sx.wkl.common;

/**
 Before using the generated String that represents an expression we should make sure it will compile in the sql.
 For example we set a text string to compare to a number field type.  The UI should issue this method to
 validate the expression before saving it to the database.
 */
public class PdxIsValidateExpressionMethod {

    /**
     The expression to test
     */
    private String inExpression;

    /**
     The field name the expression applies to
     */
    private String inFieldName;

    /**
     true or false if valid expression
     */
    private boolean returnResult;

    /**
     * The UI sets the expression and field name, then reads returnResult after the check has run.
     */
    public PdxIsValidateExpressionMethod() {
    }

    public String getInExpression() {
        return inExpression;
    }

    public void setInExpression(String inExpression) {
        this.inExpression = inExpression;
    }

    public String getInFieldName() {
        return inFieldName;
    }

    public void setInFieldName(String inFieldName) {
        this.inFieldName = inFieldName;
    }

    /**
     * Defaults to false, so a holder that was never checked reads as invalid.
     */
    public boolean isReturnResult() {
        return returnResult;
    }

    public void setReturnResult(boolean returnResult) {
        this.returnResult = returnResult;
    }
}
