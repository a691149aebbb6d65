// Placeholder until unbuilt/com/lanraren/apps/ui/activity_warning_liveness/WarningLivenessActivity.java comes in
package com.lanraren.apps.ui.activity_warning_liveness;

import android.app.Activity;

public class WarningLivenessActivity extends Activity {
}
