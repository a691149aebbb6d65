// Stand-in for zxing-android-embedded (com.journeyapps): the scanner needs a camera, which cannot be had here.
// Only the members the app calls; the view stands where the camera preview would be and hands the
// scanner the text of each decoded frame it receives.
package com.journeyapps.barcodescanner;

public class BarcodeResult {
    private final String text;

    public BarcodeResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
