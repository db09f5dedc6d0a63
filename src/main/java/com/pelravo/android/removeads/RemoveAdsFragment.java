package com.pelravo.android.removeads;

import com.pelravo.android.BaseActivity;

public class RemoveAdsFragment extends BaseActivity {

    public static RemoveAdsFragment newInstance() {
        return new RemoveAdsFragment();
    }
}
