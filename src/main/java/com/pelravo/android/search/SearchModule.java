/*
 * Dagger builds the SearchRepository from the injected API provider and preferences once per
 * component, and hands that same instance to every injection point that asks for it.
 */
package com.pelravo.android.search;

import android.content.SharedPreferences;

import com.pelravo.android.api.ApiServiceProvider;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * One repository, shared by the search screens and their fragments.
 */
@Module
public class SearchModule {

    @Provides
    @Singleton
    public SearchRepository provideSearchRepository(ApiServiceProvider apiProvider, SharedPreferences preferences) {
        return new SearchRepository(apiProvider, preferences);
    }
}
