package com.pelravo.android.api.model;

import java.util.ArrayList;

/**
 * The definitions of one lemma.
 */
public class LemmaDefinition {
    private ArrayList<DefinitionResult> def;

    public ArrayList<DefinitionResult> getDef() {
        return def;
    }
}
