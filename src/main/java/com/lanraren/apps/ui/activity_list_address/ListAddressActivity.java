/*
 * Screen that lists the user's addresses. When it is started with from="select", the user must
 * pick one address, which is returned as Gson JSON in EXTRA_DATA with RESULT_OK. With any other
 * from value, the screen only shows the list and its add, edit, delete and set-primary actions.
 * onCreate injects the presenters and attaches AddressPresenter in setupViews. The list is then
 * reloaded in every onResume and after every successful write through onSuccess. Errors arrive in
 * showMessage and are shown with GeneralPresenter dialogs, and a 401 code opens the expired-token
 * dialog.
 */
package com.lanraren.apps.ui.activity_list_address;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.address.AddressResponse;
import com.lanraren.apps.data.model.location.LocationItem;
import com.lanraren.apps.ui.activity_list_address.edit.EditListAddressActivity;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.CustomRecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ListAddressActivity extends DialogActivity implements ListAddressView {

    public GeneralPresenter generalPresenter;
    public AddressPresenter addressPresenter;

    /**
     * The empty default keeps the source.equals checks safe until setupViews replaces it with the
     * intent's "from" value.
     */
    private String source = "";
    private AddressResponse selectedAddress;
    private List<AddressResponse> addressList;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_list_address);

        // Injection must come before setupViews, because setupViews calls getAddressPresenter,
        // which throws while the field is still null.
        getActivityComponent().inject(this);
        setupViews();
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and replaces the field, so hideLoading can only dismiss
        // the dialog that was created most recently.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void showMessage(final String message, final Integer errorCode, final String errorText) {
        Intrinsics.checkNotNullParameter(message, "message");
        getGeneralPresenter().attachView(this);
        // The code and the text are joined as "(code) text". For example, code 500 with text
        // "Server" gives "(500) Server", and a null code gives "(null) Server".
        getGeneralPresenter().loadIcons(message, "(" + errorCode + ") " + errorText);

        // Only code 401 takes this branch. Any other code, including a null one, falls through to
        // the plain information dialog.
        if (errorCode != null && errorCode.intValue() == 401) {
            getGeneralPresenter().showExpiredTokenDialog(this, message, new Function0() {
                @Override
                public Object invoke() {
                    forceLogout();
                    return Unit.INSTANCE;
                }

                public void forceLogout() {
                    // Closing the expired-token dialog runs this callback, which only records an
                    // analytics event.
                    trackEvent("ListAddressActivity",
                            "Click",
                            "Button Close Force Logout");
                }
            });
        } else {
            // Dialog callbacks: OK and cancel dismiss the dialog, and close does
            // nothing.
            getGeneralPresenter().showInformationDialog(this,
                    message,
                    null,
                    null,
                    1,
                    DismissOnOk.instance,
                    DismissOnCancel.instance,
                    IgnoreClose.instance,
                    false,
                    null,
                    null,
                    null);
        }
    }

    @Override
    public void showLocations(List<LocationItem> items, String status) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(status, "status");

    }

    @Override
    public void onAddressSelected(AddressResponse address, Integer position) {
        selectAddress(address, position);
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {

        // In select mode, the back press returns the selection when the list is non-empty and an
        // address is selected. If the list is non-empty and nothing is selected, an inline alert
        // is shown and the screen stays open. If the list is null or empty, or the screen is not
        // in select mode, the screen simply finishes.
        if (source.equals("select")) {
            if (addressList != null) {
                if (!addressList.isEmpty()) {
                    if (selectedAddress != null) {
                        Intent intent = new Intent();
                        intent.putExtra("EXTRA_DATA", new Gson().toJson(selectedAddress));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        showInlineAlert(findViewById(ViewIds.rlOuterListAddress), "Harap pilih alamat terlebih dahulu!");
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }

        // The keyboard is hidden on every path, including those that have already called finish.
        AppUtils.hideKeyboard(this);
    }

    @Override
    public void onSuccess() {
        // Called after any write succeeds. The reload on the shared disposable shows loading again
        // and redraws the list with fresh data.
        hideLoading();
        getAddressPresenter().loadAddresses();
    }

    @Override
    public void showAddressDetail(AddressResponse responseData) {

    }

    @Override
    public void showDeleteConfirmation(final String hashedId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Apa kamu yakin akan menghapus alamat ini? ");
        builder.setTitle("Hapus alamat");

        builder.setPositiveButton(getResources().getString(R.string.yes),
                (dialog, which) -> {
                    // The delete goes through deleteAddress's own disposable. The dialog is
                    // dismissed right away, without waiting for the result.
                    getAddressPresenter().deleteAddress(hashedId);
                    dialog.dismiss();
                });

        builder.setNegativeButton(getResources().getString(R.string.no),
                (dialog, which) -> dialog.dismiss());

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void openEditAddress(String hashedId) {
        // from="edit" together with hashedId tells EditListAddressActivity which address to load.
        // When that screen closes, onResume reloads this list.
        startActivity(new Intent(this,
                EditListAddressActivity.class)
                .putExtra("from", "edit")
                .putExtra("hashedId", hashedId));
    }

    @Override
    public void onUserInteraction() {
        rescheduleExpiredPrompt(this);
    }

    @Override
    public void showAddresses(List<AddressResponse> addresses) {
        // The selection logic runs only in select mode. In other modes the list is shown as it
        // arrives, and the adapter receives source so it can tell the modes apart.
        if (source.equals("select")) {
            // Keep the current choice, else preselect the address passed in the intent.
            AddressResponse previous = selectedAddress;
            selectedAddress = null;
            // Example: the previous selection has hashedId "b" and the new list is [a, b, c]. Then
            // b is marked, selectedAddress becomes the new b object, and a and c are unmarked. If
            // there is no previous selection and the intent's hashedId is "c", then c is chosen.
            // If the previous selection was "x" and no item matches, everything ends up unmarked
            // and selectedAddress stays null.
            for (AddressResponse address : addresses) {
                // selectedAddress is swapped for the matching object from the new list, so the
                // returned JSON carries reloaded data. If nothing matches, the selection is
                // cleared.
                if (previous != null
                        && Intrinsics.areEqual(address.getHashedId(), previous.getHashedId())) {
                    address.setSelected(true);
                    selectedAddress = address;
                } else if (previous == null &&
                        Intrinsics.areEqual(address.getHashedId(), getIntent().getStringExtra("hashedId"))) {
                    address.setSelected(true);
                    selectedAddress = address;
                } else {
                    address.setSelected(false);
                }
            }
        }

        // addressList is what onBackPressed checks to decide between finishing and insisting on a
        // selection.
        addressList = addresses;

        ((CustomRecyclerView) findViewById(ViewIds.rvListMenu)).setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false));

        // A new adapter and layout manager are built on every load, so the marks set in the loop
        // above are what the rows show.
        AddressAdapter addressAdapter = new AddressAdapter(addressList,
                this,
                source,
                this);

        ((CustomRecyclerView) findViewById(ViewIds.rvListMenu)).setAdapter(addressAdapter);

        // An empty list shows the no-data view. The else branch hides it again after a reload that
        // returns items.
        if (addresses.isEmpty()) {
            findViewById(ViewIds.llNoData).setVisibility(View.VISIBLE);
        } else {
            View streetAddressLine = findViewById(ViewIds.llNoData);
            if (streetAddressLine != null) {
                UtilExtensionsKt.hide(streetAddressLine);
            }
        }
    }

    @Override
    public void setPrimaryAddress(String hashedId) {
        // The primary flag is always sent as TRUE.
        getAddressPresenter().setPrimaryAddress(Boolean.TRUE, hashedId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scheduleExpiredPrompt(this);
        // Reloading on every resume picks up changes made in EditListAddressActivity. This call
        // needs the view already attached by setupViews.
        getAddressPresenter().loadAddresses();
        trackScreen("Halaman Daftar Alamat (ListAddressActivity)");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar's home arrow goes through the same checks as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // true is returned for every item, including items other than home.
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    public final void setupViews() {
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ((TextView) findViewById(ViewIds.tvToolbarTitle)).setText("Alamat");

        String from = getIntent().getStringExtra("from");
        // A missing "from" extra throws here, so every caller must supply one.
        Intrinsics.checkNotNull(from);
        source = from;

        selectedAddress = null;
        addressList = null;

        ((TextView) findViewById(ViewIds.tvAddAddress)).setOnClickListener((view) -> {
            trackEvent("ListAddressActivity",
                    "Click",
                    "Edit Alamat");

            startActivity(new Intent(this, EditListAddressActivity.class)
                    .putExtra("from", "add"));
        });

        // The bottom bar and its button appear only in select mode. The button applies the same
        // rule as onBackPressed: it returns the selection, or shows an alert when nothing is
        // selected.
        if (source.equals("select")) {
            ((LinearLayout) findViewById(ViewIds.llBottom)).setVisibility(View.VISIBLE);
            Button selectMenu = findViewById(ViewIds.bToolbar);
            selectMenu.setOnClickListener((view) -> {

                if (this.selectedAddress != null) {
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_DATA", new Gson().toJson(this.selectedAddress));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    RelativeLayout rlOuterListAddress = findViewById(ViewIds.rlOuterListAddress);
                    Intrinsics.checkNotNullExpressionValue(rlOuterListAddress, "rlOuterListAddress");
                    showInlineAlert(rlOuterListAddress, "Harap pilih alamat terlebih dahulu!");
                }
            });
        }

        // Attaching here, during onCreate, guarantees that the view is attached before onResume's
        // loadAddresses calls checkAttached.
        getAddressPresenter().attachAddressView(this);
    }

    public void selectAddress(AddressResponse address, int position) {
        // This only records the choice and restyles the select button. The row highlight comes
        // from the isSelected marks that showAddresses sets and the adapter shows.
        selectedAddress = address;
        Button selectMenu = findViewById(ViewIds.bToolbar);
        if (selectMenu != null) {
            selectMenu.setBackground(getResources().getDrawable(R.drawable.bg_button_gold2));
        }
    }

    public final AddressResponse getSelectedAddress() {
        return selectedAddress;
    }

    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter = this.generalPresenter;
        // This throws while injection has not yet filled the field. getAddressPresenter below
        // behaves the same way.
        if (generalPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        }
        return generalPresenter;
    }

    public final AddressPresenter getAddressPresenter() {
        AddressPresenter addressPresenter = this.addressPresenter;
        if (addressPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAddressPresenter");
        }
        return addressPresenter;
    }
}
