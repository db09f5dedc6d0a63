/*
 * Holds a list's language count and language codes, both fixed at construction; for two languages
 * the codes read like "te-en".
 */
package com.pelravo.android.vocabulary.model;

/**
 * A vocabulary list: how many languages it holds and their codes, joined by "-" when two.
 */
public class Vocab {
    private int numLang;
    private String listLang;

    public Vocab(int numLang, String listLang) {
        this.numLang = numLang;
        this.listLang = listLang;
    }

    public int getNumLang() {
        return numLang;
    }

    public String getListLang() {
        return listLang;
    }
}
