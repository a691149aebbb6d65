// Placeholder until unbuilt/com/lanraren/apps/ui/activity_verify/VerifyActivity.java comes in
package com.lanraren.apps.ui.activity_verify;

import android.app.Activity;

public class VerifyActivity extends Activity {
}
