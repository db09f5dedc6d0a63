package com.pelravo.android;

import android.app.Application;

import com.pelravo.android.di.AppModule;
import com.pelravo.android.search.DaggerSearchComponent;
import com.pelravo.android.search.SearchComponent;

/**
 * Builds the one SearchComponent that the search screens inject from.
 */
public class DictionaryApplication extends Application {
    private SearchComponent searchComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        searchComponent = DaggerSearchComponent.builder().appModule(new AppModule(this)).build();
    }

    public SearchComponent getSearchComponent() {
        return searchComponent;
    }
}
