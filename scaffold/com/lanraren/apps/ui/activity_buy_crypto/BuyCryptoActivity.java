// Placeholder until unbuilt/com/lanraren/apps/ui/activity_buy_crypto/BuyCryptoActivity.kt comes in
package com.lanraren.apps.ui.activity_buy_crypto;

import android.app.Activity;

public class BuyCryptoActivity extends Activity {
}
