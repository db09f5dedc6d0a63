package com.pelravo.android.dailyword;

import com.pelravo.android.BaseActivity;

public class WordFragment extends BaseActivity {

    public static WordFragment newInstance() {
        return new WordFragment();
    }
}
