/*
 * Runs the screen that lists saver entries, each of which may hold nested child entries, and turns
 * taps on its rows into SaverPresenter calls whose results come back through the SaverView
 * methods. Startup goes onCreate, then injection, then setupToolbar, which attaches both
 * presenters and, based on a feature check and a stored greeting flag, shows a blocking dialog,
 * the greeting, or loads the list. A row tap leads to a confirm dialog, a six-digit PIN dialog, a
 * direct presenter call, or a buy calculation that opens the payment screen. Success callbacks
 * change the passed item's status in place and rebind one adapter row, or show a dialog that
 * reloads the list. The many small nested classes are Kotlin function objects handed to
 * GeneralPresenter dialogs as button callbacks.
 */
package com.lanraren.apps.ui.activity_saver;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chaos.view.PinView;
import com.google.gson.Gson;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.calculate.Calculate;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.icons.DataItem;
import com.lanraren.apps.data.model.saver.ChildItem;
import com.lanraren.apps.data.model.saver.Popup;
import com.lanraren.apps.data.model.saver.SaverGreetingsResponse;
import com.lanraren.apps.data.model.saver.SaverListResponse;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity;
import com.lanraren.apps.ui.activity_zoom_image.ZoomImageActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaverActivity extends DialogActivity implements SaverView {

    /**
     * Set by the inject call in onCreate and null before it; setupToolbar, the first code here to
     * use it, runs after that call.
     */
    @Inject
    public SaverPresenter saverPresenter;
    /**
     * Also injected in onCreate; it is attached to this view in setupToolbar and attached again in
     * showErrorMessage before each error dialog.
     */
    @Inject
    public GeneralPresenter generalPresenter;
    /**
     * Replaced by a new instance on every showSaverList call; showSaveSuccess and
     * showUpdateSuccess call getAdapter() for top-level rows, so the list must have been shown
     * before those callbacks arrive.
     */
    public SaverListAdapter adapter;

    /**
     * Records the hashed id of the entry most recently sent down the actionType 3 branch of
     * onSecondaryAction; starts as an empty string.
     */
    private String selectedHashedId = "";
    /**
     * Request code for the certificate zoom screen; onActivityResult reloads the list when a
     * result with this code comes back as RESULT_OK.
     */
    private final int zoomRequestCode = 666;

    public final SaverPresenter getSaverPresenter() {
        return saverPresenter;
    }

    public final GeneralPresenter getGeneralPresenter() {
        return generalPresenter;
    }

    /**
     * Holds the most recent loading dialog created by showLoading; it stays null until showLoading
     * first runs.
     */
    public ProgressDialog progressDialog;

    public final ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public final void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public final SaverListAdapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(SaverListAdapter saverListAdapter) {
        this.adapter = saverListAdapter;
    }

    /**
     * Builds a full-screen greeting with two remote images. Because it is not cancelable, back
     * presses and outside taps cannot close it, so the skip button is the only way out, and that
     * button also starts the list load.
     */
    private final void showGreetingsDialog(SaverGreetingsResponse data) {
        Dialog dialog = new Dialog(this, R.style.myFullscreenAlertDialogStyle);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fullscreen_saver);
        dialog.setCancelable(false);

        ImageView imgTitle = dialog.findViewById(ViewIds.imgTitle);
        // The transparent color is used as the placeholder, so the image area stays transparent
        // until the image appears.
        UtilExtensionsKt.loadImageWithPlaceholder(imgTitle, data.getLogo(), R.color.zxing_transparent);

        ImageView imgContent = dialog.findViewById(ViewIds.imgContent);
        UtilExtensionsKt.loadImageWithPlaceholder(imgContent, data.getContent(), R.color.zxing_transparent);

        RelativeLayout btnSkip = dialog.findViewById(R.id.btnSkip);
        btnSkip.setOnClickListener(v -> onGreetingsSkipClicked(this, dialog, v));

        dialog.show();
    }

    /**
     * Loads the list, then stores the greeting flag so that on later visits setupToolbar calls
     * loadSaverList directly and skips the greeting.
     */
    private static final void onGreetingsSkipClicked(SaverActivity activity, Dialog dialog, View view) {
        activity.getSaverPresenter().loadSaverList();

        AppPreferences.INSTANCE.setGreetingRencanaEmas(true, activity);
        dialog.dismiss();
    }

    /**
     * Shows a non-cancelable PIN dialog. The soft input mode asks for the keyboard when the dialog
     * opens, and requestFocus puts the cursor in the PIN view, so the user can type at once.
     */
    private final void showPinConfirmDialog(
            String hashedId,
            int actionType,
            SaverListResponse data,
            int position,
            Integer childIndex,
            ChildItemAdapter childAdapter
    ) {
        Dialog dialogTrans = new Dialog(this);
        dialogTrans.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTrans.setCancelable(false);

        Window dialogTransWindow = dialogTrans.getWindow();
        // checkNotNull throws if the dialog has no window, which stops the method before either
        // window setting is applied.
        Intrinsics.checkNotNull(dialogTransWindow);
        dialogTransWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        Window backgroundWindow = dialogTrans.getWindow();
        Intrinsics.checkNotNull(backgroundWindow);
        // A zero ARGB color is fully transparent, so the window draws no default background behind
        // the layout.
        backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));

        dialogTrans.setContentView(R.layout.dialog_confirm_withdraw_voucher);

        dialogTrans.findViewById(R.id.btn_cancel).setOnClickListener(v -> onConfirmCancelClicked(this, dialogTrans, v));

        PinView pinView = dialogTrans.findViewById(R.id.etPin);
        pinView.requestFocus();

        // Only afterTextChanged acts; the other two methods are empty because TextWatcher requires
        // them.
        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit as soon as the full 6-digit PIN has been entered
                if (s.length() == 6) {
                    // Passes the typed PIN together with the row context, so the presenter's
                    // success call can find the item to update.
                    getSaverPresenter().withdrawSaver(
                            hashedId,
                            s.toString(),
                            data,
                            position,
                            childIndex,
                            childAdapter,
                            dialogTrans
                    );
                    // Clearing the text fires afterTextChanged again with length 0, which fails
                    // the length check, so each run of six typed digits is submitted only once.
                    pinView.setText("");
                    // The dialog is dismissed as soon as the presenter call returns, without
                    // waiting for any result from it.
                    dialogTrans.dismiss();
                }
            }
        });

        dialogTrans.show();
    }

    /**
     * Closes the PIN dialog without submitting anything and records a tracking event for the
     * cancel tap.
     */
    private static final void onConfirmCancelClicked(SaverActivity activity, Dialog dialog, View view) {
        dialog.dismiss();
        activity.trackEvent("SaverActivity", "Click", "Button Batal dialog confirm withdraw");
    }

    @Override
    public void showSaverList(List<SaverListResponse> data) {
        // The layout manager and adapter are set up again on every call, so a reload replaces the
        // whole list rather than patching rows.
        RecyclerView recyclerView = findViewById(ViewIds.rvSaver);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        setAdapter(new SaverListAdapter(data, this));

        // The listener is set on each new adapter, since the adapter from an earlier call is
        // replaced along with its listener.
        getAdapter().setListener(new SaverListAdapter.SaverActionListener() {
            @Override
            public void onPrimaryAction(String hashedId, int actionType, SaverListResponse data, int position, Integer childIndex, ChildItemAdapter childAdapter) {
                // A null childIndex means the tap came from a top-level entry; otherwise
                // childIndex indexes data.getChild(). Both paths show the same two-label confirm
                // dialog and differ only in the message and the first callback.
                if (childIndex == null) {
                    GeneralPresenter presenter = getGeneralPresenter();
                    SaverActivity saverActivity = SaverActivity.this;
                    Popup popup = data.getPopup();
                    // A missing popup leaves the message null, and it is passed to the dialog as
                    // it is.
                    String messages = popup != null ? popup.getMessage() : null;

                    // The first callback goes on to a fetch or the PIN dialog; of the two
                    // singletons after it, one dismisses the dialog and the other does nothing.
                    presenter.showInformationDialog(
                            saverActivity,
                            messages,
                            "Ya", "Tidak", 2,
                            new WithdrawProceedCallback(data, SaverActivity.this, hashedId, position, childIndex, childAdapter, actionType),
                            PopupDismissCallback.INSTANCE,
                            PopupNoOpCallback.INSTANCE,
                            false,
                            null,
                            null,
                            null
                    );
                } else {
                    GeneralPresenter presenter = getGeneralPresenter();
                    SaverActivity saverActivity = SaverActivity.this;

                    List<ChildItem> child = data.getChild();
                    String messages = null;

                    if (child != null) {
                        // childIndex is unboxed here and must be a valid index into the child
                        // list; a missing list, child or popup leaves messages null.
                        ChildItem childItem = child.get(childIndex);
                        if (childItem != null) {
                            Popup popup = childItem.getPopup();
                            if (popup != null) {
                                messages = popup.getMessage();
                            }
                        }
                    }

                    presenter.showInformationDialog(
                            saverActivity,
                            messages,
                            "Ya", "Tidak",
                            2,
                            new ChildWithdrawProceedCallback(data, childIndex, SaverActivity.this, hashedId, position, childAdapter, actionType),
                            ChildPopupDismissCallback.INSTANCE,
                            ChildPopupNoOpCallback.INSTANCE,
                            false,
                            null,
                            null,
                            null
                    );
                }
            }

            @Override
            public void onSecondaryAction(String hashedId, int actionType, SaverListResponse data, int position, Integer childIndex, ChildItemAdapter childAdapter) {
                // actionType 1 updates the entry, 3 cancels or starts a purchase depending on the
                // gold held, and any other value cancels directly.
                switch (actionType) {
                    case 1:
                        getSaverPresenter().updateSaver(hashedId, data, position, childIndex, childAdapter);
                        break;
                    case 3:
                        selectedHashedId = hashedId;
                        // The unit value starts at zero and is overwritten only on the purchase
                        // path below; the cancel path never reads this object.
                        Calculate calculate = new Calculate(0.0, 0.0, "direct");
                        if (childIndex == null) {
                            Double goldUser = data.getGoldUser();
                            // Both amounts are required here, and checkNotNull throws when either
                            // one is null.
                            Intrinsics.checkNotNull(goldUser);
                            Double pendingAmount = data.getPendingAmount();
                            Intrinsics.checkNotNull(pendingAmount);

                            // Example: goldUser 2.0 and pendingAmount 1.5 cancel at once, while
                            // goldUser 1.0 with the same pending amount asks the presenter to
                            // price a purchase of the full 1.5, not the 0.5 shortfall.
                            if (goldUser >= pendingAmount) {
                                getSaverPresenter().cancelSaver(hashedId, data, position, childIndex, childAdapter);
                            } else {
                                Double buyAmount = data.getPendingAmount();
                                Intrinsics.checkNotNull(buyAmount);

                                calculate.setUnitValue(buyAmount);
                                getSaverPresenter().calculateBuy(calculate);
                            }
                        } else {
                            List<ChildItem> child = data.getChild();
                            ChildItem item = null;
                            if (child != null) {
                                item = child.get(childIndex);
                            }
                            Double goldUser = null;
                            if (item != null) {
                                goldUser = item.getGoldUser();
                            }
                            // Passing this check also proves that item was non-null, because
                            // goldUser is only assigned from a non-null item; the next line relies
                            // on that.
                            Intrinsics.checkNotNull(goldUser);

                            Double pendingAmount = item.getPendingAmount();
                            Intrinsics.checkNotNull(pendingAmount);

                            if (goldUser >= pendingAmount) {
                                getSaverPresenter().cancelSaver(hashedId, data, position, childIndex, childAdapter);
                            } else {
                                // Looks up the same child again, so buyAmount equals the
                                // pendingAmount compared above.
                                List<ChildItem> children = data.getChild();
                                ChildItem childItem = null;
                                if (children != null) {
                                    childItem = children.get(childIndex);
                                }
                                Double buyAmount = null;
                                if (childItem != null) {
                                    buyAmount = childItem.getPendingAmount();
                                }
                                Intrinsics.checkNotNull(buyAmount);
                                calculate.setUnitValue(buyAmount);
                                getSaverPresenter().calculateBuy(calculate);
                            }
                        }
                        break;
                    default:
                        // Covers every actionType other than 1 and 3, so an unexpected value also
                        // leads to a cancel.
                        getSaverPresenter().cancelSaver(hashedId, data, position, childIndex, childAdapter);
                        break;
                }
            }
        });

        // Attached last, after the listener has been set on the new adapter.
        recyclerView.setAdapter(getAdapter());
    }

    @Override
    public void showMessage(String message, Integer code, String reason) {
        // code is unboxed when it is passed to showErrorMessage's int parameter, so a null code
        // throws here.
        showErrorMessage(message, code, reason);
    }

    /**
     * Hides the loading dialog first, so showLoading must have run before an error reaches this
     * method. It then attaches the general presenter again and passes loadIcons the message plus a
     * label built from code and reason, for example code 500 and reason "Server Error" give "(500)
     * Server Error".
     */
    public void showErrorMessage(String message, int code, String reason) {
        hideLoading();
        getGeneralPresenter().attachView(this);
        getGeneralPresenter().loadIcons(message, "(" + code + ") " + reason);
        // Code 401 takes the expired-token dialog, whose callback only tracks the close tap; every
        // other code shows a message dialog with null button labels.
        if (code == 401) {
            getGeneralPresenter().showExpiredTokenDialog(
                    this,
                    message,
                    new ForceLogoutCallback()
            );
        } else {
            getGeneralPresenter().showInformationDialog(
                    this,
                    message,
                    null,
                    null,
                    1,
                    DismissDialogCallback.INSTANCE,
                    ErrorDismissCallback.INSTANCE,
                    ErrorNoOpCallback.INSTANCE,
                    false,
                    null,
                    null,
                    null
            );
        }
    }

    @Override
    public void showSaveSuccess(String msg, SaverListResponse data, int position, Integer childIndex, ChildItemAdapter childAdapter) {
        // Status 1 is written onto the passed item object in place, and then only the affected row
        // is rebound.
        if (childIndex == null) {
            data.setStatus(1);
            getAdapter().notifyItemChanged(position);
        } else {
            List<ChildItem> child = data.getChild();
            ChildItem item = null;
            if (child != null) {
                item = child.get(childIndex);
            }
            if (item != null) {
                item.setStatus(1);
            }

            if (childAdapter != null) {
                // childIndex is unboxed as the row position inside the nested adapter. A null
                // childAdapter skips the rebind even though the status has already changed, and
                // the outer row is not notified on this path.
                childAdapter.notifyItemChanged(childIndex);
            }
        }
    }

    @Override
    public void showUpdateSuccess(String message, SaverListResponse data, int position, Integer childIndex, ChildItemAdapter childAdapter) {
        // Mirrors showSaveSuccess but writes status 0 onto the item or child.
        if (childIndex == null) {
            data.setStatus(0);
            getAdapter().notifyItemChanged(position);
        } else {
            List<ChildItem> child = data.getChild();
            ChildItem ch = null;
            if (child != null) {
                ch = child.get(childIndex);
            }

            if (ch != null) {
                ch.setStatus(0);
            }

            if (childAdapter != null) {
                childAdapter.notifyItemChanged(childIndex);
            }
        }
    }

    @Override
    public void showWithdrawSuccess(String message, SaverListResponse data, int position, Integer childIndex, ChildItemAdapter childAdapter, String certificateUrl) {
        // Unlike the save and update handlers, this changes no row directly; the dialog's first
        // callback opens the certificate and reloads the whole list.
        getGeneralPresenter().showInformationDialog(
                this,
                message,
                "TUTUP",
                null,
                1,
                new CertificateZoomCallback(certificateUrl, this),
                ReportNoOpCallback.INSTANCE,
                ReportCancelCallback.INSTANCE,
                false,
                null,
                null,
                null
        );
    }

    @Override
    public void showFetchSuccess(String message, SaverListResponse data, int position, Integer childIndex, ChildItemAdapter childAdapter) {
        // Closing through the first callback reloads the whole list, so the fetched state comes
        // from a fresh load.
        getGeneralPresenter().showInformationDialog(
                this,
                message,
                "TUTUP",
                null,
                1,
                new DismissAndRefreshCallback(),
                RetryNoOpCallback.INSTANCE,
                RetryCancelCallback.INSTANCE,
                false,
                null,
                null,
                null
        );
    }

    @Override
    public void showLoading() {
        // ProgressDialog.show already displays the dialog. The field is replaced on each call, so
        // hideLoading dismisses only the latest one.
        ProgressDialog progressDialog = ProgressDialog.show(this, "Harap Tunggu", "Loading...");

        setProgressDialog(progressDialog);
        getProgressDialog().show();
    }

    /**
     * Expects showLoading to have run at least once; before that the stored dialog is null.
     */
    @Override
    public void hideLoading() {
        // Returns early when the dialog is not showing, so repeated calls dismiss it at most once.
        if (!getProgressDialog().isShowing()) return;
        getProgressDialog().dismiss();
    }

    @Override
    public void showGreetings(SaverGreetingsResponse data) {
        showGreetingsDialog(data);
    }

    @Override
    public void showCalculateBuyResult(CalculateBuyResponse result) {
        AppPreferences.INSTANCE.setFromX("Buy", this);
        // A null result or a null unit value throws at checkNotNull, so the payment screen only
        // starts with a priced amount.
        Double unitValue = result == null ? null : result.getUnitValue();
        Intrinsics.checkNotNull(unitValue);
        Calculate calculate = new Calculate(unitValue, 0.0, "direct", null);
        // The Calculate object is sent as a Gson JSON string under the "calculateData" extra, so
        // the receiving screen must parse the same shape.
        startActivity(
                new Intent(this, PaymentDetailActivity.class)
                        .putExtra("calculateData", new Gson().toJson(calculate))
        );
    }

    @Override
    public void dismissDialog(Dialog dialog) {
        // Implements the view callback that closes a dialog handed back to this view.
        dialog.dismiss();
    }

    /**
     * Kotlin function object with arity 0, passed to showExpiredTokenDialog; invoking it records a
     * tracking event for the close tap and returns Unit.
     */
    private final class ForceLogoutCallback extends Lambda<Unit> implements Function0<Unit> {
        ForceLogoutCallback() {
            super(0);
        }

        @Override
        public Unit invoke() {
            forceLogout();
            return Unit.INSTANCE;
        }

        public final void forceLogout() {
            trackEvent("SaverActivity", "Click", "Button Close Force Logout");
        }
    }

    /**
     * Inner rather than static so it can call this activity's onBackPressed. setupToolbar uses it
     * when the feature check fails: it dismisses the dialog and leaves the screen.
     */
    private final class DismissAndGoBackCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        DismissAndGoBackCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Dialog dialog) {
            dismissAndGoBack(dialog);
            return Unit.INSTANCE;
        }

        public final void dismissAndGoBack(Dialog dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
            onBackPressed();
        }
    }

    /**
     * Inner so it can reach getSaverPresenter; it dismisses the dialog first and then reloads the
     * list.
     */
    private final class DismissAndRefreshCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        DismissAndRefreshCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Dialog dialog) {
            dismissAndRefresh(dialog);
            return Unit.INSTANCE;
        }

        public final void dismissAndRefresh(Dialog dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
            getSaverPresenter().loadSaverList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 333 or zoomRequestCode together with RESULT_OK triggers a reload; any
        // other result, including a cancel, leaves the list as it is.
        if ((requestCode == 333 || requestCode == zoomRequestCode) && resultCode == RESULT_OK) {
            getSaverPresenter().loadSaverList();
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first and the keyboard is hidden after it.
        super.onBackPressed();
        AppUtils.hideKeyboard(this);

        // When this is the only activity in the task, MainActivity is started before finish, so
        // the task keeps a screen open.
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saver);
        // Injection must come before setupToolbar, which uses both presenters right away.
        getActivityComponent().inject(this);
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled, but true is returned for every item, so every selection
        // counts as consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the payment or zoom screen is tracked again.
        trackScreen("Rencana Emas (SaverActivity)");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the saver presenter that setupToolbar attached.
        getSaverPresenter().detachView();
    }

    /**
     * Besides setting up the toolbar, this decides what the screen shows first: it attaches both
     * presenters, then shows a blocking feature dialog, loads the list, or shows the greeting, in
     * that order of precedence.
     */
    public final void setupToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolbar));

        // Each checkNotNull throws if no action bar is set at this point.
        ActionBar titleActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(titleActionBar);
        titleActionBar.setDisplayShowTitleEnabled(false);

        ActionBar homeUpActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(homeUpActionBar);
        homeUpActionBar.setDisplayHomeAsUpEnabled(true);

        ActionBar homeButtonActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(homeButtonActionBar);
        homeButtonActionBar.setHomeButtonEnabled(true);
        TextView title = findViewById(ViewIds.toolbarTitle);
        if (title != null) {
            title.setText("Rencana Emas");
        }

        // Both presenters are attached before any load call below, so their results have a view to
        // reach.
        getSaverPresenter().attachView(this);
        getGeneralPresenter().attachView(this);
        // When the feature check fails, the message comes from the matching data item, or is null
        // if none is found, and the dialog's first callback dismisses it and goes back.
        if (!getGeneralPresenter().isFeatureEnabled(4, "12")) {
            GeneralPresenter presenter = getGeneralPresenter();
            DataItem dataItem = getGeneralPresenter().findDataItem(4, "12");
            String message = dataItem == null ? null : dataItem.getMessage();

            presenter.showInformationDialog(
                    this,
                    message,
                    null,
                    null,
                    1,
                    new DismissAndGoBackCallback(),
                    SetupDialogNoOpCallback.INSTANCE,
                    SetupDialogCancelCallback.INSTANCE,
                    false,
                    null,
                    null,
                    null
            );
        } else if (AppPreferences.INSTANCE.getGreetingRencanaEmas(this)) {
            // Reached only when the feature is enabled. The flag is written by the greeting's skip
            // button, so after the first skip this loads the list directly.
            getSaverPresenter().loadSaverList();
        } else {
            // Without the flag the greeting shows first, and its skip button then loads the list.
            getSaverPresenter().loadGreetings();
        }
    }

    /**
     * Stateless, so one shared instance is enough; invoking it leaves the dialog untouched and
     * returns Unit.
     */
    private static final class SetupDialogCancelCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        public static final SetupDialogCancelCallback INSTANCE = new SetupDialogCancelCallback();

        SetupDialogCancelCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Dialog dialog) {
            handleDialog(dialog);
            return Unit.INSTANCE;
        }

        public final void handleDialog(Dialog dialog) {
        }
    }

    /**
     * Stateless singleton that does nothing when invoked; it fills a callback slot of the feature
     * dialog.
     */
    private static final class SetupDialogNoOpCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        public static final SetupDialogNoOpCallback INSTANCE = new SetupDialogNoOpCallback();

        SetupDialogNoOpCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Dialog dialog) {
            handleDialog(dialog);
            return Unit.INSTANCE;
        }

        public final void handleDialog(Dialog dialog) {
        }
    }

    /**
     * Stateless singleton that dismisses a non-null dialog and ignores a null one.
     */
    private static final class DismissDialogCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        public static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

        DismissDialogCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Dialog dialog) {
            dismissDialog(dialog);
            return Unit.INSTANCE;
        }

        public final void dismissDialog(Dialog dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Same behavior as DismissDialogCallback, passed in the second callback slot of the error
     * dialog.
     */
    private static final class ErrorDismissCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        public static final ErrorDismissCallback INSTANCE = new ErrorDismissCallback();

        ErrorDismissCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Dialog dialog) {
            dismissDialog(dialog);
            return Unit.INSTANCE;
        }

        public final void dismissDialog(Dialog dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * No-op singleton for the third callback slot of the error dialog.
     */
    private static final class ErrorNoOpCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        public static final ErrorNoOpCallback INSTANCE = new ErrorNoOpCallback();

        ErrorNoOpCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Dialog dialog) {
            handleDialog(dialog);
            return Unit.INSTANCE;
        }

        public final void handleDialog(Dialog dialog) {
        }
    }

    /**
     * No-op singleton used by the fetch-success dialog.
     */
    private static final class RetryNoOpCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        public static final RetryNoOpCallback INSTANCE = new RetryNoOpCallback();

        RetryNoOpCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Dialog dialog) {
            handleDialog(dialog);
            return Unit.INSTANCE;
        }

        public final void handleDialog(Dialog dialog) {
        }
    }

    /**
     * No-op singleton used in the last callback slot of the fetch-success dialog.
     */
    private static final class RetryCancelCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        public static final RetryCancelCallback INSTANCE = new RetryCancelCallback();

        RetryCancelCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Dialog dialog) {
            handleDialog(dialog);
            return Unit.INSTANCE;
        }

        public final void handleDialog(Dialog dialog) {
        }
    }

    /**
     * Static, so it keeps an explicit reference to the activity; it carries the tapped entry's
     * context until the confirm dialog's first callback runs.
     */
    private static final class WithdrawProceedCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        private final SaverListResponse data;
        private final SaverActivity activity;
        private final String hashedId;
        private final int position;
        private final Integer childIndex;
        private final ChildItemAdapter childAdapter;
        private final int actionType;

        @Override
        public Unit invoke(Dialog dialog) {
            onWithdrawConfirmed(dialog);
            return Unit.INSTANCE;
        }

        public final void onWithdrawConfirmed(Dialog dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }

            // Intrinsics.areEqual compares with equals, so a balance of exactly 0.0 fetches
            // without a PIN, while a balance of 12.5, or a null balance, opens the PIN dialog.
            if (Intrinsics.areEqual(data.getBalance(), 0.0)) {
                activity.getSaverPresenter().fetchSaver(hashedId, data, position, childIndex, childAdapter);
            } else {
                activity.showPinConfirmDialog(hashedId, actionType, data, position, childIndex, childAdapter);
            }
        }

        /**
         * super(1) sets the Kotlin Lambda arity to one, matching the single Dialog argument of
         * Function1.
         */
        public WithdrawProceedCallback(SaverListResponse data, SaverActivity activity, String hashedId, int position, Integer childIndex, ChildItemAdapter childAdapter, int actionType) {
            super(1);
            this.data = data;
            this.activity = activity;
            this.hashedId = hashedId;
            this.position = position;
            this.childIndex = childIndex;
            this.childAdapter = childAdapter;
            this.actionType = actionType;
        }
    }

    /**
     * Dismisses a non-null dialog; used in the second callback slot of the top-level confirm
     * dialog.
     */
    private static final class PopupDismissCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        public static final PopupDismissCallback INSTANCE = new PopupDismissCallback();

        PopupDismissCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Dialog dialog) {
            dismissDialog(dialog);
            return Unit.INSTANCE;
        }

        public final void dismissDialog(Dialog dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * No-op singleton for the third callback slot of the top-level confirm dialog.
     */
    private static final class PopupNoOpCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        public static final PopupNoOpCallback INSTANCE = new PopupNoOpCallback();

        PopupNoOpCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Dialog dialog) {
            handleDialog(dialog);
            return Unit.INSTANCE;
        }

        public final void handleDialog(Dialog dialog) {
        }
    }

    /**
     * Same flow as WithdrawProceedCallback, except that the balance is read from the child at
     * childIndex instead of the entry.
     */
    private static final class ChildWithdrawProceedCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        private final SaverListResponse data;
        private final Integer childIndex;
        private final SaverActivity activity;
        private final String hashedId;
        private final int position;
        private final ChildItemAdapter childAdapter;
        private final int actionType;

        @Override
        public Unit invoke(Dialog dialog) {
            onChildWithdrawConfirmed(dialog);
            return Unit.INSTANCE;
        }

        public final void onChildWithdrawConfirmed(Dialog dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }

            List<ChildItem> child = data.getChild();
            // A missing child list or child leaves balance null, which does not equal 0.0 and so
            // leads to the PIN dialog.
            Double balance = null;
            if (child != null) {
                // childIndex is unboxed here and must be a valid index into the child list.
                ChildItem item = child.get(childIndex);
                if (item != null) {
                    balance = item.getBalance();
                }
            }

            if (Intrinsics.areEqual(balance, 0.0)) {
                activity.getSaverPresenter().fetchSaver(hashedId, data, position, childIndex, childAdapter);
            } else {
                activity.showPinConfirmDialog(hashedId, actionType, data, position, childIndex, childAdapter);
            }
        }

        public ChildWithdrawProceedCallback(SaverListResponse data, Integer childIndex, SaverActivity activity, String hashedId, int position, ChildItemAdapter childAdapter, int actionType) {
            super(1);
            this.data = data;
            this.childIndex = childIndex;
            this.activity = activity;
            this.hashedId = hashedId;
            this.position = position;
            this.childAdapter = childAdapter;
            this.actionType = actionType;
        }
    }

    /**
     * Dismisses a non-null dialog; used in the second callback slot of the child confirm dialog.
     */
    private static final class ChildPopupDismissCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        public static final ChildPopupDismissCallback INSTANCE = new ChildPopupDismissCallback();

        ChildPopupDismissCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Dialog dialog) {
            dismissDialog(dialog);
            return Unit.INSTANCE;
        }

        public final void dismissDialog(Dialog dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * No-op singleton for the third callback slot of the child confirm dialog.
     */
    private static final class ChildPopupNoOpCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        public static final ChildPopupNoOpCallback INSTANCE = new ChildPopupNoOpCallback();

        ChildPopupNoOpCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Dialog dialog) {
            handleDialog(dialog);
            return Unit.INSTANCE;
        }

        public final void handleDialog(Dialog dialog) {
        }
    }

    /**
     * Holds a certificate URL that may be null; with no URL, only the list reload runs.
     */
    private static final class CertificateZoomCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        private final String imageUrl;
        private final SaverActivity activity;

        @Override
        public Unit invoke(Dialog dialog) {
            openCertificateZoom(dialog);
            return Unit.INSTANCE;
        }

        public final void openCertificateZoom(Dialog dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }

            if (imageUrl != null) {
                // Started for a result with zoomRequestCode, so onActivityResult can reload again
                // when the zoom screen returns RESULT_OK.
                activity.startActivityForResult(
                        new Intent(activity, ZoomImageActivity.class)
                                .putExtra("image", imageUrl)
                                .putExtra("title", "Sertifikat Rencana Emas")
                                .putExtra("canZoom", false),
                        activity.zoomRequestCode
                );
            }

            // Runs right after the zoom screen is started, not after it returns, so a RESULT_OK
            // return loads the list a second time.
            activity.getSaverPresenter().loadSaverList();
        }

        public CertificateZoomCallback(String imageUrl, SaverActivity activity) {
            super(1);
            this.imageUrl = imageUrl;
            this.activity = activity;
        }
    }

    /**
     * No-op singleton used by the withdraw-success dialog.
     */
    private static final class ReportNoOpCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        public static final ReportNoOpCallback INSTANCE = new ReportNoOpCallback();

        ReportNoOpCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Dialog dialog) {
            handleDialog(dialog);
            return Unit.INSTANCE;
        }

        public final void handleDialog(Dialog dialog) {
        }
    }

    /**
     * No-op singleton for the last callback slot of the withdraw-success dialog.
     */
    private static final class ReportCancelCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
        public static final ReportCancelCallback INSTANCE = new ReportCancelCallback();

        ReportCancelCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Dialog dialog) {
            handleDialog(dialog);
            return Unit.INSTANCE;
        }

        public final void handleDialog(Dialog dialog) {
        }
    }

}
