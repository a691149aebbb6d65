// Placeholder until unbuilt/com/lanraren/apps/ui/activity_heir/AhliWarisActivity.kt comes in
package com.lanraren.apps.ui.activity_heir;

import android.app.Activity;

public class AhliWarisActivity extends Activity {
}
