package com.pelravo.android.favorites;

import android.content.SharedPreferences;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class FavoritesModule {

    @Provides
    @Singleton
    public FavoritesManager provideFavoritesManager(SharedPreferences preferences) {
        return new FavoritesManager(preferences);
    }
}
