/*
 * Fields are package-private so that TourSequence reads them directly. forView makes a step, and
 * each setter stores one value and returns the same step for chaining. Colour fields left at 0
 * make TourSequence use its own default colour.
 */
package com.lanraren.apps.util.customview.tour;

import android.view.View;

/**
 * One step of a {@link TourSequence}: the view it points at, a title and a description, and how the overlay
 * draws it (colours are colour resources; sizes in pixels).
 */
public final class TourStep {
    final View target;
    final String title;
    final String description;
    boolean drawShadow;
    /**
     * Only this flag starts true; the other booleans start false and the ints start at 0.
     */
    boolean cancelable = true;
    boolean tintTarget;
    boolean transparentTarget;
    int dimColor;
    int outerCircleColor;
    int targetCircleColor;
    int textColor;
    int screenHeight;
    int screenWidth;

    private TourStep(View target, String title, String description) {
        this.target = target;
        this.title = title;
        this.description = description;
    }

    public static TourStep forView(View target, String title, String description) {
        return new TourStep(target, title, description);
    }

    public TourStep drawShadow(boolean value) { drawShadow = value; return this; }
    public TourStep cancelable(boolean value) { cancelable = value; return this; }
    public TourStep tintTarget(boolean value) { tintTarget = value; return this; }
    public TourStep transparentTarget(boolean value) { transparentTarget = value; return this; }
    /**
     * Takes a resource id, not an ARGB value: TourSequence passes it to ContextCompat.getColor and
     * replaces its alpha when drawing.
     */
    public TourStep dimColor(int colorRes) { dimColor = colorRes; return this; }
    public TourStep outerCircleColor(int colorRes) { outerCircleColor = colorRes; return this; }
    public TourStep targetCircleColor(int colorRes) { targetCircleColor = colorRes; return this; }
    public TourStep textColor(int colorRes) { textColor = colorRes; return this; }
    public TourStep screenHeight(int px) { screenHeight = px; return this; }
    public TourStep screenWidth(int px) { screenWidth = px; return this; }
}
