/*
 * Holds whether an answer was correct and its text. Both values are set only in the constructor
 * and have no setters.
 */
package com.pelravo.android.polygon.result;

import com.pelravo.android.polygon.model.PolygonResponse;

public class PolygonResult {
    private boolean correct;
    private String text;

    public PolygonResult(boolean correct, String text, PolygonResponse polygonResponse) {
        this.correct = correct;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isCorrect() {
        return correct;
    }
}
