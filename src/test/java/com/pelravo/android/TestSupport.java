/*
 * A JUnit rule: before starts the dictionary server on port 8089 from stubs/dictionary.json and
 * after stops it, so each test that declares the rule gets a fresh server. The static helpers need
 * no server: await drives the main looper, while texts and withText walk a view tree depth first.
 */
package com.pelravo.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dictionaryserver.DictionaryServer;

/**
 * The dictionary server stand-in for a test, and helpers to wait for and read the screen.
 */
public class TestSupport extends ExternalResource {
    private DictionaryServer server;

    @Override
    protected void before() throws Exception {
        server = DictionaryServer.start(8089, Paths.get("stubs/dictionary.json"));
    }

    @Override
    protected void after() {
        stop();
    }

    /**
     * Can be called from a test as well as from after; clearing the field makes the second call do
     * nothing.
     */
    public void stop() {
        if (server != null) server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds (answers come from other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds, before the final assertion reports a
        // timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The texts shown under a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only the view's own visibility is checked, but a hidden group's children are never
        // visited; empty texts are kept, in tree order.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The shown view whose text is this. */
    public static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // The whole text must match exactly; the first hit in depth-first order wins, and null
        // means no shown view has that text.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
