/*
 * Takes a word from its intent, has the shared SearchRepository search it, and shows the answer in
 * a meaning fragment and a synonym fragment. Answers and failures arrive as main-thread EventBus
 * events; each is stored in the repository first and then handed to both fragments by showResult.
 * Row taps, suggestions and a language change all go back through search.
 */
package com.pelravo.android.search;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelravo.android.Callback;
import com.pelravo.android.DictionaryApplication;
import com.pelravo.android.api.model.SearchResult;
import com.pelravo.android.search.exception.FailedToSearchException;
import com.pelravo.android.util.CommonUtils;
import com.pelravo.dictionary.telugu.english.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * Searches the word it is sent and shows its meanings and synonyms. A tapped row or suggestion is
 * searched in turn.
 */
public class SearchResultActivity extends AppCompatActivity
        implements BaseSearchFragment.ItemClickListener, Callback<String> {
    private static final int LIBRARY_VERSION = 1;
    private static final String APP_VERSION = "1.0";
    private static final int PLATFORM_ANDROID = 1;

    /**
     * Filled by the inject call in onCreate and null until then.
     */
    @Inject
    SearchRepository searchRepository;
    @Inject
    SharedPreferences preferences;
    private MeaningListFragment meaningFragment;
    private SynonymListFragment synonymFragment;
    /**
     * The word this screen shows, set only by search; onStart compares it with the repository's
     * query to tell whether another screen searched in between.
     */
    private String query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DictionaryApplication) getApplication()).getSearchComponent().inject(this);
        setContentView(R.layout.activity_search_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // Copied text ("cts") comes as an array of words, every other search as one query.
        String query = "cts".equals(intent.getStringExtra("src"))
                ? CommonUtils.joinWithSpaces(intent.getStringArrayExtra("search_word")).trim()
                : intent.getStringExtra("query");
        // With no language in the intent, the repository's stored language is used, and both
        // fragments are built for it.
        String language = intent.getStringExtra("whichLanguage");
        if (language == null) {
            language = searchRepository.getLanguage();
        }
        EventBus.getDefault().register(this);
        // Both fragments are still null here, so this call only sets the title and starts the
        // request.
        search(query);
        meaningFragment = MeaningListFragment.newInstance(language);
        synonymFragment = SynonymListFragment.newInstance(language);
        getFragmentManager().beginTransaction()
                .add(R.id.meaning_container, meaningFragment)
                .add(R.id.synonym_container, synonymFragment)
                .commit();
    }

    /**
     * Listens on the bus only while started, so a screen stopped beneath another keeps its word.
     * onCreate registers first, before its own search, so that no early answer is missed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, and onCreate has already
        // registered before the first onStart.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Another screen may have searched meanwhile: the repository holds this screen's word again.
        if (!TextUtils.equals(query, searchRepository.getQuery())) search(query);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The stored failure is cleared before the request so that showResult, called right after,
     * does not show the previous word's error.
     */
    private void search(String query) {
        this.query = query;
        setTitle(query);
        searchRepository.setFailure(null);
        searchRepository.search(query, "", LIBRARY_VERSION, APP_VERSION, PLATFORM_ANDROID);
        // The fragments show their spinners until the answer comes.
        showResult();
    }

    /**
     * A stored failure wins over any stored result; each fragment is given one or the other, both
     * read from the repository.
     */
    private void showResult() {
        for (BaseSearchFragment fragment : new BaseSearchFragment[]{meaningFragment, synonymFragment}) {
            // A fragment whose view is not built yet reads the repository when it builds it.
            if (fragment == null || fragment.getView() == null) continue;
            if (searchRepository.getFailure() == null) {
                fragment.showResult(searchRepository.getSearchResult());
            } else {
                fragment.showFailure(searchRepository.getFailure());
            }
        }
    }

    /**
     * The result is stored before it is shown, since showResult reads from the repository and a
     * fragment built later reads it there too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchResult(SearchResult searchResult) {
        searchRepository.setSearchResult(searchResult);
        showResult();
    }

    /**
     * The failure stays stored until the next search clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchFailed(FailedToSearchException e) {
        searchRepository.setFailure(e);
        showResult();
    }

    @Override
    public void onItemSelected(String word, String query, int type) {
        // A row with no word, such as "No Match Found", searches nothing.
        if (word != null) search(word);
    }

    /**
     * A suggestion replaces this screen's word and is searched at once.
     */
    @Override
    public void onResult(String suggestion) {
        search(suggestion);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.language) {
            // The flag is true when the language did not change; otherwise the new language is
            // posted as a String event and the repository's current word is searched again.
            CommonUtils.showLanguagePicker(this, preferences, unchanged -> {
                if (!unchanged) {
                    EventBus.getDefault().post(searchRepository.getLanguage());
                    search(searchRepository.getQuery());
                }
            });
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
