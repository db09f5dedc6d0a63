/*
 * Speaks words through one shared TextToSpeech engine and tracks the audio button of the word
 * being spoken. playWordAudio creates the engine on first use, stops any speech under way,
 * remembers the new button and speaks. When speech ends or fails, the listener resets that
 * button's icon on the main thread. shutdownTts releases the engine, so the next playWordAudio
 * builds a new one.
 */
package com.pelravo.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.ImageButton;

import com.pelravo.dictionary.telugu.english.R;

import java.util.Locale;

/**
 * Speaks words with TextToSpeech. The pressed audio button goes back to its default icon when the
 * speech ends.
 */
public class AudioPlayer {
    /**
     * Both fields are static, so every screen shares one engine and at most one button waiting for
     * its reset.
     */
    private static TextToSpeech tts;
    private static ImageButton playingButton;

    public static void initTts(Context context) {
        if (tts == null) {
            tts = new TextToSpeech(context.getApplicationContext(), status -> { });
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    // Utterance callbacks arrive off the main thread and resetButton changes a
                    // view, so the reset is posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(AudioPlayer::resetButton);
                }

                @Override
                public void onError(String utteranceId) {
                    onDone(utteranceId);
                }
            });
        }
    }

    public static void shutdownTts() {
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }

    public static void stopMediaPlayer() {
        if (tts != null) {
            tts.stop();
        }
        resetButton();
    }

    /**
     * Speaks the word in the locale of the id, such as te or en-GB.
     */
    public static void playWordAudio(Context context, String id, String word, ImageButton button) {
        initTts(context);
        // The same button pressed again keeps its pressed icon; another one goes back to default.
        if (playingButton == button) playingButton = null;
        stopMediaPlayer();
        playingButton = button;
        tts.setLanguage(Locale.forLanguageTag(id));
        // QUEUE_FLUSH drops anything still queued, and the word doubles as the utterance id that
        // the listener receives.
        tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, word);
    }

    private static void resetButton() {
        if (playingButton != null) {
            DialogHelper.setButtonDrawable(playingButton, playingButton.getContext(), R.drawable.ic_audio_default);
            playingButton = null;
        }
    }
}
