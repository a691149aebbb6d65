// Stand-in for zxing-android-embedded (com.journeyapps): the scanner needs a camera, which cannot be had here.
// Only the members the app calls; the view stands where the camera preview would be and hands the
// scanner the text of each decoded frame it receives.
package com.journeyapps.barcodescanner;

public interface BarcodeCallback {
    void barcodeResult(BarcodeResult result);
}
