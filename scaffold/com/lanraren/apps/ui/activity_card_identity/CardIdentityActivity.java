// Placeholder until unbuilt/com/lanraren/apps/ui/activity_card_identity/CardIdentityActivity.kt comes in
package com.lanraren.apps.ui.activity_card_identity;

import android.app.Activity;

public class CardIdentityActivity extends Activity {
}
