// Placeholder until unbuilt/com/lanraren/apps/ui/activity_jamimas/JamimasActivity.kt comes in
package com.lanraren.apps.ui.activity_jamimas;

import android.app.Activity;

public class JamimasActivity extends Activity {
}
