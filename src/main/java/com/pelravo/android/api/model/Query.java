package com.pelravo.android.api.model;

import java.util.ArrayList;

/**
 * The searched word. Status 1 is an exact match; status 2 has only suggestions.
 */
public class Query {
    private String query;
    private int status;
    private ArrayList<String> suggestions;

    public String getQuery() {
        return query;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<String> getSuggestions() {
        return suggestions;
    }
}
