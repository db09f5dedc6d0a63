package com.pelravo.android.api.model;

import java.util.ArrayList;

/**
 * A definition with its examples and synonyms.
 */
public class Definition {
    private String d;
    private ArrayList<String> e;
    private ArrayList<String> w;

    public String getD() {
        return d;
    }

    /**
     * The examples, one a line; empty when there are none.
     */
    public String getExamplesAsString() {
        return e == null ? "" : String.join("\n", e);
    }

    public ArrayList<String> getW() {
        return w;
    }
}
