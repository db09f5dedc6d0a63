package com.pelravo.android;

import androidx.fragment.app.Fragment;

/**
 * Base of the main screen's fragments.
 */
public class BaseActivity extends Fragment {
}
