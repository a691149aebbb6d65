// Placeholder until unbuilt/com/lanraren/apps/ui/activity_withdraw_wallet/WithdrawWalletActivity.java comes in
package com.lanraren.apps.ui.activity_withdraw_wallet;

import android.app.Activity;

public class WithdrawWalletActivity extends Activity {
}
