// Stand-in for CameraView's Frame: one preview frame, a byte array or an Image.
package com.otaliastudios.cameraview.frame;

import android.media.Image;

import com.otaliastudios.cameraview.size.Size;

public class Frame {
    private final Object data;
    private final int format;
    private final Size size;

    public Frame(Object data, int format, Size size) {
        this.data = data;
        this.format = format;
        this.size = size;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) data;
    }

    public Class<?> getDataClass() {
        return data instanceof Image ? Image.class : byte[].class;
    }

    public int getFormat() {
        return format;
    }

    public Size getSize() {
        return size;
    }
}
