// Placeholder until unbuilt/com/lanraren/apps/ui/activity_transfer/TransferActivity.kt comes in
package com.lanraren.apps.ui.activity_transfer;

import android.app.Activity;

public class TransferActivity extends Activity {
}
