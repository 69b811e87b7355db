package com.rentalin.prontodoc.sx.core;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlElement;

public class ApproximateDataTypeLength extends DataTypeLength {

	/**
	 * Field length
	 */
    private int length = 0;

	/**Constructor */
	public ApproximateDataTypeLength()
    {

    }

    /** Constructor 
     * @param length
     */
    public ApproximateDataTypeLength(int length)
    {
        // No range check is made here; zero and negative values are stored as given.
        this.length = length;
    }

    /** Property length
     * @return
     */
    @Override
    public ArrayList<Integer> getLength()
    {
        // Returns a new single-element list on every call, so callers may modify it without
        // affecting the stored length.
        ArrayList<Integer> lst = new ArrayList<Integer>();
        lst.add(length);
        return lst;
    }

    
    /**
     * @return the length
     */
    @XmlElement(name="Length")
    public int getLengthValue() {
        return length;
    }

    /**
     * @param length the length to set
     */
    public void setLengthValue(int length) {
        this.length = length;
    }
}
