/*
 * main runs the run method through JUnitCore so that the Robolectric runner supplies the Android
 * framework, prints each failure's trace, and exits with 0 on success and 1 otherwise. run
 * resolves the activity class, fills the intent, drives the main looper for a while, then reads
 * and draws the decor view. The finally block stops the server even when any step throws.
 */
package com.pelravo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import dictionaryserver.DictionaryServer;

/**
 * Starts the app the way a phone would, under Robolectric: brings up the dictionary server
 * stand-in, launches an activity (MainActivity unless named) with the KEY=VALUE extras given in
 * the system property start.args, prints the texts on its screen and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final String[] PACKAGES = {"", "search.", "capturetotranslate.", "googletranslate.", "registration."};

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(Start.class, "run"));
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The property is split on runs of whitespace, so "SearchResultActivity  query=water"
        // gives a class name and one extra.
        String[] args = System.getProperty("start.args", "MainActivity").trim().split("\\s+");
        DictionaryServer server = DictionaryServer.start(8089, Paths.get("stubs/dictionary.json"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass(args[0]));
            for (int i = 1; i < args.length; i++) {
                // The limit of 2 keeps any further "=" in the value, so "q=a=b" gives key q and
                // value "a=b"; an argument with no "=" has no value, and the run fails.
                String[] extra = args[i].split("=", 2);
                intent.putExtra(extra[0], extra[1]);
            }
            Activity activity = Robolectric.buildActivity(activityClass(args[0]), intent).setup().get();
            // This waits about three seconds in 100 ms steps, letting answers from other threads
            // arrive and the main-thread work they post run.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View screen = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName());
            printTexts(screen);
            // The bitmap takes the window's size; PNG is lossless, so the quality argument of 100
            // is ignored.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: target/screenshot.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Tries each package prefix in turn: "SearchActivity" fails as
     * com.pelravo.android.SearchActivity and loads as com.pelravo.android.search.SearchActivity,
     * and a name found nowhere ends in ClassNotFoundException.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        for (String pkg : PACKAGES) {
            try {
                return (Class<? extends Activity>) Class.forName("com.pelravo.android." + pkg + name);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        throw new ClassNotFoundException(name);
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor, and the whole subtree of a hidden view is skipped;
        // empty texts are not printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
