/*
 * Turns the match lists of a search result into rows for the matches layout. It shows a header
 * with the query, then, for each match group, a part-of-speech row followed by one clickable row
 * per match. A lone group with no match list yields a single message row instead. getItemViewType
 * returns each row's type, so RecyclerView keeps separate holder pools for headers, part-of-speech
 * rows and matches, though all inflate the same layout.
 */
package com.pelravo.android.search.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelravo.android.api.model.Match;
import com.pelravo.android.api.model.MatchResult;
import com.pelravo.android.api.model.SearchResult;
import com.pelravo.android.search.BaseSearchFragment.ItemClickListener;
import com.pelravo.android.search.SearchViewHolder;
import com.pelravo.android.search.items.ListItem;
import com.pelravo.dictionary.telugu.english.R;

import java.util.ArrayList;
import java.util.List;

public class MatchAdapter extends SearchResultAdapter<SearchViewHolder> {

    public MatchAdapter(SearchResult searchResult, ItemClickListener listener, String query) {
        super(searchResult, listener, query);
    }

    @Override
    public List<ListItem> buildItems(SearchResult searchResult) {
        ArrayList<MatchResult> matchResults = searchResult.getM();
        List<ListItem> items = new ArrayList<>();
        if (matchResults != null && matchResults.size() > 0) {
            // A list of exactly one group whose match list is null takes the network message path;
            // any other shape builds the normal rows.
            if (matchResults.size() == 1 && matchResults.get(0).getM() == null) {
                items.add(new ListItem(0, "Network connection required to load more matches."));
            }else{
                items.add(new ListItem(0, searchResult.getQ().getQuery()));
                for (MatchResult matchResult : matchResults) {

                    items.add(new ListItem(2, matchResult.getPos()));
                    if (matchResult.getM() != null && matchResult.getM().size() > 0){
                        for (Match match : matchResult.getM()){
                            // Row text joins getS and getT with " : ", so "a" and "b" show "a :
                            // b"; getS alone becomes the row's word, which the base class hands to
                            // the listener on a tap.
                            items.add(new ListItem(1,
                                    match.getS() + " : " + match.getT(),
                                    match.getS()
                            ));
                        }
                    }
                }
            }
        } else
            items.add(new ListItem(0, "No Match Found"));
        return items;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_matches, parent, false);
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
}
