package com.rentalin.prontodoc.sx.core;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlElement;

/**
 * Numeric type length in precision and scale. Both stay 0 when the no-argument constructor is
 * used.
 */
public class NumberDataTypeLength extends DataTypeLength {

	/**
	 * Total number of digits
	 */
    private int precision = 0;

	/**
	 * Number of digits right of the decimal point
	 */
    private int scale = 0;

	/**Constructor */
	public NumberDataTypeLength()
    {

    }

    /** Constructor 
     * @param precision
     * @param scale
     */
    public NumberDataTypeLength(int precision, int scale)
    {
        this.precision = precision;
        this.scale = scale;
    }

    /** Property length
     * @return [precision, scale]
     */
    @Override
    public ArrayList<Integer> getLength()
    {
        // A new list is built on each call, so a caller may change it without touching this
        // object. The order is precision then scale, e.g. (10, 2) gives [10, 2].
        ArrayList<Integer> lst = new ArrayList<Integer>();
        lst.add(precision);
        lst.add(scale);
        return lst;
    }

    /**
     * @return the precision
     */
    @XmlElement(name="Precision")
    public int getPrecision() {
        return precision;
    }

    /**
     * @param precision the precision to set
     */
    public void setPrecision(int precision) {
        this.precision = precision;
    }

    /**
     * @return the scale
     */
    @XmlElement(name="Scale")
    public int getScale() {
        return scale;
    }

    /**
     * @param scale the scale to set
     */
    public void setScale(int scale) {
        this.scale = scale;
    }
}
