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
    private OnSetCropWindowChangeListener windowChangedListener;
    private OnCropImageCompleteListener cropCompleteListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearImage() {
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
            windowChangedListener.onCropWindowChanged();
        }
    }

    public void getCroppedImageAsync() {
        if (bitmap == null) return;
        // Cropped on the calling thread; CropImageView crops in a background task.
        Bitmap cropped = Bitmap.createBitmap(bitmap, cropWindow.left, cropWindow.top,
                cropWindow.width(), cropWindow.height());
        post(() -> {
            // Without a listener the result is dropped; CropImageView's getCroppedImageAsync()
            // throws IllegalArgumentException instead.
            if (cropCompleteListener != null) {
                cropCompleteListener.onCropImageComplete(this, new CropResult(cropped, null, null));
            }
        });
    }

    public void setOnCropWindowChangedListener(OnSetCropWindowChangeListener listener) {
        windowChangedListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropCompleteListener = listener;
    }

    public enum CropShape {RECTANGLE}

    public enum Guidelines {OFF}

    public interface OnSetCropOverlayMovedListener {
        void onCropOverlayMoved(Rect cropRect);
    }

    public interface OnSetCropOverlayReleasedListener {
        void onCropOverlayReleased(Rect cropRect);
    }

    public interface OnSetCropWindowChangeListener {
        void onCropWindowChanged();
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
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

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
