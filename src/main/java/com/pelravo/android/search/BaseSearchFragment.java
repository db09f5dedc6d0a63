package com.pelravo.android.search;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelravo.android.DictionaryApplication;
import com.pelravo.android.api.model.SearchResult;
import com.pelravo.android.favorites.FavoritesManager;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

/**
 * A list of the search result screen. It is injected when attached and listens on the EventBus
 * while started; the host hands it each result or failure.
 */
public abstract class BaseSearchFragment extends Fragment {
    @Inject
    SearchRepository searchRepository;
    @Inject
    FavoritesManager favoritesManager;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    ItemClickListener itemClickListener;

    public abstract void showResult(SearchResult searchResult);

    public abstract void showFailure(Exception e);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((DictionaryApplication) context.getApplicationContext()).getSearchComponent().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public interface ItemClickListener {
        void onItemSelected(String word, String query, int type);
    }
}
