package com.pelravo.android.api.model;

import java.util.ArrayList;

/**
 * The translations of one part of speech.
 */
public class TranslationResult {
    private String pos;
    private ArrayList<Translation> tr;

    public String getPos() {
        return pos;
    }

    public ArrayList<Translation> getTr() {
        return tr;
    }
}
