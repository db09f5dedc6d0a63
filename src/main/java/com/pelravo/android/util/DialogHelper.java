/*
 * Static helpers for a two-button AlertDialog that reports the choice through a Callback, and for
 * setting an image button's background drawable.
 */
package com.pelravo.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageButton;

import com.pelravo.android.Callback;

public class DialogHelper {

    /**
     * Asks a question; the callback gets true for the positive button and false for Cancel.
     */
    public static void showDialog(Context context, String title, String message, String positiveText,
                                  Callback<Boolean> callback) {
        // Dismissing the dialog with back or an outside tap calls neither listener, so the
        // callback may never run.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> callback.onResult(true))
                .setNegativeButton("Cancel", (dialog, which) -> callback.onResult(false))
                .show();
    }

    /**
     * Does the same as setButtonDrawable with the same arguments.
     */
    public static void setPressedDrawable(ImageButton button, Context context, int drawableId) {
        setButtonDrawable(button, context, drawableId);
    }

    public static void setButtonDrawable(ImageButton button, Context context, int drawableId) {
        // Replaces the background, not the image source.
        button.setBackground(context.getDrawable(drawableId));
    }
}
