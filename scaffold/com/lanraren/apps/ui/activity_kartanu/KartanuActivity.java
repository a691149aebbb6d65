// Placeholder until unbuilt/com/lanraren/apps/ui/activity_kartanu/KartanuActivity.java comes in
package com.lanraren.apps.ui.activity_kartanu;

import android.app.Activity;

public class KartanuActivity extends Activity {
}
