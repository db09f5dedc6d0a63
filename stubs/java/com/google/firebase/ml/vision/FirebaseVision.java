// Stand-in for Firebase ML Vision's entry point (FirebaseVision): gives the text recognizer.
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

public class FirebaseVision {
    private static final FirebaseVision INSTANCE = new FirebaseVision();

    /** The instance. */
    public static FirebaseVision b() {
        return INSTANCE;
    }

    /** The on-device text recognizer. */
    public FirebaseVisionTextRecognizer a() {
        return new FirebaseVisionTextRecognizer();
    }
}
