/*
 * A BaseActivity subclass whose factory only calls its no-argument constructor.
 */
package com.pelravo.android.vocabulary;

import com.pelravo.android.BaseActivity;

public class VocabularyFragment extends BaseActivity {

    public static VocabularyFragment newInstance() {
        return new VocabularyFragment();
    }
}
