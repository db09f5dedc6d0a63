package com.pelravo.android;

import android.content.Context;
import android.widget.TextView;

import com.pelravo.android.util.FontUtils;

/**
 * A TextView in the app's regular typeface, which shows Telugu as well as English.
 */
public class IndicTextView extends TextView {
    public IndicTextView(Context context) {
        super(context);
        setTypeface(FontUtils.getRegularTypeface(context));
    }
}
