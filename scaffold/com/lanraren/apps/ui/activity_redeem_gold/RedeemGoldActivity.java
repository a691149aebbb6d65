// Placeholder until unbuilt/com/lanraren/apps/ui/activity_redeem_gold/RedeemGoldActivity.kt comes in
package com.lanraren.apps.ui.activity_redeem_gold;

import android.app.Activity;

public class RedeemGoldActivity extends Activity {
}
