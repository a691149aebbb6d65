// Placeholder until unbuilt/com/lanraren/apps/ui/activity_donation/DonationActivity.java comes in
package com.lanraren.apps.ui.activity_donation;

import android.app.Activity;

public class DonationActivity extends Activity {
}
