/*
 * Captures an image from a live camera preview, a taken photo or a cropped gallery pick, runs
 * on-device text recognition on it, and shows the recognized text as clickable words that can be
 * translated. In text mode, a taken or picked image goes into the crop view, and each crop-window
 * change requests the cropped bitmap, which onCropImageComplete passes to recognizeText. In word
 * mode, a frame processor turns each preview frame into a bitmap, cuts out the area under the word
 * overlay and recognizes it. updateUi derives every view state from mode and liveCamera, so
 * callers set those fields first and then call it. isBusy lets only one recognition run at a time.
 */
package com.pelravo.android.capturetotranslate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;
import com.pelravo.android.googletranslate.GoogleTranslateActivity;
import com.pelravo.android.googletranslate.TranslateHelper;
import com.pelravo.android.googletranslate.TranslationListener;
import com.pelravo.android.util.CommonUtils;
import com.pelravo.dictionary.telugu.english.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ImageTextDetectorActivity extends AppCompatActivity implements View.OnClickListener,
        CropImageView.OnSetCropOverlayMovedListener, CropImageView.OnSetCropOverlayReleasedListener,
        CropImageView.OnSetCropWindowChangeListener, CropImageView.OnCropImageCompleteListener,
        CropImageView.OnSetImageUriCompleteListener, TranslationListener {
    private static final String TAG = ImageTextDetectorActivity.class.getSimpleName();
    private CameraView cameraView;
    private Bitmap bitmap;
    private FrameProcessor frameListener;
    private CropImageView cropImageView;
    private TextView resultText;
    private AppCompatButton captureButton;
    /**
     * True while the live preview is shown in text mode. It is false after a picture is taken or a
     * gallery image is loaded, and while in word mode.
     */
    private boolean liveCamera = true;
    /**
     * Set just before a recognition starts and cleared in both its success and failure listeners.
     * While it is set, recognizeText returns without starting another, so extra frames are
     * dropped.
     */
    private boolean isBusy = false;
    private View wordCropOverlay;
    private TextView translateNoteText;
    private FrameLayout cropWordFrame;
    private AppCompatButton translateButton;
    private TranslateHelper translateHelper;
    private TextView wordButton;
    private TextView textButton;
    private TextView galleryButton;
    private Toolbar toolbar;
    /**
     * Modes are plain ints compared with ==. The activity starts in text mode.
     */
    private int MODE_WORD = 0;
    private int MODE_TEXT = 1;
    private int mode = MODE_TEXT;

    /**
     * Highlights the gallery tab and opens the crop library's picker with a fixed 2:1 rectangle
     * and JPEG output. The result returns through the onActivityResult branch that reads
     * CropImage.getActivityResult.
     */
    private void openCropPicker() {
        wordButton.setBackgroundResource(R.drawable.button_effect);
        galleryButton.setBackgroundResource(R.color.gray);
        textButton.setBackgroundResource(R.drawable.button_effect);

        CropImage.ActivityBuilder cropper = CropImage.activity();
        cropper.setFixAspectRatio(true);
        cropper.setAspectRatio(2, 1);
        cropper.setCropShape(CropImageView.CropShape.RECTANGLE);
        cropper.setGuidelines(CropImageView.Guidelines.OFF);
        cropper.setOutputCompressFormat(Bitmap.CompressFormat.JPEG);
        cropper.start(this);
    }

    private void setupCamera() {
        // Preview frames reach recognition only in word mode. The processor is registered by
        // updateUi in word mode and removed in text mode, not here.
        frameListener = frame -> {
            if (mode == MODE_WORD)
                onPreviewFrame(frame);
        };
        cameraView.clearFrameProcessors();

        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult picture) {
                super.onPictureTaken(picture);

                // The picture is decoded to fit within 1024 by 1024. Setting liveCamera to false
                // before updateUi makes it show the crop view and relabel the capture button
                // "Retake".
                picture.toBitmap(1024, 1024, source -> {
                    liveCamera = false;
                    bitmap = source;
                    cropImageView.clearImage();
                    cropImageView.setImageBitmap(bitmap);
                    updateUi();
                });
            }

        });

        // The capture button gets its listener here rather than in onCreate, so it does nothing
        // until setupCamera has run.
        captureButton.setOnClickListener(this);
    }


    private void updateUi() {
        // Word mode shows the overlay frame over the preview and hides the crop view, capture and
        // translate buttons. It registers frameListener again on each call.
        if (mode == MODE_WORD) {
            cameraView.addFrameProcessor(frameListener);
            wordButton.setBackgroundResource(R.color.gray);
            galleryButton.setBackgroundResource(R.drawable.button_effect);
            textButton.setBackgroundResource(R.drawable.button_effect);
            cropWordFrame.setVisibility(View.VISIBLE);
            cameraView.setVisibility(View.VISIBLE);
            cropImageView.setVisibility(View.INVISIBLE);
            captureButton.setEnabled(false);
            translateButton.setEnabled(false);
            captureButton.setVisibility(View.INVISIBLE);
            translateButton.setVisibility(View.INVISIBLE);
        } else {
            // Stops feeding preview frames to recognition, since text mode recognizes only still
            // images.
            cameraView.clearFrameProcessors();
            ViewGroup.LayoutParams params = resultText.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            resultText.setLayoutParams(params);
            wordButton.setBackgroundResource(R.drawable.button_effect);
            galleryButton.setBackgroundResource(R.drawable.button_effect);
            textButton.setBackgroundResource(R.color.gray);

            cropWordFrame.setVisibility(View.INVISIBLE);
            captureButton.setEnabled(true);
            translateButton.setEnabled(true);
            captureButton.setVisibility(View.VISIBLE);
            translateButton.setVisibility(View.VISIBLE);
            // In text mode liveCamera picks the view: true shows the preview with "Capture", false
            // shows the loaded image in the crop view with "Retake".
            if (liveCamera) {
                captureButton.setText("Capture");
                cropImageView.setVisibility(View.INVISIBLE);
                cameraView.setVisibility(View.VISIBLE);
                translateButton.setEnabled(true);
            } else {
                captureButton.setText("Retake");
                cameraView.setVisibility(View.INVISIBLE);
                cropImageView.setVisibility(View.VISIBLE);

            }
        }
        // Runs after both branches, so an unsupported language hides the translate button even
        // though a branch above made it visible.
        if(CommonUtils.isLanguageSupported()){
            translateNoteText.setText(getResources().getString(R.string.translate_supported));
        }else{
            translateButton.setVisibility(View.GONE);
            translateNoteText.setText(getResources().getString(R.string.translate_not_supported));

        }
    }

    private void switchToWordMode() {
        mode = MODE_WORD;
        // updateUi ignores liveCamera in word mode. setTextMode sets it again on leaving word
        // mode.
        liveCamera = false;
        updateUi();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cropped gallery pick. The bitmap is loaded from the result Uri and shown with liveCamera
        // false, which triggers a crop and recognition once the crop window changes.
        if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getUri());
                    cropImageView.clearImage();
                    cropImageView.setImageBitmap(bitmap);
                    setTextMode(false);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == 204) {
                Exception error = result.getError();
                CommonUtils.showSnackbar(this, "Cropping failed: " + error.getMessage());
            }
        } else if (requestCode == 1682) {
            if (resultCode == RESULT_OK) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    cropImageView.clearImage();
                    cropImageView.setImageBitmap(bitmap);
                    setTextMode(false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_word:
                switchToWordMode();
                break;
            case R.id.btn_gallery:
                openCropPicker();
                break;
            case R.id.btn_text:
                setTextMode(true);
                break;
            case R.id.btn_translate:
                GoogleTranslateActivity.start(ImageTextDetectorActivity.this, resultText.getText().toString().trim());
                break;
            // The capture button toggles. In the preview it takes a picture, which arrives in
            // onPictureTaken. Otherwise it returns to the live preview.
            case R.id.button_capture:
                if (liveCamera) {
                    cameraView.takePicture();
                } else {
                    liveCamera = true;
                    updateUi();
                }
                break;
        }
    }

    /**
     * Views are found and the tab listeners set before updateUi, which reads them all.
     * TranslateHelper is initialized before any recognition can ask isReady. setupCamera runs last
     * and adds the capture listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_text_detector);
        toolbar = findViewById(R.id.toolbar);
        cropWordFrame = findViewById(R.id.frame_crop_word);
        wordCropOverlay = findViewById(R.id.overlay_crop_word);
        resultText = findViewById(R.id.tv_image_text);
        cameraView = findViewById(R.id.camera_view);
        cropImageView = findViewById(R.id.crop_image_view);
        captureButton = findViewById(R.id.button_capture);
        translateButton = findViewById(R.id.btn_translate);
        wordButton = findViewById(R.id.btn_word);
        textButton = findViewById(R.id.btn_text);
        galleryButton = findViewById(R.id.btn_gallery);
        translateNoteText = findViewById(R.id.tv_translate_note);
        translateButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        wordButton.setOnClickListener(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        translateHelper = new TranslateHelper(this);
        translateHelper.initialize();
        updateUi();
        setupCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is open only between onResume and onPause, so no frames are processed while
        // the activity is paused.
        cameraView.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.open();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Crop callbacks are registered only while the activity is started and are removed in
        // onStop.
        cropImageView.setOnCropWindowChangedListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        cropImageView.setOnCropWindowChangedListener(null);
        cropImageView.setOnCropImageCompleteListener(null);
    }

    @Override
    public void onCropOverlayMoved(Rect cropRect) {

    }

    @Override
    public void onCropOverlayReleased(Rect cropRect) {

    }

    /**
     * Each change of the crop window starts a new crop, so moving the rectangle re-runs
     * recognition on the new area.
     */
    @Override
    public void onCropWindowChanged() {
        onCropConfirmed();
    }

    public void onCropConfirmed() {
        // The cropped image arrives later, in onCropImageComplete, which runs recognition
        // on it.
        cropImageView.getCroppedImageAsync();
    }

    private void onPreviewFrame(Frame frame) {
        // Two payload types are handled: a byte array as is, or an Image (API 19+) whose three
        // planes are copied into one NV21 array. Any other type is ignored.
        if (frame.getDataClass() == byte[].class) {
            byte[] data = frame.getData();
            processFrame(data, frame);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && frame.getDataClass() == Image.class) {
            Image mediaImage = frame.getData();
            Image.Plane[] planes = mediaImage.getPlanes();
            // The output is NV21: a full-size Y plane followed by interleaved V/U bytes at quarter
            // resolution.
            int width = mediaImage.getWidth(), height = mediaImage.getHeight();
            ByteBuffer y = planes[0].getBuffer(), u = planes[1].getBuffer(), v = planes[2].getBuffer();
            // Y takes width*height bytes and chroma takes half that. For example, 640x480 gives
            // 307200 + 153600 = 460800 bytes.
            byte[] data = new byte[width * height * 3 / 2];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    // Row and pixel strides skip any padding in the plane, so only visible pixels
                    // are copied.
                    data[row * width + col] = y.get(row * planes[0].getRowStride() + col * planes[0].getPixelStride());
                    // Chroma is sampled once per 2x2 block. For row 2, col 4 at width 640, V goes
                    // to 307200 + 640 + 4 and U to the next byte, which is NV21's V-then-U order.
                    if (row % 2 == 0 && col % 2 == 0) {
                        int uv = row / 2 * planes[1].getRowStride() + col / 2 * planes[1].getPixelStride();
                        data[width * height + row / 2 * width + col] = v.get(uv);
                        data[width * height + row / 2 * width + col + 1] = u.get(uv);
                    }
                }
            }
            processFrame(data, frame);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ImageTextDetectorActivity.class);
        context.startActivity(intent);
    }

    private void processFrame(byte[] bytes, Frame frame) {
        Size previewSize = frame.getSize();

        // Arrays built from an Image are always NV21, as assembled above. Raw byte-array frames
        // keep the format the frame reports.
        YuvImage yuvImage = new YuvImage(bytes, frame.getDataClass() == Image.class ? ImageFormat.NV21 : frame.getFormat(),
                previewSize.getWidth(), previewSize.getHeight(), null);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressing at full quality and decoding again yields an ARGB Bitmap from the YUV data.
        yuvImage.compressToJpeg(new Rect(0, 0, previewSize.getWidth(), previewSize.getHeight()), 100, out);
        byte[] imageBytes = out.toByteArray();

        // A local, as this runs on the camera's frame thread while the UI thread sets the field.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);


        // rotate the bitmap
        Matrix matrix = new Matrix();
        // The frame is rotated a quarter turn, so the overlay's height is used as the cut width
        // and its width as the cut height.
        matrix.postRotate(90);

        // crop the area under the word overlay from the centre of the frame
        int x = bitmap.getWidth() / 2 - wordCropOverlay.getHeight() / 2;
        // Centres the cut on the frame. For a 1280x720 frame and a 600x200 overlay, x = 640 - 100
        // = 540 and y = 360 - 300 = 60. The 200x600 region rotates to 600x200. The overlay's
        // on-screen pixel size is used as the frame pixel size, and createBitmap throws if the
        // region falls outside the frame.
        int y = bitmap.getHeight() / 2 - wordCropOverlay.getWidth() / 2;
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap,
                x,
                y,
                wordCropOverlay.getHeight(),
                wordCropOverlay.getWidth(),
                matrix,
                true);

        // Frames arrive on the camera's frame thread; recognition touches views, so it runs on the
        // UI thread, which also keeps isBusy to that one thread.
        runOnUiThread(() -> recognizeText(croppedBitmap));
    }

    /**
     * True returns to the live preview. False shows the bitmap already loaded into the crop view.
     */
    private void setTextMode(boolean camera_mode) {
        mode = MODE_TEXT;
        liveCamera = camera_mode;
        updateUi();
    }

    private void showRecognizedText(FirebaseVisionText result) {
        if (TextUtils.isEmpty(result.getText())) {
            return;
        }
        // Word mode translates only the middle word. For "the quick fox" there are three words, so
        // index 1, "quick", is used. Texts or words shorter than two characters are dropped.
        if (mode == MODE_WORD) {
            String text = CommonUtils.normalizeText(result.getText());
            if (TextUtils.isEmpty(text) || text.length() < 2)
                return;
                // pick the word in the middle of the recognized text
                String[] words = text.split("[ \n]");
                String center = words[words.length / 2];
                if (center.length() < 2)
                    return;

                // When TranslateHelper is ready it handles the word, and showTranslation renders
                // the pair. Otherwise the bare word is shown as clickable text.
                if (translateHelper.isReady()) {
                    translateHelper.translate(center, -1, -1);
                } else {
                    CommonUtils.setClickableWords(center, resultText, R.color.bodyText);
                }

            // Translating the full result text makes no sense in word mode, so the button is
            // disabled.
            translateButton.setEnabled(false);
        } else {
            translateButton.setEnabled(true);
            CommonUtils.setClickableWords(result.getText(), resultText, R.color.bodyText);
        }
    }

    /**
     * A new detector is fetched on each call. The subtitle is set before the busy check, so it
     * reads "Processing.." even when this call is dropped.
     */
    private void recognizeText(Bitmap imageBitmap) {
        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(imageBitmap);
        FirebaseVisionTextRecognizer detector =
                FirebaseVision.getInstance().getOnDeviceTextRecognizer();

        toolbar.setSubtitle("Processing..");
        if (isBusy)
            return;
        isBusy = true;
        // The listeners run on the main thread, so isBusy and the views are changed only there.
        detector.processImage(image)
                .addOnSuccessListener(firebaseVisionText -> {
                    // In word mode the subtitle stays at "Processing.." after success, because
                    // frames keep arriving.
                    if (mode != MODE_WORD)
                        toolbar.setSubtitle("Tap on any word to translate");
                    isBusy = false;

                    if (!TextUtils.isEmpty(firebaseVisionText.getText())) {
                        showRecognizedText(firebaseVisionText);
                    }
                })
                .addOnFailureListener(e -> {
                    toolbar.setSubtitle("");
                    isBusy = false;
                });
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // Delivers the bitmap requested by getCroppedImageAsync to recognition.
        recognizeText(result.getBitmap());
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {

    }

    /**
     * TranslationListener callback. It replaces the result text with "word:" and a tab, then the
     * translation. Each part is a non-underlined clickable span in the body color.
     */
    @Override
    public void showTranslation(String searchedWord, String translation) {
        SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
        spanTextBuilder.appendSpans(searchedWord + ":\t", new WordClickSpan(searchedWord, false), new ForegroundColorSpan(getResources().getColor(R.color.bodyText)));
        spanTextBuilder.appendSpans(translation, new WordClickSpan(translation, false), new ForegroundColorSpan(getResources().getColor(R.color.bodyText)));
        resultText.setText(spanTextBuilder.build());
        // ClickableSpans react to taps only with LinkMovementMethod set on the TextView.
        resultText.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
