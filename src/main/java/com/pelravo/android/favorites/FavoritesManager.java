package com.pelravo.android.favorites;

import android.content.SharedPreferences;

import com.pelravo.android.model.WordEntry;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the favourite words in the preferences.
 */
public class FavoritesManager {
    private static final String KEY = "favorites";
    private final SharedPreferences preferences;

    public FavoritesManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Adds the word, or removes it when it is already a favourite; returns the new state.
     */
    public boolean toggleFavorite(WordEntry entry) {
        Set<String> words = new HashSet<>(preferences.getStringSet(KEY, new HashSet<>()));
        boolean favorite = words.add(entry.getWord());
        if (!favorite) {
            words.remove(entry.getWord());
        }
        preferences.edit().putStringSet(KEY, words).apply();
        return favorite;
    }

    public boolean isFavorite(String word) {
        return preferences.getStringSet(KEY, new HashSet<>()).contains(word);
    }
}
