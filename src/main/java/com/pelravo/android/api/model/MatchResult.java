package com.pelravo.android.api.model;

import java.util.ArrayList;

/**
 * The matches of one part of speech.
 */
public class MatchResult {
    private String pos;
    private ArrayList<Match> m;

    public String getPos() {
        return pos;
    }

    public ArrayList<Match> getM() {
        return m;
    }
}
