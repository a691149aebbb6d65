// Stand-in for SparkButton (com.varunest:sparkbutton, not served on Maven Central): only the members the app calls.
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** A toggle icon: a tap flips its state, shows the matching icon and tells the listener (no animation). */
public class SparkButton extends FrameLayout {
    private final ImageView imageView;
    private boolean checked;
    private SparkEventListener listener;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showState();
        setOnClickListener(v -> {
            checked = !checked;
            showState();
            if (listener != null) {
                listener.onEventAnimationStart(imageView, checked);
                listener.onEvent(imageView, checked);
                listener.onEventAnimationEnd(imageView, checked);
            }
        });
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        showState();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setEventListener(SparkEventListener listener) {
        this.listener = listener;
    }

    private void showState() {
        imageView.setImageResource(checked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }
}
