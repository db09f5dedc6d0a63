package com.pelravo.android.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelravo.android.api.ApiServiceProvider;
import com.pelravo.android.api.OnlineService;
import com.pelravo.android.data.AnalyticsService;
import com.pelravo.android.data.NetworkModule;
import com.pelravo.android.database.sqlite.SqliteService;
import com.pelravo.android.di.AppModule;
import com.pelravo.android.favorites.FavoritesManager;
import com.pelravo.android.favorites.FavoritesModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * SearchComponent as Dagger generates it: every binding is a singleton, held by DoubleCheck.
 */
public final class DaggerSearchComponent implements SearchComponent {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<SqliteService> sqliteServiceProvider;
    private final Provider<ApiServiceProvider> apiServiceProvider;
    private final Provider<OnlineService> onlineServiceProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<SearchRepository> searchRepositoryProvider;
    private final Provider<FavoritesManager> favoritesManagerProvider;

    private DaggerSearchComponent(Builder builder) {
        AppModule app = builder.appModule;
        NetworkModule network = builder.networkModule;
        this.contextProvider = DoubleCheck.provider((Provider<Context>) app::provideContext);
        this.preferencesProvider = DoubleCheck.provider((Provider<SharedPreferences>) app::provideSharedPreferences);
        this.sqliteServiceProvider = DoubleCheck.provider((Provider<SqliteService>) app::provideSqliteService);
        this.apiServiceProvider = DoubleCheck.provider(
                (Provider<ApiServiceProvider>) () -> network.provideApiServiceProvider(contextProvider.get()));
        this.onlineServiceProvider = DoubleCheck.provider((Provider<OnlineService>) network::provideOnlineService);
        this.analyticsServiceProvider = DoubleCheck.provider((Provider<AnalyticsService>) network::provideAnalyticsService);
        this.searchRepositoryProvider = DoubleCheck.provider((Provider<SearchRepository>) () ->
                builder.searchModule.provideSearchRepository(apiServiceProvider.get(), preferencesProvider.get()));
        this.favoritesManagerProvider = DoubleCheck.provider((Provider<FavoritesManager>) () ->
                builder.favoritesModule.provideFavoritesManager(preferencesProvider.get()));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(SearchActivity searchActivity) {
        new SearchActivity_MembersInjector(searchRepositoryProvider, preferencesProvider, onlineServiceProvider,
                sqliteServiceProvider, analyticsServiceProvider).injectMembers(searchActivity);
    }

    @Override
    public void inject(BaseSearchFragment baseSearchFragment) {
        baseSearchFragment.searchRepository = searchRepositoryProvider.get();
        baseSearchFragment.favoritesManager = favoritesManagerProvider.get();
    }

    @Override
    public void inject(SearchResultActivity searchResultActivity) {
        new SearchResultActivity_MembersInjector(searchRepositoryProvider, preferencesProvider)
                .injectMembers(searchResultActivity);
    }

    public static final class Builder {
        private AppModule appModule;
        private SearchModule searchModule;
        private NetworkModule networkModule;
        private FavoritesModule favoritesModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public SearchComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            if (searchModule == null) searchModule = new SearchModule();
            if (networkModule == null) networkModule = new NetworkModule();
            if (favoritesModule == null) favoritesModule = new FavoritesModule();
            return new DaggerSearchComponent(this);
        }
    }
}
