package com.pelravo.android.history;

import com.pelravo.android.BaseActivity;

public class HistoryFragment extends BaseActivity {

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }
}
