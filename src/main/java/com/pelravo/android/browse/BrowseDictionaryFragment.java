package com.pelravo.android.browse;

import com.pelravo.android.BaseActivity;

public class BrowseDictionaryFragment extends BaseActivity {

    public static BrowseDictionaryFragment newInstance() {
        return new BrowseDictionaryFragment();
    }
}
