// Stand-in for Firebase ML Vision's recognised text (FirebaseVisionText).
package com.google.firebase.ml.vision.j;

public class b_2 {
    private final String text;

    b_2(String text) {
        this.text = text;
    }

    /** The recognised text. */
    public String a() {
        return text;
    }
}
