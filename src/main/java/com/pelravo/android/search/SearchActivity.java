package com.pelravo.android.search;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelravo.android.DictionaryApplication;
import com.pelravo.android.api.OnlineService;
import com.pelravo.android.data.AnalyticsService;
import com.pelravo.android.database.sqlite.SqliteService;
import com.pelravo.android.util.CommonUtils;
import com.pelravo.dictionary.telugu.english.R;

import javax.inject.Inject;

/**
 * The search screen: a submitted word is searched.
 */
public class SearchActivity extends AppCompatActivity {
    @Inject
    SearchRepository searchRepository;
    @Inject
    SharedPreferences preferences;
    @Inject
    OnlineService onlineService;
    @Inject
    SqliteService sqliteService;
    @Inject
    AnalyticsService analyticsService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DictionaryApplication) getApplication()).getSearchComponent().inject(this);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        EditText searchField = findViewById(R.id.search_field);
        searchField.setOnEditorActionListener((view, actionId, event) -> {
            String word = searchField.getText().toString().trim();
            if (actionId != EditorInfo.IME_ACTION_SEARCH || word.isEmpty()) return false;
            CommonUtils.searchWord(this, word, "search");
            return true;
        });
    }
}
