/*
 * Holds the state of the current search that the search screens share: the query, the latest
 * result and the latest failure, plus the chosen language kept in shared preferences. search
 * clears the result, records the query and sends the request through the API service. The result
 * and failure are filled in from outside through their setters. The fragments read them back and
 * treat a null result as still loading.
 */
package com.pelravo.android.search;

import android.content.SharedPreferences;
import android.os.Build;

import com.pelravo.android.api.ApiServiceProvider;
import com.pelravo.android.api.SearchApiService;
import com.pelravo.android.api.model.SearchResult;
import com.pelravo.android.database.sqlite.DatabaseHelper;
import com.pelravo.android.search.exception.FailedToSearchException;
import com.pelravo.android.util.CommonUtils;
import com.pelravo.android.util.NetworkUtils;

public class SearchRepository {

    private SearchResult searchResult;

    private String query;
    private FailedToSearchException failure;
    private ApiServiceProvider apiProvider;
    private SharedPreferences preferences;

    public SearchRepository(
            ApiServiceProvider apiProvider,
            SharedPreferences preferences
    ) {
        this.apiProvider = apiProvider;
        this.preferences = preferences;
    }

    public void search(String query,
                       String token,
                       int libraryVersion,
                       String appVersion,
                       int platform) {
        // Cleared first so that views built while the request is in flight show the progress bar
        // instead of the previous word.
        searchResult = null;
        setQuery(query);
        SearchApiService searchApi = apiProvider.getSearchApiService();
        // Device name and Android SDK level are sent along with the caller's values.
        searchApi.search(
                query,
                token,
                libraryVersion,
                appVersion,
                platform,
                CommonUtils.getDeviceName(),
                Build.VERSION.SDK_INT
        );
    }

    /**
     * Uses the same "whichLanguage" key and "te" default as the fragments' arguments.
     */
    public String getLanguage() {
        return preferences.getString("whichLanguage", "te");
    }

    public String getQuery() {
        return query;
    }

    public FailedToSearchException getFailure() {
        return failure;
    }

    public SearchResult getSearchResult() {
        return searchResult;
    }

    public void setLanguage(String language) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("whichLanguage", language);
        // apply saves the change in the background, without waiting for the write to finish.
        editor.apply();
    }

    public boolean isOfflineDataAvailable() {
        // True when the network is connected or a local database is available.
        return NetworkUtils.isConnected() || DatabaseHelper.isDatabaseAvailable(preferences);
    }

    public void setSearchResult(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    public void setFailure(FailedToSearchException e) {
        this.failure = e;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
