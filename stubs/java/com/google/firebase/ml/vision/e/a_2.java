// Stand-in for Firebase ML Vision's image (FirebaseVisionImage): holds a bitmap.
package com.google.firebase.ml.vision.e;

import android.graphics.Bitmap;

public class a_2 {
    public final Bitmap bitmap;

    private a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image of a bitmap. */
    public static a_2 a(Bitmap bitmap) {
        return new a_2(bitmap);
    }
}
