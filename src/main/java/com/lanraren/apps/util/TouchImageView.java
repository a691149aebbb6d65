/*
 * Pinch zoom on an image view drawn through a matrix. The constructor sets the MATRIX scale type
 * so the view follows setImageMatrix. Every touch goes to a ScaleGestureDetector whose listener
 * grows that matrix.
 */
package com.lanraren.apps.util;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms with a pinch (from 1x to 5x, about the pinch's focus).
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix zoom = new Matrix();
    private float scale = 1f;

    private final ScaleGestureDetector detector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The running total is clamped, and only the ratio is posted. For example, at
                // scale 4 a factor of 1.5 gives 6, which is clamped to 5, so 1.25 is posted, not
                // 1.5.
                float next = Math.max(1f, Math.min(5f, scale * d.getScaleFactor()));
                zoom.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
                scale = next;
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }
}
