/*
 * Runs a tour as one full-screen FrameLayout laid over the activity's content view: start adds it
 * and shows the first step. Each tap on it, or a call to next, advances an index that show reads.
 * Every step rebuilds the overlay's children from its TourStep and turns colour resources into
 * colours, with built-in fallbacks. After the last step the overlay is detached and the listener,
 * if set, hears onSequenceFinish.
 */
package com.lanraren.apps.util.customview.tour;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A guided tour over an activity: each step dims the screen, outlines its target view and shows its title and
 * description; a tap moves to the next step.
 */
public final class TourSequence {

    /**
     * onSequenceStep fires before a step is drawn; onSequenceFinish fires after the overlay has
     * been removed.
     */
    public interface TutorialListener {
        void onSequenceFinish();

        void onSequenceStep(TourStep step, boolean isNext);

        void onSequenceCanceled(TourStep previousStep);
    }

    private final Activity activity;
    private final List<TourStep> steps = new ArrayList<>();
    private TutorialListener listener;
    private FrameLayout overlay;
    /**
     * Index of the step on show; it is -1 before start so that the first next() lands on 0.
     */
    private int index = -1;

    public TourSequence(Activity activity) {
        this.activity = activity;
    }

    public TourSequence targets(TourStep... targets) {
        steps.addAll(Arrays.asList(targets));
        return this;
    }

    public TourSequence listener(TutorialListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        ViewGroup root = activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(activity);
        // Clickable so that taps stop at the overlay instead of reaching the views beneath it.
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> next());
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        next();
    }

    /** Moves to the next step, or finishes after the last. */
    public void next() {
        index++;
        // With no steps, start leads straight here: the overlay is added and removed at once, and
        // then finish fires.
        if (index >= steps.size()) {
            remove();
            if (listener != null) listener.onSequenceFinish();
            return;
        }
        TourStep step = steps.get(index);
        if (listener != null) listener.onSequenceStep(step, true);
        show(step);
    }

    private void show(TourStep step) {
        overlay.removeAllViews();
        // Keeps the RGB of the dim colour and forces its alpha to 0xB0, so the default black
        // becomes a dark translucent veil.
        overlay.setBackgroundColor((color(step.dimColor, Color.BLACK) & 0x00FFFFFF) | 0xB0000000);
        if (step.target != null) {
            Rect rect = new Rect();
            step.target.getGlobalVisibleRect(rect);
            int[] origin = new int[2];
            overlay.getLocationInWindow(origin);
            // getGlobalVisibleRect gives window coordinates; subtracting the overlay's own window
            // position turns them into margins inside the overlay.
            rect.offset(-origin[0], -origin[1]);
            View outline = new View(activity);
            outline.setBackgroundColor((color(step.targetCircleColor, Color.WHITE) & 0x00FFFFFF) | 0x60000000);
            // An empty rect still gets an outline of 1 by 1 pixels.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.max(rect.width(), 1), Math.max(rect.height(), 1));
            params.leftMargin = rect.left;
            params.topMargin = rect.top;
            overlay.addView(outline, params);
        }
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(48, 48, 48, 48);
        texts.setBackgroundColor(color(step.outerCircleColor, Color.DKGRAY));
        TextView title = new TextView(activity);
        title.setText(step.title);
        title.setTextSize(18);
        title.setTextColor(color(step.textColor, Color.WHITE));
        TextView description = new TextView(activity);
        description.setText(step.description);
        description.setTextColor(color(step.textColor, Color.WHITE));
        texts.addView(title);
        texts.addView(description);
        overlay.addView(texts, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private void remove() {
        if (overlay != null && overlay.getParent() != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
    }

    /**
     * 0 means no colour resource was set, because the int fields default to 0.
     */
    private int color(int colorRes, int fallback) {
        return colorRes == 0 ? fallback : ContextCompat.getColor(activity, colorRes);
    }
}
