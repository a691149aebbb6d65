// Placeholder until unbuilt/com/lanraren/apps/ui/activity_history_transfer/TransferHistoryActivity.java comes in
package com.lanraren.apps.ui.activity_history_transfer;

import android.app.Activity;

public class TransferHistoryActivity extends Activity {
}
