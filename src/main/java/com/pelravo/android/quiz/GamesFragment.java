package com.pelravo.android.quiz;

import com.pelravo.android.BaseActivity;

public class GamesFragment extends BaseActivity {

    public static GamesFragment newInstance() {
        return new GamesFragment();
    }
}
