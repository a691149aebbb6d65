// Placeholder until unbuilt/com/lanraren/apps/ui/activity_detail_history_jewelry/DetailHistoryJewelryActivity.java comes in
package com.lanraren.apps.ui.activity_detail_history_jewelry;

import android.app.Activity;

public class DetailHistoryJewelryActivity extends Activity {
}
