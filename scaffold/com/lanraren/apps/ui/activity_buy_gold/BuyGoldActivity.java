// Placeholder until its part brings ui/activity_buy_gold/BuyGoldActivity
package com.lanraren.apps.ui.activity_buy_gold;

import android.app.Activity;

public class BuyGoldActivity extends Activity {
}
