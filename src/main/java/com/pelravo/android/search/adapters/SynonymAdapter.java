/*
 * Lists the synonyms and antonyms of the query for the synonym layout. When both lists are null or
 * empty it shows only "No Match Found". Otherwise it shows the query, a "Synonyms" heading with
 * its words and an "Antonyms" heading with its words. A "No Match Found" row goes under whichever
 * list is null or empty. Each word row is type 1 with the word itself as its target, so a tap on
 * it goes through the base class click handling.
 */
package com.pelravo.android.search.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelravo.android.api.model.SearchResult;
import com.pelravo.android.search.BaseSearchFragment.ItemClickListener;
import com.pelravo.android.search.SearchViewHolder;
import com.pelravo.android.search.items.ListItem;
import com.pelravo.dictionary.telugu.english.R;

import java.util.ArrayList;
import java.util.List;

public class SynonymAdapter extends SearchResultAdapter<SearchViewHolder> {

    public SynonymAdapter(SearchResult searchResult, ItemClickListener listener, String query) {
        super(searchResult, listener, query);
    }

    @Override
    public List<ListItem> buildItems(SearchResult searchResult) {
        List<ListItem> items = new ArrayList<>();
        // Example: synonyms ["a"] and null antonyms give five rows: the query, "Synonyms", "a",
        // "Antonyms" and "No Match Found".
        if ((searchResult.getS() == null || searchResult.getS().isEmpty()) && (searchResult.getA() == null || searchResult.getA().isEmpty())) {
            items.add(new ListItem(0, "No Match Found"));
        } else {
            items.add(new ListItem(0, searchResult.getQ().getQuery()));


            items.add(new ListItem(0, "Synonyms"));
            if(searchResult.getS() != null) {
                if (searchResult.getS().isEmpty()) {
                    items.add(new ListItem(1, "No Match Found"));
                } else {
                    for (String synonym : searchResult.getS()) {
                        items.add(new ListItem(1, synonym, synonym));
                    }
                }
            }else {
                items.add(new ListItem(1, "No Match Found"));
            }

            items.add(new ListItem(0, "Antonyms"));
            if(searchResult.getA() != null) {
                // The loop adds nothing for an empty list, so the check after it adds the
                // placeholder, which gives the same result as the synonym branch.
                for (String antonym : searchResult.getA()) {
                    items.add(new ListItem(1, antonym, antonym));
                }
                if (searchResult.getA().isEmpty()) {
                    items.add(new ListItem(1, "No Match Found"));
                }
            }else {
                items.add(new ListItem(1, "No Match Found"));
            }

        }
        return items;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_synonym, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        // Only the base binding is needed, since these rows use just the shared text view.
        super.onBindViewHolder(holder, position);
    }
}
