/*
 * Checks SQL type definitions and candidate values, with no state; every method is static.
 * validateValue is the entry point: it rejects null, requires an array value to be an Object[]
 * with no null items, then picks a path by type. Number types read precision and scale from a
 * two-entry length list, approximate types read one maximum length, and all other types are
 * checked by Java class and range. Number values pass ValidateDecimalPrecisionScale and then a
 * per-type range check. Approximate values are measured as byte or string length, and
 * ValidateApproximateLength then rechecks the defined maximum through
 * ValidateApproximateMaxLength.
 */
package com.rentalin.prontodoc.sx.core;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.xml.datatype.XMLGregorianCalendar;

public class SQLDBTypeValidator {

    /**
     * Accepts precision from 1 to 38 with scale from 0 up to precision; for example (5,2) passes,
     * while (2,5) and (39,0) both fail.
     */
    public static boolean ValidateDecimalNumaricPrecisionScale(int precision, int scale) {
        // check min/max scale and precision
        if (precision <= 0 || scale < 0 || precision < scale || precision > 38)
            return false;

        return true;
    }

    public static boolean ValidateApproximateMaxLength(SQLTypeName type, int maxLength) {
        // A maximum of -1 is allowed through because the SQLDBType constructor treats it as a
        // request for the type's default length; zero and anything below -1 are rejected. The
        // upper bounds below match GetDefaultMaxLengthOfApproximateType.
        if (maxLength < -1 || maxLength == 0)
            return false;

        switch (type) {
            case BINARY:
                if (maxLength <= 8000)
                    return true;
                else
                    return false;
            case VARBINARY:
                if (maxLength <= 2147483645)
                    return true;
                else
                    return false;
            case TIMESTAMP:
                if (maxLength <= 8)
                    return true;
                else
                    return false;
            case IMAGE:
                if (maxLength <= 2147483647)
                    return true;
                else
                    return false;
            case CHAR:
                if (maxLength <= 8000)
                    return true;
                else
                    return false;
            case TEXT:
                if (maxLength <= 2147483647)
                    return true;
                else
                    return false;
            case NCHAR:
                if (maxLength <= 4000)
                    return true;
                else
                    return false;
            case NTEXT:
                if (maxLength <= 1073741823)
                    return true;
                else
                    return false;
            case NVARCHAR:
                if (maxLength <= 1073741822)
                    return true;
                else
                    return false;
            case VARCHAR:
                if (maxLength <= 2147483645)
                    return true;
                else
                    return false;
            case XML:
                if (maxLength <= 2097152)
                    return true;
                else
                    return false;
            // Non-approximate types return false here, whereas
            // GetDefaultMaxLengthOfApproximateType throws for them.
            default:
                return false;
        }
    }

    /**
     * First confirms that the defined maximum is legal for the type, then compares the measured
     * length with it; for example VARCHAR with a maximum of 10 and a current length of 12 gives
     * false.
     */
    public static boolean ValidateApproximateLength(SQLTypeName type, int definedMaxLength, int currentLength) {
        boolean isCorrect = ValidateApproximateMaxLength(type, definedMaxLength);

        if (isCorrect == false)
            return false;

        if (currentLength <= definedMaxLength)
            return true;
        else
            return false;
    }

    //when we need to check value based on the SQLType and Length, this method is used
    public static boolean validateValue(SQLTypeName type, DataTypeLength dataTypeLength, Object value, boolean isArrayType) throws Exception {
        if (value == null)
            return false;

        Object[] valueArray = null;

        // Only reference arrays qualify, so a byte[] passed with isArrayType true fails here; a
        // binary value must be passed as a single value instead.
        if (isArrayType) {
            //check value is an Object array
            if ((value instanceof Object[]) == false)
                return false;

            valueArray = (Object[]) value;

            //check everything is not null
            for (Object item : valueArray) {
                if (item == null)
                    return false;
            }
        }


        //because number items contains normal number as integer, decimal and money, the data type information is more important rather than length
        if (IsNumberType(type)) {
            if (dataTypeLength == null)
                throw new Exception("dataTypeLength is null.");

            // For number types the list holds precision at index 0 and scale at index 1. A missing
            // or wrongly sized list throws instead of returning false, which separates a bad
            // definition from a bad value.
            List<Integer> typeLengthLit = dataTypeLength.getLength();

            if (typeLengthLit == null || typeLengthLit.size() != 2)
                throw new Exception("SQLTypeName and DataTypeLength are not mapped.");

            int precision = typeLengthLit.get(0);
            int scale = typeLengthLit.get(1);

            // Arrays are checked item by item, and the first item that fails makes the whole value
            // fail.
            if (isArrayType == false)
                return ValidateNumberValue(type, precision, scale, value);

            for (Object item : valueArray) {
                if (ValidateNumberValue(type, precision, scale, item) == false)
                    return false;
            }
            return true;
        } else if (IsApproximateType(type)) { //only string or byte array types carry a length
            if (dataTypeLength == null)
                throw new Exception("dataTypeLength is null.");

            List<Integer> typeLengthLit = dataTypeLength.getLength();

            // Approximate types carry exactly one length entry, the defined maximum.
            if (typeLengthLit == null || typeLengthLit.size() != 1)
                throw new Exception("SQLTypeName and DataTypeLength are not mapped.");

            int maxLength = typeLengthLit.get(0);

            if (isArrayType == false)
                return ValidateApproximateValue(type, maxLength, value);

            for (Object item : valueArray) {
                if (ValidateApproximateValue(type, maxLength, item) == false)
                    return false;
            }

            return true;
        } else {
            // ValidateDefaultValue throws IllegalArgumentException for ARRAY and for any type it
            // does not list, so this path can throw as well as return false.
            if (isArrayType == false)
                return ValidateDefaultValue(type, value);

            for (Object item : valueArray) {
                if (ValidateDefaultValue(type, item) == false)
                    return false;
            }
            return true;
        }
    }

    /**
     * Only BigDecimal is accepted, even for MONEY; a Double or Integer value returns false.
     */
    private static boolean ValidateNumberValue(SQLTypeName type, int precision, int scale, Object value) {
        if (value == null)
            return false;

        if ((value instanceof BigDecimal) == false)
            return false;

        //check the value's precisioin and scale is lessequal than definition
        BigDecimal castValue = (BigDecimal) value;

        boolean isVerifiedPrecision = false;
        isVerifiedPrecision = ValidateDecimalPrecisionScale(castValue, precision, scale);

        if (isVerifiedPrecision == false)//check precision
            return false;

        // DECIMAL and NUMERIC only recheck the definition's own limits, since
        // ValidateDecimalPrecisionScale has already fitted the digits. The money types also demand
        // their fixed definitions and a range taken from CoreObjectConstants.
        switch (type)    //check real range
        {
            case NUMERIC:
            case DECIMAL: {

                return ValidateDecimalNumaricPrecisionScale(precision, scale);
            }
            case MONEY: {
                // MONEY must be defined exactly as (19,4), the default SQLDBType builds for it; a
                // MONEY column defined as (18,4) rejects every value.
                if (precision != 19 || scale != 4)
                    return false;
                if (castValue.compareTo(CoreObjectConstants.SqlMaxSize.MoneyMin) >= 0
                        && castValue.compareTo(CoreObjectConstants.SqlMaxSize.MoneyMax) <= 0)
                    return true;
                else
                    return false;
            }
            case SMALLMONEY: {
                if (precision != 10 || scale != 4)
                    return false;
                if (castValue.compareTo(CoreObjectConstants.SqlMaxSize.SmallMoneyMin) >= 0
                        && castValue.compareTo(CoreObjectConstants.SqlMaxSize.SmallMoneyMax) <= 0)
                    return true;
                else
                    return false;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Binary types are measured in bytes. Character types use String.length(), which counts UTF-16
     * units, so NCHAR and NVARCHAR lengths are counted in characters, not storage bytes.
     */
    private static boolean ValidateApproximateValue(SQLTypeName type, int definedMaxLength, Object value) {
        if (value == null)
            return false;

        int currentlength = 0;
        switch (type) {
            case BINARY:
            case VARBINARY:
            case TIMESTAMP:
            case IMAGE: {
                if ((value instanceof byte[]) == false)
                    return false;

                byte[] casted = (byte[]) value;

                currentlength = casted.length;
                break;
            }
            case CHAR:
            case TEXT:
            case NCHAR:
            case NTEXT:
            case NVARCHAR:
            case VARCHAR:
            case XML: {
                if ((value instanceof String) == false)
                    return false;

                String casted = (String) value;

                currentlength = casted.length();
                break;
            }
            default: {
                return false;
            }
        }

        return ValidateApproximateLength(type, definedMaxLength, currentlength);
    }

    private static boolean ValidateDefaultValue(SQLTypeName dataType, Object value) {
        if (value == null)
            return false;

        // Render arguments read from XML carry their xs:dateTime values as XMLGregorianCalendar.
        if (value instanceof XMLGregorianCalendar)
            value = ((XMLGregorianCalendar) value).toGregorianCalendar().getTime();

        switch (dataType) {
            case SMALLDATETIME: {
                if (value instanceof Date == false)
                    return false;

                Date castValue = (Date) value;

                // after and before are strict, so a value equal to either bound is rejected.
                if (castValue.after(CoreObjectConstants.SqlMaxSize.SmallDateTimeMin)
                        && castValue.before(CoreObjectConstants.SqlMaxSize.SmallDateTimeMax))
                    return true;
                else
                    return false;
            }
            case DATETIME: {
                if (value instanceof Date == false)
                    return false;

                Date castValue = (Date) value;

                if (castValue.after(CoreObjectConstants.SqlMaxSize.DateTimeMin)
                        && castValue.before(CoreObjectConstants.SqlMaxSize.DateTimeMax))
                    return true;
                else
                    return false;
            }
            case UNIQUEIDENTIFIER: {
                return value instanceof UUID;
            }
            case SQL_VARIANT: {
                //any non-null value is accepted
                return true;
            }
            case BIT: {
                return value instanceof Boolean;
            }
            // The exact boxed wrapper is required; an Integer passed for TINYINT or a Long passed
            // for INT returns false.
            case TINYINT:
                return (value instanceof Byte);
            case SMALLINT:
                return (value instanceof Short);
            case INT:
                return (value instanceof Integer);
            case BIGINT:
                return (value instanceof Long);
            case FLOAT: //float
            {
                if ((value instanceof Double) == false)
                    return false;

                double castValue = (Double) value;

                // Accepts zero and magnitudes from 2.23e-308 to 1.79E308 of either sign.
                // Subnormals such as 1e-310, infinities and NaN fail because every comparison with
                // them is false.
                if (castValue >= -1.79E308 && castValue <= -2.23e-308
                        || castValue == 0.0
                        || castValue >= 2.23e-308 && castValue <= 1.79E308)
                    return true;
                else
                    return false;
            }
            case REAL: //real
            {
                if ((value instanceof Float) == false)
                    return false;
                Float castValue = (Float) value;

                // The Float is unboxed for the range comparisons and follows the same pattern:
                // zero or a magnitude from 1.18e-38 to 3.4E38.
                if (castValue >= -3.4E38F && castValue <= -1.18e-38F
                        || castValue.floatValue() == 0.0F
                        || castValue >= 1.18e-38F && castValue <= 3.4E38F)
                    return true;
                else
                    return false;
            }
            case ARRAY: //array
            {
                // Arrays of values are handled in validateValue through isArrayType; the ARRAY
                // type itself is never accepted here.
                throw new IllegalArgumentException("Array is not supported.");
            }
            default:
                throw new IllegalArgumentException("Type is not supported.");
        }
    }

    /**
     * This is the same set of eleven types that ValidateApproximateMaxLength and
     * ValidateApproximateValue switch on.
     */
    public static boolean IsApproximateType(SQLTypeName type) {
        switch (type) {
            case BINARY:
            case VARBINARY:
            case TIMESTAMP:
            case IMAGE:
            case CHAR:
            case TEXT:
            case NCHAR:
            case NTEXT:
            case NVARCHAR:
            case VARCHAR:
            case XML:
                return true;
            default:
                return false;
        }
    }

    /**
     * These four types are the ones whose DataTypeLength holds precision and scale.
     */
    public static boolean IsNumberType(SQLTypeName type) {
        switch (type) {
            case DECIMAL:
            case NUMERIC:
            case MONEY:
            case SMALLMONEY:
                return true;
            default:
                return false;
        }
    }

    /**
     * Fits a value into (precision, scale) by checking fractional digits against scale and integer
     * digits against precision minus scale. For (5,2), 123.45 has scale 2 and 5-2=3 integer
     * digits, so it passes; 1234.5 has scale 1 and 5-1=4 integer digits, which is more than 3, so
     * it fails.
     */
    private static boolean ValidateDecimalPrecisionScale(BigDecimal value, int precision, int scale) {
        //check precision and scale
        if (precision < scale)
            return false;

        if (value.scale() > scale)
            return false;

        // BigDecimal zero reports precision 1, so a plain 0 (precision 1, scale 0) would count one
        // integer digit. Without this case a fraction-only definition such as (3,3) would reject
        // zero.
        if (value.signum() == 0 && (precision - scale) == 0)
            return true;

        if ((value.precision() - value.scale()) > precision - scale) {
            return false;
        }

        return true;
    }
}
