// Placeholder until unbuilt/com/lanraren/apps/ui/activity_tt/ActivityTT.kt comes in
package com.lanraren.apps.ui.activity_tt;

import android.app.Activity;

public class ActivityTT extends Activity {
}
