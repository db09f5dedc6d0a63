package com.pelravo.android.audiorecording;

import com.pelravo.android.BaseActivity;

public class ContributeFragment extends BaseActivity {

    public static ContributeFragment newInstance() {
        return new ContributeFragment();
    }
}
