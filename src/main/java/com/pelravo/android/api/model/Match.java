package com.pelravo.android.api.model;

/**
 * A phrase that holds the word, with its translation.
 */
public class Match {
    private String s;
    private String t;

    public String getS() {
        return s;
    }

    public String getT() {
        return t;
    }
}
