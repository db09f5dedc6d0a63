package com.pelravo.android.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelravo.android.database.sqlite.SqliteService;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The application context, its "pelravo_cfg" preferences and the offline database service.
 */
@Module
public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences() {
        return context.getSharedPreferences("pelravo_cfg", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public SqliteService provideSqliteService() {
        return new SqliteService();
    }
}
