// Placeholder until unbuilt/com/lanraren/apps/ui/activity_pin/PinActivity.java comes in
package com.lanraren.apps.ui.activity_pin;

import android.app.Activity;

public class PinActivity extends Activity {
}
