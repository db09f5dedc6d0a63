// Stand-in for CameraView's Frame: one preview frame, a byte array or an Image.
package com.otaliastudios.cameraview.frame;

import android.media.Image;

public class Frame {
    private final Object data;
    private final int format;
    private final int rotation;
    private final com.otaliastudios.cameraview.size.Size size;

    public Frame(Object data, int format, int rotation, com.otaliastudios.cameraview.size.Size size) {
        this.data = data;
        this.format = format;
        this.rotation = rotation;
        this.size = size;
    }

    /** The data. */
    public Object a() {
        return data;
    }

    /** The class of the data. */
    public Class<?> b() {
        return data instanceof Image ? Image.class : byte[].class;
    }

    /** The image format. */
    public int c() {
        return format;
    }

    /** The rotation. */
    public int d() {
        return rotation;
    }

    /** The size. */
    public com.otaliastudios.cameraview.size.Size e() {
        return size;
    }
}
