// Stand-in for Firebase ML Vision's recognised text (FirebaseVisionText).
package com.google.firebase.ml.vision.text;

public class FirebaseVisionText {
    private final String text;

    FirebaseVisionText(String text) {
        this.text = text;
    }

    /** The recognised text. */
    public String a() {
        return text;
    }
}
