// Placeholder until unbuilt/com/lanraren/apps/ui/activity_card_identity_npwp/CardIdentityNPWPActivity.kt comes in
package com.lanraren.apps.ui.activity_card_identity_npwp;

import android.app.Activity;

public class CardIdentityNPWPActivity extends Activity {
}
