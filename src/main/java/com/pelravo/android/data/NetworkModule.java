package com.pelravo.android.data;

import android.content.Context;

import com.pelravo.android.api.ApiServiceProvider;
import com.pelravo.android.api.OnlineService;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class NetworkModule {

    @Provides
    @Singleton
    public ApiServiceProvider provideApiServiceProvider(Context context) {
        return new ApiServiceProvider(context);
    }

    @Provides
    @Singleton
    public OnlineService provideOnlineService() {
        return new OnlineService();
    }

    @Provides
    @Singleton
    public AnalyticsService provideAnalyticsService() {
        return new AnalyticsService();
    }
}
