/*
 * Declares a singleton-scoped Dagger component that combines the app, search, network and
 * favorites modules and can inject the search activity, the search result activity and any
 * BaseSearchFragment, including the meaning and synonym fragments that extend it.
 */
package com.pelravo.android.search;

import com.pelravo.android.data.NetworkModule;
import com.pelravo.android.di.AppModule;
import com.pelravo.android.favorites.FavoritesModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AppModule.class,
        SearchModule.class,
        NetworkModule.class,
        FavoritesModule.class
})
public interface SearchComponent {

    void inject(SearchActivity searchActivity);

    void inject(BaseSearchFragment baseSearchFragment);

    void inject(SearchResultActivity searchResultActivity);
}
