package com.pelravo.android.api;

import com.google.gson.Gson;
import com.pelravo.android.api.model.SearchResult;
import com.pelravo.android.search.exception.FailedToSearchException;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Searches the dictionary API. The answer, a SearchResult or a FailedToSearchException, is posted
 * on the EventBus.
 */
public class SearchApiService {
    private final HttpUrl baseUrl;
    private final OkHttpClient client;

    public SearchApiService(String baseUrl, OkHttpClient client) {
        this.baseUrl = HttpUrl.get(baseUrl);
        this.client = client;
    }

    public void search(String query, String token, int libraryVersion, String appVersion, int platform,
                       String deviceName, int sdkInt) {
        HttpUrl url = baseUrl.newBuilder().addPathSegment("search")
                .addQueryParameter("q", query)
                .addQueryParameter("token", token)
                .addQueryParameter("libraryVersion", String.valueOf(libraryVersion))
                .addQueryParameter("appVersion", appVersion)
                .addQueryParameter("platform", String.valueOf(platform))
                .addQueryParameter("deviceName", deviceName)
                .addQueryParameter("sdkInt", String.valueOf(sdkInt))
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new FailedToSearchException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    SearchResult result = new Gson().fromJson(r.body().string(), SearchResult.class);
                    if (result == null || result.getQ() == null) {
                        throw new IOException("no search result");
                    }
                    EventBus.getDefault().post(result);
                } catch (Exception e) {
                    EventBus.getDefault().post(new FailedToSearchException(e));
                }
            }
        });
    }
}
