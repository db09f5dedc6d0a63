/*
 * For example, null and " \n " both count as blank, while " a " does not.
 */
package com.pelravo.android.util;

public class StringUtils {

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
