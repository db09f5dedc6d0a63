/*
 * Shared base for the search result adapters. Each subclass turns a SearchResult into a flat list
 * of ListItems, built once in the constructor. This class binds each item's text into the holder's
 * text view. Row type drives the styling: type 0 is a large primary-colored heading and type 2 an
 * italic primary-colored subheading. Any other type is body text whose container reports the
 * item's word and the query to the listener on a tap.
 */
package com.pelravo.android.search.adapters;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelravo.android.api.model.SearchResult;
import com.pelravo.android.search.BaseSearchFragment.ItemClickListener;
import com.pelravo.android.search.SearchViewHolder;
import com.pelravo.android.search.items.ListItem;
import com.pelravo.android.util.FontUtils;
import com.pelravo.dictionary.telugu.english.R;

import java.util.List;

public abstract class SearchResultAdapter<T extends SearchViewHolder> extends RecyclerView.Adapter<T> {
    /**
     * Fixed at construction; nothing here rebuilds it, so a new result needs a new adapter.
     */
    public List<ListItem> items;

    public ItemClickListener listener;
    boolean showLanguageTags;
    private String query;

    public SearchResultAdapter(SearchResult searchResult, ItemClickListener listener, String query) {
        // buildItems runs inside this constructor, before any subclass field initializers or
        // constructor body, so an override can rely only on its argument and on fields this class
        // sets before the call.
        this.items = buildItems(searchResult);
        this.listener = listener;
        this.query = query;
    }

    public SearchResultAdapter(SearchResult searchResult, ItemClickListener listener, String query, boolean showLanguageTags) {
        // Set before buildItems so an override can read it; the three-argument constructor leaves
        // it false.
        this.showLanguageTags = showLanguageTags;
        this.items = buildItems(searchResult);
        this.listener = listener;
        this.query = query;
    }

    public abstract List<ListItem> buildItems(SearchResult searchResult);

    @Override
    public void onBindViewHolder(T holder, int position) {
        final ListItem item = items.get(position);
        holder.item = item;
        TextView view = holder.textView;
        // Rows with null or empty content hide the text view and skip styling and the click
        // listener; subclass binding still runs after this returns.
        if (TextUtils.isEmpty(item.getContent())) {
            view.setVisibility(View.GONE);
            return;
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(item.getContent());
            if (item.getType() == 0) {
                view.setTextColor(holder.container.getResources().getColor(R.color.colorPrimary));
                view.setTextSize(25f);
            } else if (item.getType() == 2) {
                view.setTextColor(holder.container.getResources().getColor(R.color.colorPrimary));
                view.setTypeface(null, Typeface.ITALIC);
                view.setTextSize(20f);
            } else {
                view.setTextColor(holder.container.getResources().getColor(R.color.bodyText));
                view.setTypeface(FontUtils.getRegularTypeface(holder.textView.getContext()));
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Notify the listener that an item has been selected.
                        if (null != listener) {
                            // Every row passes 0 as the third argument.
                            listener.onItemSelected(item.getWord(), query, 0);
                        }
                    }
                });
            }
        }
    }
}
