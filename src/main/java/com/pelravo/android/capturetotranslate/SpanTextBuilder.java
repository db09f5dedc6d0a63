/*
 * Accumulates text segments, each with its own character styles, and turns them into one styled
 * string. appendSpans is the base call; appendColored, appendWord and appendLabel wrap it with a
 * colour span and, except for appendColored, a WordClickSpan. toString returns only the plain
 * concatenated text, while build creates a new SpannableStringBuilder from the stored segments in
 * the order they were appended.
 */
package com.pelravo.android.capturetotranslate;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

public class SpanTextBuilder {
    private StringBuilder textBuilder = new StringBuilder();
    private List<SpanSegment> segments = new ArrayList<>();

    public void appendSpans(String text, CharacterStyle... characterStyles) {
        // Null or empty styles are stored as an empty array, so toSpannable applies nothing to
        // that segment.
        if (characterStyles != null && characterStyles.length > 0) {
            segments.add(new SpanSegment(text, textBuilder.length(), characterStyles));
        } else {
            segments.add(new SpanSegment(text, textBuilder.length(), new CharacterStyle[0]));
        }
        textBuilder.append(text);
    }

    public void appendColored(String text, Context context, int resId) {
        this.appendSpans(text, new ForegroundColorSpan(context.getResources().getColor(resId)));
    }

    /**
     * Words longer than four letters get an underlined click span. For example, "river" is
     * underlined but "tree" is not. A trailing space separates words.
     */
    public void appendWord(String noun, Context context, int resId) {
        if (noun.length() > 4)
            this.appendSpans(noun + " ", new WordClickSpan(noun, true), new ForegroundColorSpan(context.getResources().getColor(resId)));
        else
            this.appendSpans(noun + " ", new WordClickSpan(noun, false), new ForegroundColorSpan(context.getResources().getColor(resId)));

    }

    @Override
    public String toString() {
        return textBuilder.toString();
    }


    /**
     * The whole label string is " label," but the click span searches only the bare label.
     */
    public void appendLabel(String label, Context context, int resID) {
        this.appendSpans(" " + label + ",", new WordClickSpan(label, false), new ForegroundColorSpan(context.getResources().getColor(resID)));
    }

    private class SpanSegment {
        private final CharacterStyle[] styles;
        private final String segmentText;

        private SpanSegment(String segmentText, int position,
                            CharacterStyle... styles) {
            this.styles = styles;
            this.segmentText = segmentText;
        }

        public SpannableString toSpannable() {
            SpannableString spannable = new SpannableString(segmentText);
            for (CharacterStyle style : styles) {
                // The end index length - 1 leaves the last character unstyled, such as the
                // trailing space added by appendWord.
                spannable.setSpan(style, 0,
                        segmentText.length() - 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return spannable;
        }
    }

    /**
     * Each segment is wrapped separately, so its spans start at offset 0 within that segment and
     * move with it when appended.
     */
    public SpannableStringBuilder build() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        for (SpanSegment segment : segments) {
            spannableStringBuilder.append(segment.toSpannable());
        }

        return spannableStringBuilder;
    }
}
