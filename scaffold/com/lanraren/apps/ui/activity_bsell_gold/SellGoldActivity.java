// Placeholder until unbuilt/com/lanraren/apps/ui/activity_bsell_gold/SellGoldActivity.kt comes in
package com.lanraren.apps.ui.activity_bsell_gold;

import android.app.Activity;

public class SellGoldActivity extends Activity {
}
