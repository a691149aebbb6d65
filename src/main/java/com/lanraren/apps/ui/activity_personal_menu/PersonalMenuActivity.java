/*
 * Shows a personal-data menu screen. onCreate inflates the layout, injects dependencies and sets
 * up the toolbar, then gives each menu row a click handler that opens the matching screen; some
 * handlers first send analytics events through the general presenter. Up-navigation and back both
 * finish the activity. The lifecycle hooks at the end pass the activity to inherited
 * prompt-scheduling methods on resume, on each user interaction and on stop.
 */
package com.lanraren.apps.ui.activity_personal_menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_card_identity_npwp.CardIdentityNPWPActivity;
import com.lanraren.apps.ui.activity_emergency_contact.EmergencyContactActivity;
import com.lanraren.apps.ui.activity_heir.AhliWarisActivity;
import com.lanraren.apps.ui.activity_investor_number.InvestorNumberActivity;
import com.lanraren.apps.ui.activity_job.JobActivity;
import com.lanraren.apps.ui.activity_list_address.ListAddressActivity;
import com.lanraren.apps.ui.activity_payment_methods.PaymentMethodsActivity;
import com.lanraren.apps.ui.activity_personal_contact.PersonalContactActivity;
import com.lanraren.apps.ui.activity_rekening_bank.RekeningBankActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalMenuActivity extends DialogActivity {

    /**
     * Filled by the injection call in onCreate and read through getGeneralPresenter, so a missing
     * value fails with an error that names the field.
     */
    public GeneralPresenter mGeneralPresenter;

    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter = this.mGeneralPresenter;
        if (generalPresenter != null) {
            return generalPresenter;
        }

        // A null field throws an UninitializedPropertyAccessException naming mGeneralPresenter;
        // the throw null below is never reached because that call already throws.
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        throw null;
    }

    /**
     * Views are looked up once here and each handler captures only the activity, so every row id
     * must exist in the inflated layout, or setOnClickListener throws a NullPointerException and
     * later rows get no handler.
     */
    private final void bindClickListeners() {
        final PersonalMenuActivity personalMenuActivity = this;
        ((LinearLayoutCompat) findViewById(ViewIds.llInvestorsNumber)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                personalMenuActivity.startActivity(new Intent(personalMenuActivity, InvestorNumberActivity.class));
            }
        });
        ((LinearLayoutCompat) findViewById(ViewIds.payment_methods)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                personalMenuActivity.startActivity(new Intent(personalMenuActivity, PaymentMethodsActivity.class));
            }
        });
        ((LinearLayoutCompat) findViewById(ViewIds.llRekeningBank)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                personalMenuActivity.startActivity(new Intent(personalMenuActivity, RekeningBankActivity.class));
            }
        });
        ((LinearLayoutCompat) findViewById(ViewIds.llPersonalContact)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                personalMenuActivity.startActivity(new Intent(personalMenuActivity, PersonalContactActivity.class));
            }
        });
        ((LinearLayoutCompat) findViewById(ViewIds.llEmergencyContact)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                personalMenuActivity.startActivity(new Intent(personalMenuActivity, EmergencyContactActivity.class));
            }
        });
        ((LinearLayoutCompat) findViewById(ViewIds.llJob)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                personalMenuActivity.startActivity(new Intent(personalMenuActivity, JobActivity.class));
            }
        });
        ((LinearLayoutCompat) findViewById(ViewIds.llListAddress)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                personalMenuActivity.trackEvent("UserFragment", "Click", "Button 'Daftar Alamat'");
                // Sends a tracking event first, then passes the from extra set to show to the
                // address list screen.
                personalMenuActivity.startActivity(new Intent(personalMenuActivity, ListAddressActivity.class).putExtra("from", "show"));
            }
        });
        ((LinearLayoutCompat) findViewById(ViewIds.llNPWP)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Two presenter calls send analytics events, each with a fresh empty attribute
                // list, then a tracking event follows, and only then does the NPWP screen start;
                // getGeneralPresenter throws if injection never happened.
                personalMenuActivity.getGeneralPresenter().logMoEngageEvent("NPWP Page", new ArrayList<>(), personalMenuActivity);
                personalMenuActivity.getGeneralPresenter().trackAdjustEvent("k9dd5z", new ArrayList<>(), personalMenuActivity);
                personalMenuActivity.trackEvent("UserFragment", "Click", "Button 'NPWP'");
                personalMenuActivity.startActivity(new Intent(personalMenuActivity, CardIdentityNPWPActivity.class));
            }
        });
        ((LinearLayoutCompat) findViewById(ViewIds.llAhliWaris)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                personalMenuActivity.trackEvent("UserFragment", "Click", "Button 'Ahli Waris'");
                personalMenuActivity.startActivity(new Intent(personalMenuActivity, AhliWarisActivity.class));
            }
        });
    }

    /**
     * Hides the action bar title, shows the up arrow, and puts the screen label into a separate
     * title view instead.
     */
    public final void setupToolbar() {
        setSupportActionBar((Toolbar) this.findViewById(ViewIds.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        // Each checkNotNull throws if no action bar exists after setSupportActionBar.
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView titleView = this.findViewById(ViewIds.title);
        // The title view is optional; when the layout lacks it, no label is shown.
        if (titleView != null) {
            titleView.setText((CharSequence) "Data Pribadi");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar and listener setup, because both look views up
        // by id, and injection comes before them so the presenter is present when a row is tapped.
        this.setContentView(R.layout.activity_personal_menu);
        this.getActivityComponent().inject(this);
        this.setupToolbar();
        this.bindClickListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only this item id hides the keyboard and finishes the activity; every item, matched or
        // not, is reported as handled by returning true.
        if (item.getItemId() == 16908332) {
            AppUtils.hideKeyboard(this);
            this.finish();
        }

        return true;
    }

    @Override
    public void onResume() {
        // The inherited prompt schedule starts on every resume and restarts on each user
        // interaction, and onActivityPaused is called from onStop.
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
        // There is no super call here, so the rescheduling is the only work done on each
        // interaction.
        rescheduleExpiredPrompt(this);
    }
}
