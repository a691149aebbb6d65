// Placeholder until the missing BuyGoldActivity is written by its part (P05)
package com.lanraren.apps.ui.activity_buy_gold;

import android.app.Activity;

public class BuyGoldActivity extends Activity {
}
