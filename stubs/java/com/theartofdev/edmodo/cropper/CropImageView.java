// Stand-in for the Android Image Cropper's CropImageView: shows its bitmap with a crop window over
// the whole image. Setting an image moves the window, which calls the window-changed listener, and
// getCroppedImageAsync() hands the bitmap inside the window to the crop-complete listener.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private Rect cropWindow;
    private f_2 windowChangedListener;
    private e_2 cropCompleteListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears the image. */
    public void a() {
        bitmap = null;
        cropWindow = null;
        super.setImageBitmap(null);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        cropWindow = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (windowChangedListener != null) {
            windowChangedListener.s();
        }
    }

    public void getCroppedImageAsync() {
        if (bitmap == null) return;
        Bitmap cropped = Bitmap.createBitmap(bitmap, cropWindow.left, cropWindow.top,
                cropWindow.width(), cropWindow.height());
        post(() -> {
            if (cropCompleteListener != null) {
                cropCompleteListener.a(this, new CropResult(cropped, null, null));
            }
        });
    }

    public void setOnCropWindowChangedListener(f_2 listener) {
        windowChangedListener = listener;
    }

    public void setOnCropImageCompleteListener(e_2 listener) {
        cropCompleteListener = listener;
    }

    public enum CropShape {RECTANGLE}

    public enum Guidelines {OFF}

    /** The crop overlay was moved. */
    public interface h {
        void a(Rect cropRect);
    }

    /** The crop overlay was released. */
    public interface g {
        void b(Rect cropRect);
    }

    /** The crop window changed. */
    public interface f_2 {
        void s();
    }

    /** Cropping completed. */
    public interface e_2 {
        void a(CropImageView view, CropResult result);
    }

    /** An image uri was set. */
    public interface i {
        void a(CropImageView view, Uri uri, Exception error);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri uri;
        private final Exception error;

        CropResult(Bitmap bitmap, Uri uri, Exception error) {
            this.bitmap = bitmap;
            this.uri = uri;
            this.error = error;
        }

        /** The cropped bitmap. */
        public Bitmap e() {
            return bitmap;
        }

        /** The error. */
        public Exception h() {
            return error;
        }

        /** The uri. */
        public Uri l() {
            return uri;
        }
    }
}
