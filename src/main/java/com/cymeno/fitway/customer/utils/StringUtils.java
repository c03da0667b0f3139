/*
 * Blank checks for strings, optionally treating the text "null" as blank.
 */
package com.cymeno.fitway.customer.utils;

public class StringUtils {

    public static boolean isBlank(String stringValue){
        return isBlankOrNullLiteral(stringValue, false);
    }

    public static boolean isBlankOrNullLiteral(String stringValue, boolean checkNullLiteral){
        // For example, "  " is blank, while "null" is blank only when checkNullLiteral is true.
        return stringValue == null || stringValue.trim().isEmpty() || (checkNullLiteral && stringValue.equals("null"));
    }
}
