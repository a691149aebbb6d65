// Placeholder until P07 writes the missing ui/activity_bni_smartpay/BNISmartpayActivity
package com.lanraren.apps.ui.activity_bni_smartpay;

import android.app.Activity;

public class BNISmartpayActivity extends Activity {
}
