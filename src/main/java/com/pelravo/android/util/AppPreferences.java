/*
 * Reads and writes the app's flags and stored ids under fixed keys in a private SharedPreferences
 * file. Each getter returns a fixed default when its key was never written: true for copy to
 * translate, false for the other flags and 0 for the ids. Setters use apply, so a new value can be
 * read at once while the disk write happens in the background.
 */
package com.pelravo.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in a preferences file of their own.
 */
public class AppPreferences {
    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on every call; all of them read the same file, so a value written
     * through one is seen by the others.
     */
    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    public boolean isCopyToTranslate() {
        return preferences.getBoolean("copy_to_translate", true);
    }

    /**
     * Epoch milliseconds at which the ad-free subscription ends; 0 when there is none.
     */
    public long getSubscriptionExpirationTime() {
        return preferences.getLong("subscription_expiration_time", 0);
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean("logged_in", false);
    }

    public boolean isGoogleTranslateAlways() {
        return preferences.getBoolean("google_translate_always", false);
    }

    public void enableGoogleTranslateAlways() {
        preferences.edit().putBoolean("google_translate_always", true).apply();
    }

    /**
     * Each of the four get and set pairs below works on its own key and shares nothing with the
     * others.
     */
    public long getAntsyncTimeId() {
        return preferences.getLong("antsync_time_id", 0);
    }

    public void setAntsyncTimeId(long id) {
        preferences.edit().putLong("antsync_time_id", id).apply();
    }

    public long getWordGuessTimeId() {
        return preferences.getLong("word_guess_time_id", 0);
    }

    public void setWordGuessTimeId(long id) {
        preferences.edit().putLong("word_guess_time_id", id).apply();
    }

    public long getSpellbeeTimeId() {
        return preferences.getLong("spellbee_time_id", 0);
    }

    public void setSpellbeeTimeId(long id) {
        preferences.edit().putLong("spellbee_time_id", id).apply();
    }

    public long getPictureGameTimeId() {
        return preferences.getLong("picture_game_time_id", 0);
    }

    public void setPictureGameTimeId(long id) {
        preferences.edit().putLong("picture_game_time_id", id).apply();
    }

    public boolean isPremiumUser() {
        return preferences.getBoolean("premium_user", false);
    }

    public void setPremiumUser(boolean premiumUser) {
        preferences.edit().putBoolean("premium_user", premiumUser).apply();
    }

    /**
     * Removes every key, so every getter falls back to its default; isCopyToTranslate, for
     * example, returns true again.
     */
    public void clearAll() {
        preferences.edit().clear().apply();
    }
}
