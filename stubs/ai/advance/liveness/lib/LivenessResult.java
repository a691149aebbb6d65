// Stand-in for the Advance.AI liveness SDK (ai.advance.liveness), which is not served on Maven Central: the outcome of
// the last liveness detection, as the detection screen leaves it.
package ai.advance.liveness.lib;

import android.graphics.Bitmap;

public final class LivenessResult {
    static boolean success;
    static String livenessId;
    static Bitmap livenessBitmap;
    static String errorCode;
    static String errorMsg;

    private LivenessResult() {
    }

    /** Called by the detection screen when it ends. */
    public static void set(boolean isSuccess, String id, Bitmap bitmap, String code, String message) {
        success = isSuccess;
        livenessId = id;
        livenessBitmap = bitmap;
        errorCode = code;
        errorMsg = message;
    }

    /** Forgets the last detection. */
    public static void clearData() {
        set(false, null, null, null, null);
    }

    public static boolean isSuccess() {
        return success;
    }

    public static String getLivenessId() {
        return livenessId;
    }

    public static Bitmap getLivenessBitmap() {
        return livenessBitmap;
    }

    public static String getErrorCode() {
        return errorCode;
    }

    public static String getErrorMsg() {
        return errorMsg;
    }
}
