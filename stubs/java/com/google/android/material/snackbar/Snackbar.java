// Stand-in for material's Snackbar: a text bar over the bottom of the given (decor) view, shown for
// its duration.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelravo.dictionary.telugu.english.R;

public class Snackbar {
    public static final int LENGTH_LONG = 0;
    private static final int LONG_MILLIS = 2750;

    private final ViewGroup parent;
    private final FrameLayout view;
    private final TextView textView;
    private int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new FrameLayout(parent.getContext());
        textView = new TextView(parent.getContext());
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        textView.setPadding(24, 24, 24, 24);
        view.addView(textView);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        // The view must be a ViewGroup and is the parent; Snackbar searches upward for one.
        return new Snackbar((ViewGroup) view, text, duration);
    }

    /** The snackbar's view, holding the text. */
    public View getView() {
        return view;
    }

    /** Sets the duration in milliseconds. */
    public Snackbar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /** Sets the action's text colour; this stand-in has no action. */
    public Snackbar setActionTextColor(int color) {
        return this;
    }

    /** Sets the message's text colour. */
    public Snackbar setTextColor(int color) {
        textView.setTextColor(color);
        return this;
    }

    /** Shows it. */
    public void show() {
        // Each call adds a bar at once; Snackbar queues them to show one at a time.
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        view.postDelayed(() -> parent.removeView(view), duration == LENGTH_LONG ? LONG_MILLIS : duration);
    }
}
