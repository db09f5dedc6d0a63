package com.pelravo.android.api.model;

import java.util.ArrayList;

/**
 * A lemma's definitions for one part of speech.
 */
public class DefinitionResult {
    private String l;
    private String pos;
    private ArrayList<Definition> de;

    public String getL() {
        return l;
    }

    public String getPos() {
        return pos;
    }

    public ArrayList<Definition> getDe() {
        return de;
    }
}
