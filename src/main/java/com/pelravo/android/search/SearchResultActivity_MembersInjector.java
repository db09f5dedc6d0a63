/*
 * Sets a SearchResultActivity's search repository and preferences from two providers, fetching
 * each value once per injectMembers call with the repository first. The static setters can also
 * assign one field on its own.
 */
package com.pelravo.android.search;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultActivity_MembersInjector implements MembersInjector<SearchResultActivity> {
  private final Provider<SearchRepository> searchRepositoryProvider;
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * The providers are only stored here; nothing is fetched until injectMembers runs.
   */
  public SearchResultActivity_MembersInjector(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(SearchResultActivity instance) {
    injectSearchRepository(instance, searchRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectSearchRepository(
      SearchResultActivity instance, SearchRepository searchRepository) {
    instance.searchRepository = searchRepository;
  }

  public static void injectPreferences(SearchResultActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
