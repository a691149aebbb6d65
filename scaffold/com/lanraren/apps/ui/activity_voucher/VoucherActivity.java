// Placeholder until the missing VoucherActivity is written by its part (P13)
package com.lanraren.apps.ui.activity_voucher;

import android.app.Activity;

public class VoucherActivity extends Activity {
}
