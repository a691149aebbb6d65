// Placeholder until the missing TnCAgreementActivity is written by its part (P06)
package com.lanraren.apps.ui.activity_tnc_crypto;

import android.app.Activity;

public class TnCAgreementActivity extends Activity {
}
