package com.pelravo.android.googletranslate;

public interface TranslationListener {
    void showTranslation(String word, String translation);
}
