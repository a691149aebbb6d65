// Placeholder until unbuilt/com/lanraren/apps/ui/activity_history/HistoryActivity.java comes in
package com.lanraren.apps.ui.activity_history;

import android.app.Activity;

public class HistoryActivity extends Activity {
}
