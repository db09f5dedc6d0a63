/*
 * A dialog fragment built around the given search result: its message is the searched query, and
 * its only button, OK, has no listener, so it just closes the dialog.
 */
package com.pelravo.android.vocabulary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.pelravo.android.api.model.SearchResult;
import com.pelravo.dictionary.telugu.english.R;

/**
 * Offers to add the searched word to the user's vocabulary.
 */
public class AddToVocabularyDialog extends DialogFragment {
    private final SearchResult searchResult;

    public AddToVocabularyDialog(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The result must be non-null and getQ must return non-null, since both are read here
        // without checks.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.add_to_vocabulary)
                .setMessage(searchResult.getQ().getQuery())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
