// Stand-in for SparkButton (com.varunest:sparkbutton, not served on Maven Central): only the members the app calls.
package com.varunest.sparkbutton;

import android.widget.ImageView;

/** Told when the button is tapped (its new state) and when its animation starts and ends. */
public interface SparkEventListener {
    void onEvent(ImageView button, boolean buttonState);

    void onEventAnimationEnd(ImageView button, boolean buttonState);

    void onEventAnimationStart(ImageView button, boolean buttonState);
}
