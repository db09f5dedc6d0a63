// Stand-in for otaliastudios' CameraView, a device: it shows an upright scene image named by the
// system property "cameraview.scene" (blank without one), and a picture taken is the scene as it
// is. While open, it hands the scene to its frame processors on a background thread, as the
// library does, turned a quarter turn counter-clockwise as a portrait phone's sensor gives it: as
// NV21 byte arrays, or as YUV_420_888 Images when the system property "cameraview.engine" is
// "camera2", as the Camera2 engine gives them.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraView extends ImageView {
    /**
     * One frame a second, far below the preview frame rate at which CameraView hands frames on.
     */
    private static final long FRAME_MILLIS = 1000;

    private final List<FrameProcessor> frameProcessors = new CopyOnWriteArrayList<>();
    private final List<CameraListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService frameThread = Executors.newSingleThreadExecutor();
    private final Runnable frameTask = this::nextFrame;
    private Bitmap scene;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearFrameProcessors() {
        frameProcessors.clear();
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void addFrameProcessor(FrameProcessor processor) {
        frameProcessors.add(processor);
    }

    public void takePicture() {
        PictureResult picture = new PictureResult(scene());
        // Listeners run before takePicture() returns; CameraView delivers the picture later, once
        // it is captured.
        for (CameraListener listener : new ArrayList<>(listeners)) {
            listener.onPictureTaken(picture);
        }
    }

    /**
     * No camera permission is checked; CameraView's open() first checks it and, if needed,
     * requests it.
     */
    public void open() {
        setImageBitmap(scene());
        handler.removeCallbacks(frameTask);
        handler.postDelayed(frameTask, FRAME_MILLIS);
    }

    public void close() {
        handler.removeCallbacks(frameTask);
    }

    public void destroy() {
        close();
        listeners.clear();
        frameProcessors.clear();
        frameThread.shutdown();
    }

    private Bitmap scene() {
        if (scene == null) {
            String path = System.getProperty("cameraview.scene");
            Bitmap image = path == null ? null : BitmapFactory.decodeFile(path);
            if (image == null) {
                image = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
                image.eraseColor(Color.WHITE);
            }
            // NV21 frames need even sides.
            scene = Bitmap.createBitmap(image, 0, 0, image.getWidth() & ~1, image.getHeight() & ~1);
        }
        return scene;
    }

    private void nextFrame() {
        frameThread.execute(this::sendFrame);
        handler.postDelayed(frameTask, FRAME_MILLIS);
    }

    private void sendFrame() {
        Matrix sensorTurn = new Matrix();
        sensorTurn.postRotate(-90);
        Bitmap image = Bitmap.createBitmap(scene(), 0, 0, scene().getWidth(), scene().getHeight(), sensorTurn, true);
        byte[] nv21 = toNv21(image);
        boolean camera2 = "camera2".equals(System.getProperty("cameraview.engine"));
        // A fresh frame each time, never released; CameraView reuses pooled frames, so their data
        // is only valid inside process().
        Frame frame = new Frame(camera2 ? toImage(nv21, image.getWidth(), image.getHeight()) : nv21,
                camera2 ? ImageFormat.YUV_420_888 : ImageFormat.NV21, new Size(image.getWidth(), image.getHeight()));
        for (FrameProcessor processor : frameProcessors) {
            processor.process(frame);
        }
    }

    /** A YUV_420_888 Image over NV21 data: its chroma planes interleaved, as many devices give them. */
    private static Image toImage(byte[] nv21, int width, int height) {
        int chroma = width * height / 2 - 1;
        Image.Plane[] planes = {plane(nv21, 0, width * height, width, 1),
                plane(nv21, width * height + 1, chroma, width, 2), plane(nv21, width * height, chroma, width, 2)};
        return new Image() {
            @Override
            public int getFormat() {
                return ImageFormat.YUV_420_888;
            }

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public long getTimestamp() {
                // Always 0; a camera Image carries its capture time in nanoseconds.
                return 0;
            }

            @Override
            public int getTransform() {
                return 0;
            }

            @Override
            public int getScalingMode() {
                return 0;
            }

            @Override
            public Plane[] getPlanes() {
                return planes;
            }

            // Does nothing, and the planes stay readable; a real Image throws
            // IllegalStateException once closed.
            @Override
            public void close() {
            }
        };
    }

    private static Image.Plane plane(byte[] data, int offset, int length, int rowStride, int pixelStride) {
        return new Image.Plane() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return pixelStride;
            }

            @Override
            public ByteBuffer getBuffer() {
                return ByteBuffer.wrap(data, offset, length).slice();
            }
        };
    }

    private static byte[] toNv21(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = pixels[y * width + x];
                int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                nv21[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (y % 2 == 0 && x % 2 == 0) {
                    int uv = width * height + (y / 2) * width + x;
                    nv21[uv] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    nv21[uv + 1] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return nv21;
    }
}
