// Placeholder until unbuilt/com/lanraren/apps/ui/activity_zakat/ZakatActivity.java comes in
package com.lanraren.apps.ui.activity_zakat;

import android.app.Activity;

public class ZakatActivity extends Activity {
}
