// Stand-in for the Android Image Cropper's CropImage: its activity builder opens the system image
// picker for request 203, and the picked image comes back as the result's uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

public class CropImage {

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static CropImageView.CropResult getActivityResult(Intent data) {
        // Never null, even for null data, where CropImage gives null; the uri is then null here.
        return new CropImageView.CropResult(null, data == null ? null : data.getData(), null);
    }

    /** The picker takes whole images: the crop options are accepted and left unused. */
    public static class ActivityBuilder {
        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape shape) {
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setOutputCompressFormat(Bitmap.CompressFormat format) {
            return this;
        }

        /** Starts the picker. */
        public void start(Activity activity) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            activity.startActivityForResult(intent, 203);
        }
    }
}
