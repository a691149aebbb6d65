// Stand-in for zxing-android-embedded (com.journeyapps): the scanner needs a camera, which cannot be had here.
// Only the members the app calls; the view stands where the camera preview would be and hands the
// scanner the text of each decoded frame it receives.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A preview area with a status text. While resumed, a single-decode request takes the first frame
 * received and is then done, as with the real view's decodeSingle.
 */
public class DecoratedBarcodeView extends FrameLayout {
    private final TextView statusView;
    private BarcodeCallback singleCallback;
    private boolean resumed;

    public DecoratedBarcodeView(Context context) {
        this(context, null);
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        statusView = new TextView(context);
        statusView.setTextColor(Color.WHITE);
        addView(statusView);
    }

    public void decodeSingle(BarcodeCallback callback) {
        this.singleCallback = callback;
    }

    public void resume() {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void setStatusText(String text) {
        statusView.setText(text);
    }

    /** A frame whose code was read; it reaches a pending single decode while the preview runs. */
    public void receiveFrame(String decodedText) {
        if (!resumed || singleCallback == null || decodedText == null) {
            return;
        }
        BarcodeCallback callback = singleCallback;
        singleCallback = null;
        callback.barcodeResult(new BarcodeResult(decodedText));
    }
}
