// Stand-in for CameraView's PictureResult: the picture, handed over as a bitmap on the main thread.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class PictureResult {
    private final Bitmap picture;

    PictureResult(Bitmap picture) {
        this.picture = picture;
    }

    /** Gives the picture as a bitmap of at most maxWidth by maxHeight. */
    public void toBitmap(int maxWidth, int maxHeight, BitmapCallback callback) {
        float scale = Math.min(1f, Math.min((float) maxWidth / picture.getWidth(),
                (float) maxHeight / picture.getHeight()));
        // Scaled on the calling thread; CameraView decodes in the background.
        Bitmap bitmap = Bitmap.createScaledBitmap(picture, Math.round(picture.getWidth() * scale),
                Math.round(picture.getHeight() * scale), true);
        new Handler(Looper.getMainLooper()).post(() -> callback.onBitmapReady(bitmap));
    }
}
