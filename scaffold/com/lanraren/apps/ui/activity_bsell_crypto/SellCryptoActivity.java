// Placeholder until unbuilt/com/lanraren/apps/ui/activity_bsell_crypto/SellCryptoActivity.kt comes in
package com.lanraren.apps.ui.activity_bsell_crypto;

import android.app.Activity;

public class SellCryptoActivity extends Activity {
}
