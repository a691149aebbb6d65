// Placeholder until unbuilt/com/lanraren/apps/ui/activity_detail_history_buy_voucher_reseller/DetailHistoryBuyVoucherResellerActivity.java comes in
package com.lanraren.apps.ui.activity_detail_history_buy_voucher_reseller;

import android.app.Activity;

public class DetailHistoryBuyVoucherResellerActivity extends Activity {
}
