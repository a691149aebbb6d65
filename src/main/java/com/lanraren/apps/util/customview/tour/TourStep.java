package com.lanraren.apps.util.customview.tour;

import android.view.View;

/**
 * One step of a {@link TourSequence}: the view it points at, its title and description, and how
 * its card looks. Colours are colour resource ids.
 */
public final class TourStep {
    final View target;
    final String title;
    final String description;
    boolean dismissOnTouch;
    boolean showSkip;
    boolean showNext = true;
    boolean showPrevious;
    int titleColor;
    int backgroundColor;
    int buttonColor;
    int highlightColor;
    int verticalOffset;
    int width;

    private TourStep(View target, String title, String description) {
        this.target = target;
        this.title = title;
        this.description = description;
    }

    public static TourStep create(View target, String title, String description) {
        return new TourStep(target, title, description);
    }

    public TourStep setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
        return this;
    }

    public TourStep setShowSkip(boolean showSkip) {
        this.showSkip = showSkip;
        return this;
    }

    public TourStep setShowNext(boolean showNext) {
        this.showNext = showNext;
        return this;
    }

    public TourStep setShowPrevious(boolean showPrevious) {
        this.showPrevious = showPrevious;
        return this;
    }

    public TourStep setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public TourStep setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public TourStep setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        return this;
    }

    public TourStep setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
        return this;
    }

    public TourStep setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
        return this;
    }

    public TourStep setWidth(int width) {
        this.width = width;
        return this;
    }
}
