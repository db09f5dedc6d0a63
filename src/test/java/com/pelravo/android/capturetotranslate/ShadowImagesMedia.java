/*
 * Robolectric shadow for MediaStore.Images.Media.getBitmap that really decodes the image from the
 * content resolver's stream, so a picked file Uri yields a usable Bitmap in tests that list it in
 * their @Config shadows.
 */
package com.pelravo.android.capturetotranslate;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * The host's side of MediaStore.Images.Media.getBitmap, which Robolectric fakes: the image decoded.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // Try-with-resources closes the stream even when decoding throws; decodeStream returns
        // null for data it cannot decode.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
