// Stand-in for Firebase ML Vision's image (FirebaseVisionImage): holds a bitmap.
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

public class FirebaseVisionImage {
    public final Bitmap bitmap;

    private FirebaseVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image of a bitmap. */
    public static FirebaseVisionImage a(Bitmap bitmap) {
        return new FirebaseVisionImage(bitmap);
    }
}
