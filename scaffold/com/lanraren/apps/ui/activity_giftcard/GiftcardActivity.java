// Placeholder until unbuilt/com/lanraren/apps/ui/activity_giftcard/GiftcardActivity.java comes in
package com.lanraren.apps.ui.activity_giftcard;

import android.app.Activity;

public class GiftcardActivity extends Activity {
}
