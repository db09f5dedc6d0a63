// Stand-in for CameraView's CameraListener.
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    /** A picture was taken. */
    public void a(PictureResult picture) {
    }
}
