// Stand-in for CameraView's CameraListener.
package com.otaliastudios.cameraview;

public abstract class b_2 {
    /** A picture was taken. */
    public void a(f_2 picture) {
    }
}
