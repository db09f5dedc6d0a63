/*
 * Keeps a result row's views for a RecyclerView adapter, finding the content TextView once when
 * the holder is built.
 */
package com.pelravo.android.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelravo.android.search.items.ListItem;
import com.pelravo.dictionary.telugu.english.R;

/**
 * A row of a search result list: the whole row takes the taps, its content view the text.
 */
public class SearchViewHolder extends RecyclerView.ViewHolder {
    /**
     * Not set here; it stays null until assigned from outside.
     */
    public ListItem item;
    public final TextView textView;
    public final View container;

    public SearchViewHolder(View view) {
        super(view);
        container = view;
        textView = view.findViewById(R.id.content);
    }
}
