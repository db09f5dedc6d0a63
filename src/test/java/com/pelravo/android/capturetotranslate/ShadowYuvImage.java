/*
 * Robolectric shadow that runs YuvImage.compressToJpeg on the host. It reads the real object's
 * NV21 bytes, converts every pixel to RGB, builds a Bitmap, crops it to the requested rectangle
 * and writes it out as JPEG. Tests that pass camera frames through YuvImage enable it in @Config
 * shadows.
 */
package com.pelravo.android.capturetotranslate;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/**
 * The host's side of YuvImage, which Robolectric lacks: an NV21 frame compressed to JPEG.
 */
@Implements(YuvImage.class)
public class ShadowYuvImage {
    /**
     * Injected by Robolectric; it supplies the frame's width, height and raw bytes.
     */
    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        int width = real.getWidth();
        int height = real.getHeight();
        byte[] nv21 = real.getYuvData();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // NV21 stores the full Y plane first, then one interleaved V,U pair for each 2x2
                // block. For width 640, the pixel at x 3, y 5 reads its pair at 640*height + 2*640
                // + 2.
                int uv = width * height + (y / 2) * width + (x & ~1);
                // This is the integer BT.601 video-range conversion, scaled by 256. Y 16 with
                // neutral chroma gives (0 + 128) >> 8 = 0, which is black; Y 235 gives (65262 +
                // 128) >> 8 = 255, which is white.
                int luma = 298 * ((nv21[y * width + x] & 0xff) - 16);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                pixels[y * width + x] = Color.rgb(clamp((luma + 409 * v + 128) >> 8),
                        clamp((luma - 100 * u - 208 * v + 128) >> 8), clamp((luma + 516 * u + 128) >> 8));
            }
        }
        // The whole frame is converted before cropping, so the rectangle is in frame coordinates
        // and must lie inside the frame.
        Bitmap frame = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return Bitmap.createBitmap(frame, rectangle.left, rectangle.top, rectangle.width(), rectangle.height())
                .compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    /**
     * Keeps each channel within 0..255, since strong chroma can push the formulas outside that
     * range.
     */
    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
