// Placeholder until unbuilt/com/lanraren/apps/ui/activity_register/RegisterActivity.java comes in
package com.lanraren.apps.ui.activity_register;

import android.app.Activity;

public class RegisterActivity extends Activity {
}
