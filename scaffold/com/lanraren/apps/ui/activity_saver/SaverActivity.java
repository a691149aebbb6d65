// Placeholder until unbuilt/com/lanraren/apps/ui/activity_saver/SaverActivity.java comes in
package com.lanraren.apps.ui.activity_saver;

import android.app.Activity;

public class SaverActivity extends Activity {
}
