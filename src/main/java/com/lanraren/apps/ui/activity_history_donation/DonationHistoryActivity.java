/*
 * Hosts a history screen in a dialog-style activity. onCreate sets the layout, injects
 * dependencies and calls setupContent, which configures the toolbar and puts one fragment into the
 * frame layout. A "pageType" extra of "transfer" selects the transfer history fragment with both
 * flags true. Any other value, or no extra, shows the gift card history fragment in recipient or
 * sender mode, chosen from the stored profile. The resume, stop and user-interaction hooks forward
 * to inherited expired-prompt methods.
 */
package com.lanraren.apps.ui.activity_history_donation;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_history_donation.adapter.TransferHistoryFragment;
import com.lanraren.apps.ui.activity_history_donation_giftcard.adapter.GiftcardHistoryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DonationHistoryActivity extends DialogActivity {


    /**
     * Public so DonationHistoryActivityInjector can assign it directly; it is not read in this
     * class.
     */
    public GeneralPresenter generalPresenter;

    public final void setupContent() {

        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView tvMyLiveGoldTabTitle = findViewById(ViewIds.tv_title);
        if (tvMyLiveGoldTabTitle != null) {
            tvMyLiveGoldTabTitle.setText("Riwayat Amal");
        }

        // Intrinsics.areEqual is null-safe, so a missing "pageType" extra takes the gift card
        // branch instead of throwing.
        if (Intrinsics.areEqual(getIntent().getStringExtra("pageType"),"transfer")) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new TransferHistoryFragment(true, true)).commit();
        }else {
            Profile profile = AppPreferences.getProfile();
            // With no stored profile, or no recipient flag, this is null and is treated as false,
            // which opens sender mode.
            Boolean isRcipient = profile == null ? null : profile.isDonationRecipient();
            if (isRcipient == null) isRcipient = Boolean.FALSE;
            if (isRcipient) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new GiftcardHistoryFragment("recipient", true)).commit();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new GiftcardHistoryFragment("sender", true)).commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupContent, whose findViewById calls look up the toolbar
        // and title views in it.
        setContentView(R.layout.activity_history_donation);
        getActivityComponent().inject(this);
        setupContent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == 16908332) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        // Returns true for every item, so the event counts as handled even when the id check above
        // does not match.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleExpiredPrompt(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        // Each touch or key interaction reschedules the prompt, which onResume scheduled and
        // onStop pauses.
        rescheduleExpiredPrompt(this);
    }

}
