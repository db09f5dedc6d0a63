/*
 * Adds a language id to a ListItem that always carries a word, since it goes through the
 * three-argument constructor.
 */
package com.pelravo.android.search.items;

/**
 * A translation row: its word and the language id that its audio is played in.
 */
public class TranslationItem extends ListItem {
    private String languageId;

    public TranslationItem(int type, String content, String word, String languageId) {
        super(type, content, word);
        this.languageId = languageId;
    }

    public String getLanguageId() {
        return languageId;
    }
}
