// Stand-in for CameraView's FrameProcessor.
package com.otaliastudios.cameraview.frame;

public interface FrameProcessor {
    void process(Frame frame);
}
