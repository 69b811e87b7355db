package com.rentalin.prontodoc.sx.utils;

import com.rentalin.prontodoc.sx.expression.utils.StringUtility;

public class StringUtils {

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isNullOrWhiteSpace(String value) {
        // trim drops every character up to U+0020, control characters included.
        return StringUtility.isNullOrEmpty(value) || value.trim().isEmpty();
    }

    /**
     * Removes every leading and trailing occurrence of trimChar.
     */
    public static String Trim(String value, char trimChar) {
        // Trim("--a-b--", '-') gives "a-b", and text made only of trimChar gives "". A null value
        // throws.
        int start = 0;
        int end = value.length();
        while (start < end && value.charAt(start) == trimChar)
            start++;
        while (end > start && value.charAt(end - 1) == trimChar)
            end--;
        return value.substring(start, end);
    }
}
