// Placeholder until unbuilt/com/lanraren/apps/ui/activity_staking_gold/StakingGoldActivity.kt comes in
package com.lanraren.apps.ui.activity_staking_gold;

import android.app.Activity;

public class StakingGoldActivity extends Activity {
}
