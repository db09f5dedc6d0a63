// Stand-in for CameraView's FrameProcessor.
package com.otaliastudios.cameraview.frame;

public interface FrameProcessor {
    /** Processes a frame. */
    void a(Frame frame);
}
