package com.pelravo.android.api.model;

import java.util.ArrayList;

/**
 * A pronunciation: its spellings and the id of its locale, such as en-GB.
 */
public class Pronunciation {
    private ArrayList<String> ps;
    private String id;

    public ArrayList<String> getPs() {
        return ps;
    }

    public String getId() {
        return id;
    }
}
