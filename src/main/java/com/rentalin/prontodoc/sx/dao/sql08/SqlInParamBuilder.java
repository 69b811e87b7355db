/*
 * Turns an array of values into a comma-separated list of SQL literals that can be placed in
 * statement text, choosing the format from the column's SQLTypeName. buildParam rejects null or
 * empty arrays and unsupported types, then hands the array to one builder. Numbers are checked
 * with BigDecimal and written bare. Strings, bits and identifiers are single-quoted with any
 * embedded quotes doubled. Dates are first formatted by Utility and then go through the string
 * path, and binary values are converted by Utility.
 */
package com.rentalin.prontodoc.sx.dao.sql08;

import com.rentalin.prontodoc.sx.core.SQLTypeName;
import com.rentalin.prontodoc.sx.utils.Utility;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Date;

public class SqlInParamBuilder {

    /**
     * Example: values {1, 2.5} with type INT give "1, 2.5", and {"a", "b"} with NVARCHAR give
     * "'a', 'b'". Any type not listed throws IllegalArgumentException.
     */
    public static String buildParam(Object[] values, SQLTypeName type){
        if(values == null || values.length == 0){
            throw new IllegalArgumentException("Value is null or empty.");
        }
        switch (type){
            case TINYINT:
            case SMALLINT:
            case INT:
            case BIGINT:
            case FLOAT:
            case DECIMAL:
            case NUMERIC:
            case SMALLMONEY:
            case MONEY:
                return buildNumberParam(values);
            // BIT values are emitted as quoted strings, not bare numbers.
            case BIT:
            case CHAR:
            case NCHAR:
            case NVARCHAR:
            case VARCHAR: case UNIQUEIDENTIFIER:
                return buildStringParam(values);
            case BINARY:
                return buildBinaryParam(values);
            case SMALLDATETIME: case DATETIME:
                return buildDateTimeParam(values);
            default:
                throw new IllegalArgumentException("Type not supported.");
        }
    }

    private static String buildNumberParam(Object[] values){
        int count = values.length;
        StringBuilder sb = new StringBuilder();

        // The first element is written without a separator and each later one gets a ", " prefix,
        // so there is no trailing comma.
        sb.append(toNumberLiteral(values[0]));
        for(int i = 1;i < count;i++) {
            sb.append(new StringBuilder(", ").append(toNumberLiteral(values[i])).toString());
        }

        return sb.toString();
    }

    /**
     * The BigDecimal parse only validates the value, and the original text is returned unchanged,
     * so "1e3" passes and stays "1e3". A null element fails on toString with a
     * NullPointerException.
     */
    private static String toNumberLiteral(Object value){
        String text = value.toString();
        try {
            new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Value is not a number.", e);
        }
        return text;
    }

    private static String buildBinaryParam(Object[] values){
        int count = values.length;
        StringBuilder sb = new StringBuilder();

        // Every element is cast to byte[], so any other element type throws ClassCastException.
        sb.append(Utility.convertByteArrayToBinaryString((byte[]) values[0]));
        for(int i = 1;i < count;i++) {
            sb.append(new StringBuilder(", ").append(Utility.convertByteArrayToBinaryString((byte[])values[i])).toString());
        }

        return sb.toString();
    }

    /**
     * Formats each date and builds a quoted list from the results.
     */
    private static String buildDateTimeParam(Object[] values){
        String[] strArr = new String[values.length];
        for(int i = 0;i < values.length;i++) {
                // Every element is cast to Date. Passing the formatted strings to buildStringParam
                // is what quotes and escapes them.
                strArr[i] = Utility.convertDateTimeToSpecialFormat((Date) values[i]);
        }
        return buildStringParam(strArr);
    }

    /**
     * Builds a comma separated list of single-quoted SQL string literals.
     */
    private static String buildStringParam(Object[] values){
        int count = values.length;
        StringBuilder sb = new StringBuilder();

        // Embedded single quotes are doubled to keep each value a single literal
        sb.append(MessageFormat.format("''{0}''", values[0].toString().replace("'", "''")));
        for(int i = 1;i < count;i++) {
            sb.append(MessageFormat.format(", ''{0}''", values[i].toString().replace("'", "''")));
        }

        return sb.toString();
    }
}
