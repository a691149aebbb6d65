// Placeholder until unbuilt/com/lanraren/apps/ui/activity_payment_detail/PaymentDetailActivity.kt comes in
package com.lanraren.apps.ui.activity_payment_detail;

import android.app.Activity;

public class PaymentDetailActivity extends Activity {
}
