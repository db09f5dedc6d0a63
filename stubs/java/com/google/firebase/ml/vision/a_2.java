// Stand-in for Firebase ML Vision's entry point (FirebaseVision): gives the text recognizer.
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.j.c_2;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    /** The instance. */
    public static a_2 b() {
        return INSTANCE;
    }

    /** The on-device text recognizer. */
    public c_2 a() {
        return new c_2();
    }
}
