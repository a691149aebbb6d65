// Placeholder until unbuilt/com/lanraren/apps/ui/activity_jewelry_detail/JewelryDetailActivity.java comes in
package com.lanraren.apps.ui.activity_jewelry_detail;

import android.app.Activity;

public class JewelryDetailActivity extends Activity {
}
