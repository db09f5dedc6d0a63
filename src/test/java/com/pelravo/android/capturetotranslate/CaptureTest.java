/*
 * Robolectric tests of the capture-to-translate screen, fed with synthetic scenes. image() draws
 * words onto a PNG, and launch() points the "cameraview.scene" system property at that file and
 * builds ImageTextDetectorActivity. captured() then presses capture and waits for the recognised
 * text. Tests check the result TextView and its WordClickSpan spans, the intents the activity
 * starts, and the translate screen built from those intents. The scene property, the engine
 * property and the default uncaught-exception handler belong to the whole process, so clearScene
 * resets them after every test.
 */
package com.pelravo.android.capturetotranslate;

import static com.pelravo.android.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.pelravo.android.TestSupport;
import com.pelravo.android.googletranslate.GoogleTranslateActivity;
import com.pelravo.android.search.SearchResultActivity;
import com.pelravo.dictionary.telugu.english.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    @Rule
    public final TestSupport server = new TestSupport();

    /**
     * Runs after every test because both properties and the default handler outlive a single test.
     * A leftover value would carry into the next test's launch, and a leftover handler would
     * quietly collect that test's crashes.
     */
    @After
    public void clearScene() {
        System.clearProperty("cameraview.scene");
        System.clearProperty("cameraview.engine");
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** A PNG of upright printed words. */
    private static File image(String text, int textSize) throws IOException {
        // The bitmap is 640 by 200 on white, with the text centred horizontally. The baseline sits
        // a third of the text size below the middle, so for size 64 it lands at 100 + 64/3 ≈ 121.3
        // and the glyphs sit roughly centred vertically.
        Bitmap bitmap = Bitmap.createBitmap(640, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f + paint.getTextSize() / 3, paint);
        // A temp file gives each scene its own path, and deleteOnExit removes it when the test JVM
        // ends.
        File file = File.createTempFile("scene", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect and the pixels are stored
            // exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The property is set before setup() creates and resumes the activity, so the scene path is
     * already in place while the activity starts.
     */
    private static ImageTextDetectorActivity launch(File scene) {
        System.setProperty("cameraview.scene", scene.getPath());
        return Robolectric.buildActivity(ImageTextDetectorActivity.class).setup().get();
    }

    private static String resultText(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_image_text)).getText().toString();
    }

    /**
     * Waits for "world", the last word drawn, so the whole line has been read before the caller
     * asserts the exact text.
     */
    private static ImageTextDetectorActivity captured() throws Exception {
        ImageTextDetectorActivity activity = launch(image("hello world", 64));
        activity.findViewById(R.id.button_capture).performClick();
        await(() -> resultText(activity).contains("world"));
        return activity;
    }

    @Test
    public void captureShowsTheStillWithTappableWordsAndRetakeGoesBack() throws Exception {
        ImageTextDetectorActivity activity = captured();
        TextView capture = activity.findViewById(R.id.button_capture);
        assertEquals("Retake", capture.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.crop_image_view).getVisibility());
        // Each recognised word is written followed by a space, which explains the trailing space;
        // there is one WordClickSpan per word.
        assertEquals("hello world ", resultText(activity));
        TextView result = activity.findViewById(R.id.tv_image_text);
        assertEquals(2, ((Spanned) result.getText()).getSpans(0, result.length(), WordClickSpan.class).length);
        // A second press on the same button, now labelled Retake, returns to the live camera view.
        capture.performClick();
        assertEquals("Capture", capture.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_view).getVisibility());
    }

    @Test
    public void tappedWordIsSearched() throws Exception {
        ImageTextDetectorActivity activity = captured();
        // Characters 0 to 5 cover "hello", so the first span in that range is the first word.
        // Clicking it must start a search with that word as the query extra.
        TextView result = activity.findViewById(R.id.tv_image_text);
        ((Spanned) result.getText()).getSpans(0, 5, WordClickSpan.class)[0].onClick(result);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hello", next.getStringExtra("query"));
    }

    @Test
    @Config(shadows = ShadowImagesMedia.class)
    public void galleryImageIsShownAndRead() throws Exception {
        // The camera scene reads "blank", so any matching text read later can only come from the
        // picked gallery image.
        ImageTextDetectorActivity activity = launch(image("blank", 64));
        activity.findViewById(R.id.btn_gallery).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        Intent picked = new Intent().setData(Uri.fromFile(image("good book", 64)));
        // The picker's own intent is handed back with a file Uri, as a gallery app would return
        // it. ShadowImagesMedia lets that Uri decode on the host.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        await(() -> resultText(activity).contains("book"));
        assertEquals("good book ", resultText(activity));
        assertEquals("Retake", ((TextView) activity.findViewById(R.id.button_capture)).getText().toString());
    }

    @Test
    public void translateButtonShowsTheTextTranslated() throws Exception {
        ImageTextDetectorActivity activity = captured();
        activity.findViewById(R.id.btn_translate).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The text passed to the translator has no trailing space, unlike the text on screen.
        assertEquals("hello world", next.getStringExtra("translate_text"));
        GoogleTranslateActivity translate = Robolectric.buildActivity(GoogleTranslateActivity.class, next).setup().get();
        TextView translation = translate.findViewById(R.id.tv_translation);
        // The translation fills in asynchronously, so the test waits for any text before
        // comparing.
        await(() -> translation.length() > 0);
        assertEquals("hello world", ((TextView) translate.findViewById(R.id.tv_source)).getText().toString());
        assertEquals("నమస్కారం ప్రపంచం", translation.getText().toString());
    }

    @Test
    public void translateBeforeAnyTextIsReadOpensEmpty() throws Exception {
        ImageTextDetectorActivity activity = launch(image("blank", 64));
        activity.findViewById(R.id.btn_translate).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        GoogleTranslateActivity translate = Robolectric.buildActivity(GoogleTranslateActivity.class, next).setup().get();
        // Runs the posted main-thread work so the source view is in its final state before it is
        // checked as empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) translate.findViewById(R.id.tv_source)).getText().toString());
    }

    @Test
    @Config(shadows = ShadowYuvImage.class)
    public void wordModeReadsCamera2Frames() throws Exception {
        // Reuses the word-mode test body with the camera2 engine property set; clearScene removes
        // the property afterwards.
        System.setProperty("cameraview.engine", "camera2");
        wordModeTranslatesTheMiddleWordOfTheFrame();
    }

    @Test
    @Config(shadows = ShadowYuvImage.class)
    public void wordModeTranslatesTheMiddleWordOfTheFrame() throws Exception {
        // A smaller text size of 28 keeps all three words in the frame, and only the middle word
        // is expected back.
        ImageTextDetectorActivity activity = launch(image("big water pot", 28));
        // Drawn, as a phone's screen is, so a view touched off the UI thread throws; a throw on any
        // thread crashes the app.
        View screen = activity.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // Copy-on-write because the handler may add from a background thread while the test thread
        // reads the list.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        activity.findViewById(R.id.btn_word).performClick();
        // Each poll moves the main looper forward 250 ms so posted frame and UI work runs. Polling
        // stops early on the first crash, so that crash is reported instead of a timeout.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return !crashes.isEmpty() || resultText(activity).length() > 0;
        });
        // Crashes are asserted first, so a thrown exception shows up before any mismatch in the
        // result text.
        assertEquals(List.of(), crashes);
        // Word mode shows the chosen word, a colon and a tab, then its translation.
        assertEquals("water:\tనీరు", resultText(activity));
    }
}
