package com.pelravo.android.api.model;

import java.util.ArrayList;

/**
 * A search answer: the query with its status and suggestions, pronunciations, translations,
 * definitions, matches, synonyms and antonyms.
 */
public class SearchResult {
    private Query q;
    private ArrayList<Pronunciation> p;
    private ArrayList<TranslationResult> t;
    private ArrayList<LemmaDefinition> d;
    private ArrayList<MatchResult> m;
    private ArrayList<String> s;
    private ArrayList<String> a;

    public Query getQ() {
        return q;
    }

    public ArrayList<Pronunciation> getP() {
        return p;
    }

    public ArrayList<TranslationResult> getT() {
        return t;
    }

    public ArrayList<LemmaDefinition> getD() {
        return d;
    }

    public ArrayList<MatchResult> getM() {
        return m;
    }

    public ArrayList<String> getS() {
        return s;
    }

    public ArrayList<String> getA() {
        return a;
    }
}
