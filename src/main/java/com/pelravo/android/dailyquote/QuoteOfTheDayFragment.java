package com.pelravo.android.dailyquote;

import com.pelravo.android.BaseActivity;

public class QuoteOfTheDayFragment extends BaseActivity {

    public static QuoteOfTheDayFragment newInstance() {
        return new QuoteOfTheDayFragment();
    }
}
