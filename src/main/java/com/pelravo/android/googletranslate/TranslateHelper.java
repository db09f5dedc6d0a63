package com.pelravo.android.googletranslate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.pelravo.android.util.CommonUtils;
import com.pelravo.dictionary.telugu.english.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Translates text through the translation API, whose base URL is the translate_base_url setting.
 * Languages are given by id; -1 leaves the source to be detected (en or te), and the target is
 * then the other one.
 */
public class TranslateHelper {
    private final TranslationListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private HttpUrl baseUrl;
    private volatile boolean ready;

    public TranslateHelper(TranslationListener listener) {
        this.listener = listener;
    }

    /**
     * Gets ready by asking the API for its languages; isReady is true once it has answered.
     */
    public void initialize() {
        // Both callers are screens, which read the setting.
        baseUrl = HttpUrl.get(((Context) listener).getString(R.string.translate_base_url));
        client = CommonUtils.createHttpClient();
        HttpUrl url = baseUrl.newBuilder().addPathSegment("languages").build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    ready = r.isSuccessful();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Sends the text; showTranslation(text, translation) follows on the main thread.
     */
    public void translate(String text, int from, int to) {
        String source = from == -1 ? CommonUtils.detectLanguage(text) : languageCode(from);
        String target = to == -1 ? (source.equals("en") ? "te" : "en") : languageCode(to);
        HttpUrl url = baseUrl.newBuilder().addPathSegment("translate")
                .addQueryParameter("text", text)
                .addQueryParameter("from", source)
                .addQueryParameter("to", target)
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (!r.isSuccessful()) return;
                    String translation = JsonParser.parseString(r.body().string())
                            .getAsJsonObject().get("translation").getAsString();
                    mainHandler.post(() -> listener.showTranslation(text, translation));
                }
            }
        });
    }

    private static String languageCode(int languageId) {
        return languageId == CommonUtils.getTeluguLanguageId() ? "te" : "en";
    }
}
