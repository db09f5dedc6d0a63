/*
 * Always returns the platform default typeface, whatever context is passed.
 */
package com.pelravo.android.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

    public static Typeface getRegularTypeface(Context context) {
        return Typeface.DEFAULT;
    }
}
