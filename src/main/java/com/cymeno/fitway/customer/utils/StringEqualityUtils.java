/*
 * Returns true only when str1 is non-empty and equal to str2; two nulls or two empty strings give
 * false.
 */
package com.cymeno.fitway.customer.utils;

import android.text.TextUtils;

public class StringEqualityUtils {

    public static boolean isSameNonEmpty(String str1, String str2){
        return !TextUtils.isEmpty(str1) && str1.equals(str2);
    }
}
