// Placeholder until unbuilt/com/lanraren/apps/ui/activity_select_giftcard/SelectGiftcardActivity.java comes in
package com.lanraren.apps.ui.activity_select_giftcard;

import android.app.Activity;

public class SelectGiftcardActivity extends Activity {
}
