/*
 * Shows the user's bank accounts in a list and lets each be deleted after a confirmation dialog.
 * On create it injects the presenters, attaches itself to RekeningPresenter and draws the accounts
 * cached in AppPreferences; each resume asks the presenter for a fresh list, which returns through
 * onBankAccountsLoaded. A delete click stores the account's hashed ID, the confirm listener asks
 * the presenter to delete it, and onDeleteSuccess drops that ID from the cache and reloads. Errors
 * from either request come back through showMessage and open a dialog chosen by the status code.
 */
package com.lanraren.apps.ui.activity_rekening_bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.profile.BankAccount;
import com.lanraren.apps.ui.activity_rekening_bank.ubah.UbahAkunActivity;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RekeningBankActivity extends DialogActivity implements RekeningView {
    @Inject
    public GeneralPresenter mGeneralPresenter;
    @Inject
    public RekeningPresenter mRekeningPresenter;
    /**
     * Hashed ID of the account whose delete dialog was opened last; onDeleteSuccess reads it to
     * update the cache, and it stays null until the first delete click.
     */
    private String selectedHashedId;

    /**
     * Returns the injected presenter, or throws an uninitialized-property exception if injection
     * has not run, so it must not be called before onCreate injects the activity.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter dialogHelper = this.mGeneralPresenter;
        if (dialogHelper != null) {
            return dialogHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        throw null;
    }

    /**
     * Same contract as getGeneralPresenter; the confirm listener also reaches the presenter
     * through this getter.
     */
    public final RekeningPresenter getRekeningPresenter() {
        RekeningPresenter rekeningPresenter = this.mRekeningPresenter;
        if (rekeningPresenter != null) {
            return rekeningPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRekeningPresenter");
        throw null;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Logs the message with the code and raw error text via the general presenter, then shows a
     * dialog: code 401 opens the expired-token dialog, whose close action only logs a click, and
     * any other code, such as 500, opens a one-button information dialog whose first callback
     * dismisses it.
     */
    public void showErrorMessage(String message, int code, String logError) {
        Intrinsics.checkNotNullParameter(message, "message");
        getGeneralPresenter().attachView(this);
        // The second argument joins code and detail, e.g. code 500 with "timeout" gives "(500)
        // timeout".
        getGeneralPresenter().loadIcons(message, "(" + code + ") " + logError);
        if (code == 401) {
            final class ForceLogoutCloseCallback extends Lambda implements Function0 {
                ForceLogoutCloseCallback() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    onCloseForceLogout();
                    return Unit.INSTANCE;
                }

                public final void onCloseForceLogout() {
                    RekeningBankActivity.this.trackEvent("RekeningBankActivity", "Click", "Button Close Force Logout");
                }
            }
            getGeneralPresenter().showExpiredTokenDialog(this, message, new ForceLogoutCloseCallback());
        } else {
            getGeneralPresenter().showInformationDialog(this, message, null, null, 1, com.lanraren.apps.ui.activity_rekening_bank.ErrorDialogDismiss.INSTANCE, com.lanraren.apps.ui.activity_rekening_bank.ErrorNoOpPositive.INSTANCE, com.lanraren.apps.ui.activity_rekening_bank.ErrorNoOpNegative.INSTANCE, false, null, null, null);
        }
    }

    @Override
    public void showMessage(String message, Integer code, String logError) {
        // The code is unboxed before delegating, so a null code throws here.
        showErrorMessage(message, code.intValue(), logError);
    }

    @Override
    public void onBankAccountsLoaded(List<BankAccount> bankAccounts) {
        // Caches the full, unfiltered list in AppPreferences before showBankAccounts filters it
        // for display.
        Intrinsics.checkNotNullParameter(bankAccounts, "bankAccounts");
        AppPreferences.setBankAccounts(CollectionsKt.toMutableList(bankAccounts));
        showBankAccounts(bankAccounts);
    }

    @Override
    public void onDeleteSuccess() {
        // selectedHashedId is only set by a delete click, so a null value skips the cache removal
        // while the success dialog and reload still happen.
        String hashedId = this.selectedHashedId;
        if (hashedId != null) {
            AppPreferences.INSTANCE.removeBankAccount(hashedId);
        }
        getGeneralPresenter().showInformationDialog(this, "Akun bank berhasil dihapus!", null, null, 1, com.lanraren.apps.ui.activity_rekening_bank.DeleteSuccessDismiss.INSTANCE, com.lanraren.apps.ui.activity_rekening_bank.DeleteSuccessNoOp.INSTANCE, com.lanraren.apps.ui.activity_rekening_bank.DeleteSuccessCancelNoOp.INSTANCE, false, null, null, null);
        // Re-attaches the view and fetches the list from the server, which replaces the cached
        // copy once onBankAccountsLoaded runs.
        getRekeningPresenter().attachView(this);
        getRekeningPresenter().loadAccounts();
    }

    /**
     * Draws the cached accounts without a network call; the cache must already hold a list, since
     * a null one makes checkNotNull throw.
     */
    private Unit loadBankAccounts() {
        List<BankAccount> bankAccounts = AppPreferences.INSTANCE.getBankAccounts();
        Intrinsics.checkNotNull(bankAccounts);
        showBankAccounts(bankAccounts);
        return Unit.INSTANCE;
    }

    /**
     * Drops accounts whose bank ID is treasury_wallet, toggles the empty view and edit button, and
     * installs a new adapter. For example, [A, treasury_wallet, B] becomes [A, B], and a click at
     * position 1 refers to B.
     */
    private void showBankAccounts(List<? extends BankAccount> list) {
        final List accounts;
        ArrayList arrayList = new ArrayList();
        for (BankAccount next : list) {
            if (!Intrinsics.areEqual(next.getBankId(), "treasury_wallet")) {
                arrayList.add(next);
            }
        }
        accounts = arrayList;
        // A non-empty list shows the list views and hides the edit button; an empty one shows the
        // empty view and the edit button. Only the empty view is null-checked before use.
        if (!accounts.isEmpty()) {
            if (((LinearLayout) findViewById(ViewIds.emptyView)) != null) {
                UtilExtensionsKt.hide((LinearLayout) findViewById(ViewIds.emptyView));
            }
            UtilExtensionsKt.show((CustomRecyclerView) findViewById(ViewIds.rvDaftarRekening));
            UtilExtensionsKt.show((NestedScrollView) findViewById(ViewIds.nsvDaftarAkun));
            UtilExtensionsKt.hide((Button) findViewById(ViewIds.btnEditData));
        } else {
            if (((LinearLayout) findViewById(ViewIds.emptyView)) != null) {
                UtilExtensionsKt.show((LinearLayout) findViewById(ViewIds.emptyView));
            }
            UtilExtensionsKt.show((Button) findViewById(ViewIds.btnEditData));
        }
        // A new adapter is built on every call. Click positions index into the filtered accounts, not
        // into the list passed in.
        RekeningBankAdapter rekeningBankAdapter = new RekeningBankAdapter(CollectionsKt.toMutableList(accounts), this);
        rekeningBankAdapter.setItemClickListener(new RekeningBankAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int i) {
                trackEvent("RekeningBankActivity)", "Click", Intrinsics.stringPlus("Show Dialog Confirm Delete : Hashed ID : ", ((BankAccount) accounts.get(i)).getHashedId()));
                // Stored so onDeleteSuccess knows which cached account to remove after the server
                // confirms.
                RekeningBankActivity.this.selectedHashedId = ((BankAccount) accounts.get(i)).getHashedId();

                // The confirm and cancel listeners get accounts and the position, so they read the
                // hashed ID from the same filtered list the adapter shows.
                getGeneralPresenter().showInformationDialog(RekeningBankActivity.this, "Apakah kamu yakin akan menghapus akun bank ini?", "Ya", "Tidak", 2, new com.lanraren.apps.ui.activity_rekening_bank.ConfirmDeleteListener(RekeningBankActivity.this, accounts, i), new com.lanraren.apps.ui.activity_rekening_bank.CancelDeleteListener(RekeningBankActivity.this, accounts, i), com.lanraren.apps.ui.activity_rekening_bank.DeleteDialogNoOp.INSTANCE, false, null, null, null);
            }
        });
        // The list is set up as linear and then given the new adapter, replacing any adapter from
        // an earlier call.
        CustomRecyclerView customRecyclerView = findViewById(ViewIds.rvDaftarRekening);
        Intrinsics.checkNotNull(customRecyclerView);
        customRecyclerView.setUpAsLinear();
        CustomRecyclerView accountsRecyclerView = findViewById(ViewIds.rvDaftarRekening);
        Intrinsics.checkNotNull(accountsRecyclerView);
        accountsRecyclerView.setAdapter(rekeningBankAdapter);
    }

    /**
     * Opens UbahAkunActivity; on return, onResume reloads the accounts, so changes made there are
     * shown.
     */
    private static final void onEditButtonClick(RekeningBankActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.trackEvent("RekeningBankActivity", "Click", "Button Edit/Add Data Bank");
        activity.startActivity(new Intent(activity, UbahAkunActivity.class));
    }

    /**
     * Sets the toolbar as action bar with an up arrow and no default title, writes the screen
     * title, wires the edit button, then draws the cached accounts; onCreate calls it last.
     */
    public final void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbarUtama));
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowTitleEnabled(false);
        androidx.appcompat.app.ActionBar homeActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(homeActionBar);
        homeActionBar.setDisplayShowHomeEnabled(true);
        androidx.appcompat.app.ActionBar upActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(upActionBar);
        upActionBar.setDisplayHomeAsUpEnabled(true);
        TextView textView = findViewById(ViewIds.tvJudul);
        Intrinsics.checkNotNull(textView);
        textView.setText("Akun Bank");
        ((Button) findViewById(ViewIds.btnEditData)).setOnClickListener(view -> onEditButtonClick(this, view));
        loadBankAccounts();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        trackEvent("RekeningBankActivity)", "Click", "Button Back Activity");
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == android.R.id.home) {
            trackEvent("RekeningBankActivity)", "Click", "Button Back Activity");
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        // Each resume refreshes the accounts from the server, replacing the cached list drawn in
        // onCreate once the response arrives.
        super.onResume();
        scheduleExpiredPrompt(this);
        trackScreen("Akun Bank (RekeningBankActivity)");
        getRekeningPresenter().loadAccounts();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Injection fills the fields the presenter getters check, so it must come before
        // attachView; the layout is set first because setupToolbar looks up views in it.
        super.onCreate(bundle);
        setContentView(R.layout.activity_rekening_bank);
        getActivityComponent().inject(this);
        getRekeningPresenter().attachView(this);
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        // Detaching disposes the presenter's current request before the presenter drops its view.
        super.onDestroy();
        getRekeningPresenter().detachView();
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        // Called on every touch or key event; it reschedules the expired prompt and does not call
        // super.
        rescheduleExpiredPrompt(this);
    }
}
