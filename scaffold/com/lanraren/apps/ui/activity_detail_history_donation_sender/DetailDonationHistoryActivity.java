// Placeholder until the missing DetailDonationHistoryActivity is written by its part (P14)
package com.lanraren.apps.ui.activity_detail_history_donation_sender;

import android.app.Activity;

public class DetailDonationHistoryActivity extends Activity {
}
