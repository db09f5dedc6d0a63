/*
 * Holds a word that, when tapped, is passed with the current network state and the "img" tag to
 * CommonUtils.searchWithLanguage. updateDrawState only sets the underline and does not call super,
 * so ClickableSpan's link colour is not applied and other spans keep control of colour.
 */
package com.pelravo.android.capturetotranslate;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelravo.android.util.CommonUtils;

public class WordClickSpan extends ClickableSpan {

    String text;
    private boolean underlined;

    public WordClickSpan(String text, boolean underlined) {
        this.text = text;
        this.underlined = underlined;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.searchWithLanguage(view.getContext(),text,CommonUtils.hasNetworkConnection(view.getContext()),"img");

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(underlined);
    }
}
