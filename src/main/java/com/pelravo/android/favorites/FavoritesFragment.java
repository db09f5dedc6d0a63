package com.pelravo.android.favorites;

import com.pelravo.android.BaseActivity;

public class FavoritesFragment extends BaseActivity {

    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }
}
