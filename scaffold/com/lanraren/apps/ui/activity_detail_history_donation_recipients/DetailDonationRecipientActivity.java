// Placeholder until unbuilt/com/lanraren/apps/ui/activity_detail_history_donation_recipients/DetailDonationRecipientActivity.java comes in
package com.lanraren.apps.ui.activity_detail_history_donation_recipients;

import android.app.Activity;

public class DetailDonationRecipientActivity extends Activity {
}
