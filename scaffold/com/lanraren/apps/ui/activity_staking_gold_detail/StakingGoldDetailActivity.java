// Placeholder until its part brings ui/activity_staking_gold_detail/StakingGoldDetailActivity
package com.lanraren.apps.ui.activity_staking_gold_detail;

import android.app.Activity;

public class StakingGoldDetailActivity extends Activity {
}
