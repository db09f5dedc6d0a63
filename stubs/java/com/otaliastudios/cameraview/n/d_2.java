// Stand-in for CameraView's FrameProcessor.
package com.otaliastudios.cameraview.n;

public interface d_2 {
    /** Processes a frame. */
    void a(b_2 frame);
}
