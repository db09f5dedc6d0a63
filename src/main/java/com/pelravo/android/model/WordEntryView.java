/*
 * A list item type whose three constructors pass a view type, a data string and, optionally, a
 * url, a meaning and a light flag straight to ListItem.
 */
package com.pelravo.android.model;

import com.pelravo.android.search.items.ListItem;

public class WordEntryView extends ListItem {

    public WordEntryView(int viewType, String data) {
        super(viewType, data);
    }

    public WordEntryView(int viewType, String data, boolean light) {
        super(viewType, data, light);
    }

    public WordEntryView(int viewType, String data, String url, String meaning, boolean light) {
        super(viewType, data, url, meaning, light);
    }
}
