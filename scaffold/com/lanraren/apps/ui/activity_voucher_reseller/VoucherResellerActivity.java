// Placeholder until unbuilt/com/lanraren/apps/ui/activity_voucher_reseller/VoucherResellerActivity.java comes in
package com.lanraren.apps.ui.activity_voucher_reseller;

import android.app.Activity;

public class VoucherResellerActivity extends Activity {
}
