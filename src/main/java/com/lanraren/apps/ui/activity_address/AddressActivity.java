/*
 * Shows the stored user profile's name, address, phone, province, city and postal code, and opens
 * EditAddressActivity from the address button. onCreate inflates the layout, injects both
 * presenters and wires the toolbar, which also attaches this activity to the address presenter.
 * onResume then asks that presenter to fetch the profile and redraws the screen from the profile
 * held in AppPreferences. When the presenter reports a saved profile, onSuccess redraws from the
 * refreshed preferences. Errors arrive through showMessage and go to the general presenter's
 * dialogs, with status 401 taking a separate expired-token path.
 */
package com.lanraren.apps.ui.activity_address;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.PhoneNumber;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.location.LocationItem;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_address.edit.EditAddressActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddressActivity extends DialogActivity implements AddressView {
    /**
     * Assigned by AddressActivityMembersInjector.injectPresenter. It must be set before
     * setupToolbar reads it through getAddressPresenter, which throws while it is null.
     */
    public AddressPresenter addressPresenter;
    public GeneralPresenter generalPresenter;

    /**
     * Records an analytics event, then starts the editor. setupToolbar wires the click, and
     * displayProfile sets the button's label depending on whether an address exists.
     */
    private static final void onEditAddressClick(AddressActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.trackEvent("AddressActivity", "Click", "Edit Alamat");
        Intent intent = new Intent(activity, EditAddressActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Works together with scheduleExpiredPrompt in onResume and rescheduleExpiredPrompt on
        // each user interaction. All three are inherited from the activity's base classes.
        onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        // Android calls this hook on every touch, key or trackball event, so the expired-prompt
        // timer is restarted whenever the user is active.
        rescheduleExpiredPrompt(this);
    }

    public final AddressPresenter getAddressPresenter() {
        AddressPresenter addressPresenter = this.addressPresenter;
        if (addressPresenter != null) {
            return addressPresenter;
        }
        // Lateinit-style guard that throws when the field was never injected. The throw null after
        // it is unreachable, but it lets the method end without a return.
        Intrinsics.throwUninitializedPropertyAccessException("mAddressPresenter");
        throw null;
    }

    @Override
    public void showLocations(List<LocationItem> items, String name) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(name, "status");
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(String message, Integer code, String detail) {
        showErrorDialog(message, code, detail);
    }

    @Override
    public void onSuccess() {
        // The presenter calls this only after it has stored the reloaded profile in
        // AppPreferences, so displayProfile reads the saved values.
        displayProfile();
    }

    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter = this.generalPresenter;
        if (generalPresenter != null) {
            return generalPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        throw null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        AppUtils.hideKeyboard(this);
    }

    public final void setupToolbar() {
        // Uses the layout's toolbar as the action bar, hides its default title and shows the up
        // arrow and home. The visible title is a separate TextView.
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ActionBar upActionBar = getSupportActionBar();
        if (upActionBar != null) {
            upActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar homeActionBar = getSupportActionBar();
        if (homeActionBar != null) {
            homeActionBar.setDisplayShowHomeEnabled(true);
        }
        ((TextView) findViewById(ViewIds.toolbarTitle)).setText("Alamat");
        // Attaches this view before onResume calls getProfile. Every presenter request begins with
        // checkAttached.
        getAddressPresenter().attachAddressView(this);
        ((TextView) findViewById(ViewIds.addressActionButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddressActivity.onEditAddressClick(AddressActivity.this, view);
            }
        });
    }

    /**
     * Passes the message and a "(code) detail" string to loadIcons, then shows one of two dialogs.
     * Code 401 gets the expired-token dialog, and any other code gets an information dialog. For
     * example, code 500 with detail "Timeout" gives "(500) Timeout".
     */
    public void showErrorDialog(final String message, final int errorCode, final String errorMessage) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(errorMessage, "exception");
        // The view is attached on every call because this method is the only place the activity
        // uses the general presenter.
        getGeneralPresenter().attachView(this);
        getGeneralPresenter().loadIcons(message, "(" + errorCode + ") " + errorMessage);
        if (errorCode != 401) {
            // The information dialog closes itself through DismissDialogAction, and its two other
            // callbacks do nothing.
            getGeneralPresenter().showInformationDialog(this, message, null, null, 1, DismissDialogAction.INSTANCE, NoOpDialogAction.INSTANCE, NoOpDialogCallback.INSTANCE, false, null, null, null);
            return;
        }
        // Callback handed to the expired-token dialog. When invoked, it only records an analytics
        // event.
        final class ForceLogoutAction extends Lambda<Unit> implements Function0<Unit> {
            ForceLogoutAction() {
                super(0);
            }

            public final void onForceLogoutClick() {
                AddressActivity.this.trackEvent("AddressActivity", "Click", "Button Close Force Logout");
            }

            @Override
            public Unit invoke() {
                onForceLogoutClick();
                return Unit.INSTANCE;
            }
        }
        getGeneralPresenter().showExpiredTokenDialog(this, message, new ForceLogoutAction());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Injection has to come before setupToolbar, which reads addressPresenter and would throw
        // if it were still unset.
        getActivityComponent().inject(this);
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the up arrow closes the screen. Every item returns true, so the menu event is
        // always reported as handled.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        scheduleExpiredPrompt(this);
        // The fetch runs asynchronously and only stores its result in AppPreferences.
        // displayProfile below draws whatever profile is stored at this moment.
        getAddressPresenter().getProfile();
        displayProfile();
        trackScreen("Halaman Alamat (AddressActivity)");
    }

    /**
     * Reads the profile from AppPreferences again for each field rather than keeping one
     * reference. If no profile is stored, it returns early and leaves the views as they are.
     */
    private final Unit displayProfile() {
        if (AppPreferences.getProfile() == null) {
            return Unit.INSTANCE;
        }
        ((TextView) findViewById(ViewIds.nameText)).setText(AppPreferences.getProfile().getName());
        Profile profile = AppPreferences.getProfile();
        Intrinsics.checkNotNull(profile);
        // An empty address string counts as no address. In that case the address text is left
        // untouched and the button reads "Tambah >". Otherwise the address is shown and the button
        // reads "Ubah >".
        if (!Intrinsics.areEqual(profile.getAddress(), "")) {
            ((TextView) findViewById(ViewIds.addressText)).setText(AppPreferences.getProfile().getAddress());
            ((TextView) findViewById(ViewIds.addressActionButton)).setText("Ubah >");
        } else {
            ((TextView) findViewById(ViewIds.addressActionButton)).setText("Tambah >");
        }
        Profile phoneCheckProfile = AppPreferences.getProfile();
        Intrinsics.checkNotNull(phoneCheckProfile);
        // Each optional part is drawn only when present. A missing phone, province or city leaves
        // whatever text its view already had.
        if (phoneCheckProfile.getPhoneNumber() != null) {
            TextView textView = findViewById(ViewIds.phoneText);
            Profile phoneProfile = AppPreferences.getProfile();
            Intrinsics.checkNotNull(phoneProfile);
            PhoneNumber phoneNumber = phoneProfile.getPhoneNumber();
            Intrinsics.checkNotNull(phoneNumber);
            textView.setText(phoneNumber.getPhoneNumber());
        }
        Profile provinceCheckProfile = AppPreferences.getProfile();
        Intrinsics.checkNotNull(provinceCheckProfile);
        if (provinceCheckProfile.getProvince() != null) {
            TextView provinceText = findViewById(ViewIds.provinceText);
            Profile provinceProfile = AppPreferences.getProfile();
            Intrinsics.checkNotNull(provinceProfile);
            LocationItem province = provinceProfile.getProvince();
            Intrinsics.checkNotNull(province);
            provinceText.setText(province.getName());
        }
        Profile cityCheckProfile = AppPreferences.getProfile();
        Intrinsics.checkNotNull(cityCheckProfile);
        // The postal code is written only inside the city branch, so it stays unset when the
        // profile has no city.
        if (cityCheckProfile.getCity() != null) {
            TextView cityText = findViewById(ViewIds.cityText);
            Profile cityProfile = AppPreferences.getProfile();
            Intrinsics.checkNotNull(cityProfile);
            LocationItem city = cityProfile.getCity();
            Intrinsics.checkNotNull(city);
            cityText.setText(city.getName());
            TextView postalCodeText = findViewById(ViewIds.postalCodeText);
            Profile postalCodeProfile = AppPreferences.getProfile();
            Intrinsics.checkNotNull(postalCodeProfile);
            postalCodeText.setText(postalCodeProfile.getPostalCode());
        }
        return Unit.INSTANCE;
    }
}
