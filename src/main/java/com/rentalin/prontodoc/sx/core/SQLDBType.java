package com.rentalin.prontodoc.sx.core;

import javax.naming.OperationNotSupportedException;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * <h2>SQLDBType</h2>
 * <p/>
 * Describes a SQL data type: its type name, its length definition and its rank type.
 */
@XmlRootElement(name = "Server")
@XmlSeeAlso({ApproximateDataTypeLength.class, NumberDataTypeLength.class})
public class SQLDBType implements Cloneable {

    private SQLTypeName Name;

    public @XmlAttribute(name = "Name")
    SQLTypeName getName() {
        return Name;
    }

    public void setName(SQLTypeName value) {
        Name = value;
    }

    private DataTypeLength DataTypeLength;

    public @XmlElement(name = "DataTypeLength")
    DataTypeLength getDataTypeLength() {
        return DataTypeLength;
    }

    public void setDataTypeLength(DataTypeLength value) {
        DataTypeLength = value;
    }

    private SQLTypeName RankType;

    //DB rank type
    public @XmlAttribute(name = "RankType")
    SQLTypeName getRankType() {
        return RankType;
    }

    public void setRankType(SQLTypeName value) {
        RankType = value;
    }

    public SQLDBType() {

    }

    /**
     * Initialization with a type name; the DataTypeLength gets the default value of that type.
     */
    public SQLDBType(SQLTypeName name) {
        Name = name;

        if (SQLDBTypeValidator.IsApproximateType(name)) {
            int DefaultMaxLength = GetDefaultMaxLengthOfApproximateType(name);

            DataTypeLength = new ApproximateDataTypeLength(DefaultMaxLength);
        } else if (SQLDBTypeValidator.IsNumberType(name)) {
            // Only the four number types reach this switch, so each of them gets a length here; a
            // new number type added to IsNumberType without a case would leave DataTypeLength
            // null.
            switch (name) {
                case DECIMAL:
                case NUMERIC:
                    // DECIMAL and NUMERIC default to precision 38 and scale 0, so the default type
                    // holds whole numbers of up to 38 digits.
                    DataTypeLength = new NumberDataTypeLength(38, 0);
                    break;
                case SMALLMONEY:
                    // SMALLMONEY and MONEY must keep exactly these precision and scale pairs,
                    // since ValidateNumberValue rejects any other pair for these types.
                    DataTypeLength = new NumberDataTypeLength(10, 4);
                    break;
                case MONEY:
                    DataTypeLength = new NumberDataTypeLength(19, 4);
                    break;
            }
        } else {
            // All other types get a plain DataTypeLength; validateValue never reads its length for
            // them.
            DataTypeLength = new DataTypeLength();
        }
    }

    /**
     * Approximate Data Type. When it calls this constructor, given max length is validated.
     * A max length of -1 selects the default max length of the type.
     *
     * @throws OperationNotSupportedException when the type is not an approximate type
     */
    public SQLDBType(SQLTypeName name, int maxlength) throws OperationNotSupportedException {
        Name = name;

        if (SQLDBTypeValidator.IsApproximateType(name)) {
            // The validator accepts -1 as well as positive lengths up to the type's maximum; zero
            // and values below -1 fail here.
            boolean Succeeded = SQLDBTypeValidator.ValidateApproximateMaxLength(name, maxlength);

            if (Succeeded == false)
                throw new IllegalArgumentException("Value of length invalid.");

            // Validation runs before this substitution, so -1 passes the check and is then
            // replaced, e.g. VARCHAR with -1 ends up with 2147483645.
            if (maxlength == -1)
                maxlength = GetDefaultMaxLengthOfApproximateType(name);

            DataTypeLength = new ApproximateDataTypeLength(maxlength);
        } else
            throw new OperationNotSupportedException("This method is used for Approximate data types only. Not used for " + name.toString());
    }

    /**
     * Number Type(Decimal, Numeric, Money, SmallMoney). When it calls this constructor, Precision and Scale is validated.
     *
     * @throws OperationNotSupportedException when the type is not a number type
     */
    public SQLDBType(SQLTypeName name, int precision, int scale) throws OperationNotSupportedException {
        Name = name;

        if (SQLDBTypeValidator.IsNumberType(name)) {
            // Only precision and scale are checked here, not the type, so MONEY built with (20, 4)
            // is accepted here but every value is later rejected by ValidateNumberValue.
            boolean Succeeded = SQLDBTypeValidator.ValidateDecimalNumaricPrecisionScale(precision, scale);

            if (Succeeded == false)
                throw new IllegalArgumentException("Value of Precision and Scale invalid.");

            DataTypeLength = new NumberDataTypeLength(precision, scale);
        } else
            throw new OperationNotSupportedException("This constructor is used only for DECIMAL and NUMARIC. Not used for " + name.toString());
    }

    /**
     * Clones this type together with its DataTypeLength
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the fields shallowly; the enum fields can stay shared, but
        // DataTypeLength is mutable and is cloned on its own below.
        SQLDBType cloned = (SQLDBType) super.clone();

        if (DataTypeLength != null) {
            try {
                cloned.DataTypeLength = (DataTypeLength) DataTypeLength.clone();
            } catch (CloneNotSupportedException e) {
                // A failed inner clone is only printed, and the copy then still shares the
                // original's DataTypeLength instance.
                e.printStackTrace();
            }
        }
        return cloned;
    }

    /**
     * @param approximateType When SQL type is approximate type such as character, binary, text, image and so on., This method
     *                        returns the maximum length of the type
     * @return maximum length of the parameter SQL type
     */
    public static int GetDefaultMaxLengthOfApproximateType(SQLTypeName approximateType) {
        /*
         *
         * Approximate Data Type Length
         *
		BINARY,2,8000
		VARBINARY,2,2147483645
		TIMESTAMP , 2, 8
		IMAGE, 2, 2147483647
		CHAR , 2, 8000
		TEXT, 2, 2147483647
		NCHAR , 2, 4000
		NTEXT, 2, 1073741823
		NVARCHAR , 2, 1073741822
		VARCHAR , 2, 2147483645
		XML, 1, 2097152
		 *
		 * */
        int ApproximateLength = 0;

        // These defaults match the upper bounds in
        // SQLDBTypeValidator.ValidateApproximateMaxLength; change both together so a default
        // length always validates.
        switch (approximateType) {
            case BINARY:
                ApproximateLength = 8000;
                break;
            case VARBINARY:
                ApproximateLength = 2147483645;
                break;
            case TIMESTAMP:
                ApproximateLength = 8;
                break;
            case IMAGE:
                ApproximateLength = 2147483647;
                break;
            case CHAR:
                ApproximateLength = 8000;
                break;
            case TEXT:
                ApproximateLength = 2147483647;
                break;
            case NCHAR:
                ApproximateLength = 4000;
                break;
            case NTEXT:
                ApproximateLength = 1073741823;
                break;
            case NVARCHAR:
                ApproximateLength = 1073741822;
                break;
            case VARCHAR:
                ApproximateLength = 2147483645;
                break;
            case XML:
                ApproximateLength = 2097152;
                break;
            default:
                // Reached for any type outside IsApproximateType, so callers must check that
                // first.
                throw new IllegalArgumentException("Support Approximate type only. Not support " + approximateType.toString());
        }

        return ApproximateLength;
    }
}
