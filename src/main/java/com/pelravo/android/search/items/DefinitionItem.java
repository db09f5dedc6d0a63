/*
 * Adds an example, a number and synonyms to a ListItem row, all fixed once built.
 */
package com.pelravo.android.search.items;

import java.util.ArrayList;

/**
 * A numbered definition row with its examples and synonyms.
 */
public class DefinitionItem extends ListItem {
    private String example;
    private int count;
    private ArrayList<String> synonyms;

    /**
     * Leaves example and synonyms null and count at 0.
     */
    public DefinitionItem(int type, String content) {
        super(type, content);
    }

    public DefinitionItem(int type, String content, String example, int count, ArrayList<String> synonyms) {
        super(type, content);
        this.example = example;
        this.count = count;
        // The list is kept as given, not copied, so later changes to it show through getSynonyms.
        this.synonyms = synonyms;
    }

    public String getExample() {
        return example;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<String> getSynonyms() {
        return synonyms;
    }
}
