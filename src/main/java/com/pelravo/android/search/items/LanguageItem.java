/*
 * Holds one picker entry; its three strings are set once in the constructor and only read
 * afterwards, as there are no setters.
 */
package com.pelravo.android.search.items;

/**
 * A language of the picker: its name, code and #RRGGBB colour.
 */
public class LanguageItem {
    private String name;
    private String code;
    private String color;

    public LanguageItem(String name, String code, String color) {
        this.name = name;
        this.code = code;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getColor() {
        return color;
    }
}
