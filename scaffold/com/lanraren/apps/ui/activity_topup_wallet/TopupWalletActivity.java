// Placeholder until unbuilt/com/lanraren/apps/ui/activity_topup_wallet/TopupWalletActivity.kt comes in
package com.lanraren.apps.ui.activity_topup_wallet;

import android.app.Activity;

public class TopupWalletActivity extends Activity {
}
