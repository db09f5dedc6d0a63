/*
 * Shows the synonyms of the current search in a list, rendered from the inherited search
 * repository when the view is created. A stored failure gives an empty list, a null result shows
 * the progress bar, and any other result builds a new synonym adapter. The language comes from the
 * fragment arguments and can be replaced by event-bus updates, which only affect adapters built
 * afterwards. The host must implement ItemClickListener, which the adapter receives for item
 * clicks.
 */
package com.pelravo.android.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelravo.android.api.model.SearchResult;
import com.pelravo.android.search.adapters.SynonymAdapter;
import com.pelravo.dictionary.telugu.english.R;

import org.greenrobot.eventbus.Subscribe;

public class SynonymListFragment extends BaseSearchFragment {

    private String language;

    /**
     * Stores the language under "whichLanguage"; onCreate falls back to "te" when the key is
     * missing.
     */
    public static SynonymListFragment newInstance(String language) {
        SynonymListFragment fragment = new SynonymListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("whichLanguage", language);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(
                R.layout.fragment_synonym_list,
                container,
                false
        );
        recyclerView = view.findViewById(R.id.list);
        progressBar = view.findViewById(R.id.search_progress);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The failure is checked first, so it wins over any result that is also present.
        if (searchRepository.getFailure() == null) {
            showResult(searchRepository.getSearchResult());
        } else {
            showFailure(searchRepository.getFailure());
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            language = arguments.getString(
                    "whichLanguage",
                    "te"
            );
        }
    }

    @Subscribe
    public void onLanguageChanged(String language) {
        this.language = language;
    }

    @Override
    public void showFailure(Exception e) {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // An empty SearchResult clears earlier synonyms while the list stays visible.
        recyclerView.setAdapter(new SynonymAdapter(new SearchResult(), itemClickListener, language));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ItemClickListener) {
            itemClickListener = (ItemClickListener) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement OnListFragmentInteractionListener"
            );
        }
    }

    @Override
    public void showResult(SearchResult searchResult) {
        if (recyclerView != null && searchResult != null) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.invalidate();
            recyclerView.setAdapter(new SynonymAdapter(searchResult, itemClickListener, language));
            return;
        }
        // Without a list view or a result, the search is treated as still running and the progress
        // bar is shown.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
