/*
 * Holds one instance of each of nine Pdx helper classes from the common package and hands them out
 * through getter and setter pairs. Each getter builds its helper with the no-argument constructor
 * the first time it finds the field null, stores it, and returns that same object on later calls,
 * so everything using one wrapper shares the same helpers. A setter replaces the held object, and
 * passing null makes the next getter call build a fresh default one. No getter depends on another,
 * so they may be called in any order.
 */
package com.rentalin.prontodoc.sx.wkl.api;

import com.rentalin.prontodoc.sx.wkl.common.PdxGetBitSignificantMethod;
import com.rentalin.prontodoc.sx.wkl.common.PdxGetExpressionWithObjectStringDataTypeMethod;
import com.rentalin.prontodoc.sx.wkl.common.PdxGetExpressionWithSpecialDateTimeFromatMethod;
import com.rentalin.prontodoc.sx.wkl.common.PdxGetExpressionWithStringTypeMethod;
import com.rentalin.prontodoc.sx.wkl.common.PdxIsExpressionDateTimeDataTypeMethod;
import com.rentalin.prontodoc.sx.wkl.common.PdxIsValidateExpressionMethod;
import com.rentalin.prontodoc.sx.wkl.common.PdxParserTagNameMethod;
import com.rentalin.prontodoc.sx.wkl.common.PdxTrimLastCommaSymbolMethod;
import com.rentalin.prontodoc.sx.wkl.common.PdxValidateSubSet;

public class CommonBizWrapper {
    /**
     * All helper fields start null, so a helper is constructed only when something first asks for
     * it, and a wrapper that uses just one helper builds only that one.
     */
    private PdxParserTagNameMethod parserTagNameMethod = null;
    private PdxGetExpressionWithObjectStringDataTypeMethod getExpressionWithObjectStringDataTypeMethod = null;
    private PdxIsExpressionDateTimeDataTypeMethod isExpressionDateTimeDataTypeMethod = null;
    private PdxIsValidateExpressionMethod isValidateExpressionMethod = null;
    private PdxGetBitSignificantMethod getBitSignificantMethod = null;
    private PdxGetExpressionWithSpecialDateTimeFromatMethod getExpressionWithSpecialDateTimeFromatMethod = null;
    private PdxTrimLastCommaSymbolMethod trimLastCommaSymbolMethod = null;
    private PdxValidateSubSet validateSubSet = null;
    private PdxGetExpressionWithStringTypeMethod getExpressionWithStringTypeMethod = null;

    /**
     * On a new wrapper, the first call constructs a PdxParserTagNameMethod and keeps it. A second
     * call returns the same reference rather than building another.
     */
    public PdxParserTagNameMethod getParserTagNameMethod() {
        if (parserTagNameMethod == null)
            parserTagNameMethod = new PdxParserTagNameMethod();
        return parserTagNameMethod;
    }

    /**
     * Lets a caller supply its own instance, for example one already configured. The getter then
     * returns it as is instead of constructing a default.
     */
    public void setParserTagNameMethod(PdxParserTagNameMethod parserTagNameMethod) {
        this.parserTagNameMethod = parserTagNameMethod;
    }

    /**
     * The name carries no extra get prefix, unlike getParserTagNameMethod, and it pairs with
     * setExpressionWithObjectStringDataTypeMethod, but it follows the same create-once rule.
     */
    public PdxGetExpressionWithObjectStringDataTypeMethod getExpressionWithObjectStringDataTypeMethod() {
        if (getExpressionWithObjectStringDataTypeMethod == null)
            getExpressionWithObjectStringDataTypeMethod = new PdxGetExpressionWithObjectStringDataTypeMethod();
        return getExpressionWithObjectStringDataTypeMethod;
    }

    /**
     * Replacing the helper here affects every later caller of the getter on this wrapper, since
     * they all read the same field.
     */
    public void setExpressionWithObjectStringDataTypeMethod(PdxGetExpressionWithObjectStringDataTypeMethod getExpressionWithObjectStringDataTypeMethod) {
        this.getExpressionWithObjectStringDataTypeMethod = getExpressionWithObjectStringDataTypeMethod;
    }

    /**
     * Built on the first read that finds null. Every call after that returns the stored object.
     */
    public PdxIsExpressionDateTimeDataTypeMethod getIsExpressionDateTimeDataTypeMethod() {
        if (isExpressionDateTimeDataTypeMethod == null)
            isExpressionDateTimeDataTypeMethod = new PdxIsExpressionDateTimeDataTypeMethod();
        return isExpressionDateTimeDataTypeMethod;
    }

    public void setIsExpressionDateTimeDataTypeMethod(PdxIsExpressionDateTimeDataTypeMethod isExpressionDateTimeDataTypeMethod) {
        this.isExpressionDateTimeDataTypeMethod = isExpressionDateTimeDataTypeMethod;
    }

    /**
     * Follows the same lazy rule as the other getters and returns one shared
     * PdxIsValidateExpressionMethod per wrapper.
     */
    public PdxIsValidateExpressionMethod getIsValidateExpressionMethod() {
        if (isValidateExpressionMethod == null)
            isValidateExpressionMethod = new PdxIsValidateExpressionMethod();
        return isValidateExpressionMethod;
    }

    public void setIsValidateExpressionMethod(PdxIsValidateExpressionMethod isValidateExpressionMethod) {
        this.isValidateExpressionMethod = isValidateExpressionMethod;
    }

    /**
     * The method and the field share the name getBitSignificantMethod. The matching setter is
     * setBitSignificantMethod.
     */
    public PdxGetBitSignificantMethod getBitSignificantMethod() {
        if (getBitSignificantMethod == null)
            getBitSignificantMethod = new PdxGetBitSignificantMethod();
        return getBitSignificantMethod;
    }

    public void setBitSignificantMethod(PdxGetBitSignificantMethod getBitSignificantMethod) {
        this.getBitSignificantMethod = getBitSignificantMethod;
    }

    /**
     * Creates the helper on the first null read and reuses it afterwards. Its setter is
     * setExpressionWithSpecialDateTimeFromatMethod.
     */
    public PdxGetExpressionWithSpecialDateTimeFromatMethod getExpressionWithSpecialDateTimeFromatMethod() {
        if (getExpressionWithSpecialDateTimeFromatMethod == null)
            getExpressionWithSpecialDateTimeFromatMethod = new PdxGetExpressionWithSpecialDateTimeFromatMethod();
        return getExpressionWithSpecialDateTimeFromatMethod;
    }

    public void setExpressionWithSpecialDateTimeFromatMethod(PdxGetExpressionWithSpecialDateTimeFromatMethod getExpressionWithSpecialDateTimeFromatMethod) {
        this.getExpressionWithSpecialDateTimeFromatMethod = getExpressionWithSpecialDateTimeFromatMethod;
    }

    /**
     * Returns the stored helper, creating it first only when nothing has been stored or null was
     * set.
     */
    public PdxTrimLastCommaSymbolMethod getTrimLastCommaSymbolMethod() {
        if (trimLastCommaSymbolMethod == null)
            trimLastCommaSymbolMethod = new PdxTrimLastCommaSymbolMethod();
        return trimLastCommaSymbolMethod;
    }

    public void setTrimLastCommaSymbolMethod(PdxTrimLastCommaSymbolMethod trimLastCommaSymbolMethod) {
        this.trimLastCommaSymbolMethod = trimLastCommaSymbolMethod;
    }

    /**
     * Applies the same create-once rule to the PdxValidateSubSet helper.
     */
    public PdxValidateSubSet getValidateSubSet() {
        if (validateSubSet == null)
            validateSubSet = new PdxValidateSubSet();
        return validateSubSet;
    }

    public void setValidateSubSet(PdxValidateSubSet validateSubSet) {
        this.validateSubSet = validateSubSet;
    }

    /**
     * Paired with setExpressionWithStringTypeMethod. A null field is filled with a new default
     * helper before it is returned.
     */
    public PdxGetExpressionWithStringTypeMethod getExpressionWithStringTypeMethod() {
        if (getExpressionWithStringTypeMethod == null)
            getExpressionWithStringTypeMethod = new PdxGetExpressionWithStringTypeMethod();
        return getExpressionWithStringTypeMethod;
    }

    public void setExpressionWithStringTypeMethod(PdxGetExpressionWithStringTypeMethod getExpressionWithStringTypeMethod) {
        this.getExpressionWithStringTypeMethod = getExpressionWithStringTypeMethod;
    }
}
