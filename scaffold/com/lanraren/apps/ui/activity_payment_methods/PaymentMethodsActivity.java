// Placeholder until unbuilt/com/lanraren/apps/ui/activity_payment_methods/PaymentMethodsActivity.kt comes in
package com.lanraren.apps.ui.activity_payment_methods;

import android.app.Activity;

public class PaymentMethodsActivity extends Activity {
}
