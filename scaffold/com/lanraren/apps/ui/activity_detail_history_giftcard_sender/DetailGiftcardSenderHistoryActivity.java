// Placeholder until unbuilt/com/lanraren/apps/ui/activity_detail_history_giftcard_sender/DetailGiftcardSenderHistoryActivity.java comes in
package com.lanraren.apps.ui.activity_detail_history_giftcard_sender;

import android.app.Activity;

public class DetailGiftcardSenderHistoryActivity extends Activity {
}
