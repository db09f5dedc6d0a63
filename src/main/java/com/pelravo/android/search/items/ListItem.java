/*
 * Holds a row's type, shown text and optional word, all set at construction and read through
 * getters.
 */
package com.pelravo.android.search.items;

/**
 * A row of a search result list. Types 0 and 2 are headings; other types are body rows whose word
 * is passed on when tapped.
 */
public class ListItem {
    private int type;
    private String content;
    private String word;

    public ListItem(int type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * Only this constructor sets word; rows built otherwise have a null word, which
     * SearchResultActivity treats as nothing to search.
     */
    public ListItem(int type, String content, String word) {
        this(type, content);
        this.word = word;
    }

    public ListItem(int type, String content, boolean light) {
        this(type, content);
    }

    public ListItem(int type, String content, String url, String meaning, boolean light) {
        this(type, content);
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getWord() {
        return word;
    }
}
