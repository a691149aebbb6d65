// Placeholder until unbuilt/com/lanraren/apps/ui/activity_staking_gold_start/StakingGoldStartActivity.java comes in
package com.lanraren.apps.ui.activity_staking_gold_start;

import android.app.Activity;

public class StakingGoldStartActivity extends Activity {
}
