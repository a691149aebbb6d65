// Placeholder until unbuilt/com/lanraren/apps/ui/activity_jamimas_start/JamimasStartActivity.java comes in
package com.lanraren.apps.ui.activity_jamimas_start;

import android.app.Activity;

public class JamimasStartActivity extends Activity {
}
