// Placeholder until unbuilt/com/lanraren/apps/ui/activity_rekening_bank/RekeningBankActivity.java comes in
package com.lanraren.apps.ui.activity_rekening_bank;

import android.app.Activity;

public class RekeningBankActivity extends Activity {
}
