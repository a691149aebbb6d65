package com.lanraren.apps.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Reads the result code of an image pick: RESULT_OK lets the picked file through; otherwise the user is told that
 * access to the camera or gallery was not given.
 */
public final class PermissionToasts {

    private PermissionToasts() {
    }

    public static boolean handlePermissionResult(Activity activity, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            return true;
        }
        Toast.makeText(activity, "Izin akses kamera atau galeri tidak diberikan", Toast.LENGTH_SHORT).show();
        return false;
    }
}
