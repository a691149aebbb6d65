// Stand-in for the Advance.AI liveness SDK (ai.advance.liveness), which is not served on Maven Central: keeps the
// settings the app makes and checks the licence the app hands it. The vendor's key to verify a licence is not
// here, so no licence passes the check.
package ai.advance.liveness.lib;

public final class GuardianLivenessDetectionSDK {
    static CameraType cameraType = CameraType.FRONT;
    static boolean sdkHandlesCameraPermission;
    static long actionTimeoutMills = 10000L;
    static int resultPictureSize = 600;

    private GuardianLivenessDetectionSDK() {
    }

    public static void setCameraType(CameraType type) {
        cameraType = type;
    }

    public static void letSDKHandleCameraPermission() {
        sdkHandlesCameraPermission = true;
    }

    public static void setActionTimeoutMills(long mills) {
        actionTimeoutMills = mills;
    }

    public static void setResultPictureSize(int size) {
        resultPictureSize = size;
    }

    /** "SUCCESS" for a licence the SDK can verify; without the vendor's key none can be. */
    public static String checkLicense(String license) {
        if (license == null || license.isEmpty()) return "LICENSE_EMPTY";
        return "LICENSE_INVALID";
    }
}
