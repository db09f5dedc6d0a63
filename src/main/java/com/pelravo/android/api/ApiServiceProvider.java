package com.pelravo.android.api;

import android.content.Context;

import com.pelravo.android.util.CommonUtils;
import com.pelravo.dictionary.telugu.english.R;

/**
 * Gives the search service of the dictionary API, whose base URL is the api_base_url setting.
 */
public class ApiServiceProvider {
    private final String baseUrl;
    private SearchApiService searchApiService;

    public ApiServiceProvider(Context context) {
        baseUrl = context.getString(R.string.api_base_url);
    }

    public synchronized SearchApiService getSearchApiService() {
        if (searchApiService == null) {
            searchApiService = new SearchApiService(baseUrl, CommonUtils.createHttpClient());
        }
        return searchApiService;
    }
}
