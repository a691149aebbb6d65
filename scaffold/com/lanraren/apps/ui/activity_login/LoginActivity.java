// Placeholder until P01 brings ui/activity_login/LoginActivity
package com.lanraren.apps.ui.activity_login;

import android.app.Activity;

public class LoginActivity extends Activity {
}
