// Placeholder until unbuilt/com/lanraren/apps/ui/activity_jewelry/JewelryActivity.kt comes in
package com.lanraren.apps.ui.activity_jewelry;

import android.app.Activity;

public class JewelryActivity extends Activity {
}
