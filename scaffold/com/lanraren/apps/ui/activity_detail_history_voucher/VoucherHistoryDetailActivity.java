// Placeholder until unbuilt/com/lanraren/apps/ui/activity_detail_history_voucher/VoucherHistoryDetailActivity.kt comes in
package com.lanraren.apps.ui.activity_detail_history_voucher;

import android.app.Activity;

public class VoucherHistoryDetailActivity extends Activity {
}
