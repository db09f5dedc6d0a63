/*
 * Fills five fields of a SearchActivity with values from the providers it was built with.
 * injectMembers asks each provider for one value per call in a fixed order (repository,
 * preferences, online service, SQLite service, analytics) and writes each value through a static
 * setter. The setters can also be called on their own to assign a single field. Whether a value is
 * shared or newly made is decided by each provider's get, not here.
 */
package com.pelravo.android.search;

import android.content.SharedPreferences;

import com.pelravo.android.api.OnlineService;
import com.pelravo.android.data.AnalyticsService;
import com.pelravo.android.database.sqlite.SqliteService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchRepository> searchRepositoryProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<OnlineService> onlineServiceProvider;
  private final Provider<SqliteService> sqliteServiceProvider;
  private final Provider<AnalyticsService> analyticsProvider;

  /**
   * The providers are only stored here; nothing is fetched until injectMembers runs.
   */
  public SearchActivity_MembersInjector(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<OnlineService> onlineServiceProvider,
      Provider<SqliteService> sqliteServiceProvider,
      Provider<AnalyticsService> analyticsProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.onlineServiceProvider = onlineServiceProvider;
    this.sqliteServiceProvider = sqliteServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    injectSearchRepository(instance, searchRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectOnlineService(instance, onlineServiceProvider.get());
    injectSqliteService(instance, sqliteServiceProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectSearchRepository(
      SearchActivity instance, SearchRepository searchRepository) {
    instance.searchRepository = searchRepository;
  }

  public static void injectPreferences(SearchActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectOnlineService(SearchActivity instance, OnlineService onlineService) {
    instance.onlineService = onlineService;
  }

  public static void injectSqliteService(SearchActivity instance, SqliteService sqliteService) {
    instance.sqliteService = sqliteService;
  }

  /**
   * The value is written to the analyticsService field.
   */
  public static void injectAnalytics(SearchActivity instance, AnalyticsService analytics) {
    instance.analyticsService = analytics;
  }
}
