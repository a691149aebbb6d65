// Placeholder until its part brings ui/activity_voucher/VoucherActivity
package com.lanraren.apps.ui.activity_voucher;

import android.app.Activity;

public class VoucherActivity extends Activity {
}
