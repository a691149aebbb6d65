// Stand-in for the Advance.AI liveness SDK (ai.advance.liveness), which is not served on Maven Central: the camera to use.
package ai.advance.liveness.lib;

public enum CameraType {
    FRONT, BACK
}
