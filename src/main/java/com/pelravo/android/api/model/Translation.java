package com.pelravo.android.api.model;

/**
 * A translation with its transliteration and language id.
 */
public class Translation {
    private String tr;
    private String tl;
    private String id;

    public String getTr() {
        return tr;
    }

    public String getTl() {
        return tl;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return tr;
    }
}
