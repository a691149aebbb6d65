// Placeholder until unbuilt/com/lanraren/apps/ui/activity_forgot_pin_methods/ForgotPinMethodsActivity.java comes in
package com.lanraren.apps.ui.activity_forgot_pin_methods;

import android.app.Activity;

public class ForgotPinMethodsActivity extends Activity {
}
