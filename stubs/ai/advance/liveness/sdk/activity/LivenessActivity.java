// Stand-in for the Advance.AI liveness SDK (ai.advance.liveness), which is not served on Maven Central: the detection
// screen. A device camera can't be had here, so the detection ends at once as failed, the way the SDK reports a
// device it can't run on.
package ai.advance.liveness.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import ai.advance.liveness.lib.LivenessResult;

public class LivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LivenessResult.set(false, null, null, "DEVICE_NOT_SUPPORT", "Camera not available");
        setResult(RESULT_OK);
        finish();
    }
}
