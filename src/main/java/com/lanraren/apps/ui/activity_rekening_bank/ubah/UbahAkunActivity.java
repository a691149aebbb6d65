/*
 * Lets the user add a bank account, or edit one whose id arrives in the "data" intent extra.
 * onCreate injects the presenters. initView may then load the account, and the click listeners run
 * three flows. The first fetches banks and picks one in ListBankActivity, with the result coming
 * back in onActivityResult. The second checks the number and reveals the owner-name row and save
 * button in showCheckResult; the third confirms, then saves or updates. Save and check both stop
 * while selectedBankIndex is null and both send bankCode, and editing the number hides the row and
 * button again.
 */
package com.lanraren.apps.ui.activity_rekening_bank.ubah;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.bank.BankListResponse;
import com.lanraren.apps.data.model.bank.check_account.BankCheckResponse;
import com.lanraren.apps.data.model.profile.BankAccount;
import com.lanraren.apps.data.model.profile.PostBankAccount;
import com.lanraren.apps.ui.activity_list_bank.ListBankActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements BankAccountEditView, so the overrides below such as showBankList, showCheckResult and
 * showBankAccount are where results for this screen are handled.
 */
public final class UbahAkunActivity extends DialogActivity implements BankAccountEditView {

    /**
     * Both presenter fields are public because UbahAkunActivityInjector assigns them directly;
     * they must be filled by the inject call in onCreate before initView touches them.
     */
    @Inject
    public BankAccountEditPresenter mUbahAkunPresenter;

    @Inject
    public GeneralPresenter mGeneralPresenter;

    /**
     * showLoading replaces this each time, and hideLoading and the three-argument showMessage act
     * on whichever dialog was made last, so they rely on showLoading having run first.
     */
    private ProgressDialog progressDialog;
    /**
     * Banks from the last list response. onActivityResult indexes into it with the position chosen
     * in ListBankActivity, so its order must match the names sent there.
     */
    private List<BankListResponse> bankList = new ArrayList<>();

    /**
     * Code sent with both check and save requests; taken from getKliringrtgsCode of the picked
     * bank or from getBankId of a loaded account.
     */
    private String bankCode = "";
    /**
     * Stays null unless a "data" extra was present; the save confirmation uses it to pick
     * saveBankAccount (null) or updateBankAccount.
     */
    private String accountId;

    /**
     * Null means no bank chosen, which blocks save and check. After a pick it is a position in
     * bankList, while showBankAccount sets it to 1, a value that does not come from bankList.
     */
    private Integer selectedBankIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubah_akun);
        // Injection must precede initView, which calls both presenters at once.
        getActivityComponent().inject(this);
        initView();
        bindClickListeners();
    }

    private void bindClickListeners() {
        // Kept so the lambdas below can hand the activity itself to attachView.
        final UbahAkunActivity activity = this;

        findViewById(ViewIds.btnSave).setOnClickListener(v -> {
            if (selectedBankIndex == null) {
                trackEvent(
                        "UbahAkunActivity (Akun Bank)",
                        "Click",
                        "Button Simpan : Harap Pilih Bank Terlebih Dahulu!"
                );
                showInlineAlert(
                        findViewById(ViewIds.layoutRoot),
                        "Pilih Bank Terlebih Dahulu!"
                );
            } else {
                // Emptiness is tested on the trimmed text, the same values that are sent below.
                if (((EditText) findViewById(ViewIds.etAccountNumber)).getText().toString().trim().isEmpty()) {
                    showInlineAlert(
                            findViewById(ViewIds.layoutRoot),
                            "Harap isi nomor rekening terlebih dahulu."
                    );
                    return;
                }
                if (((EditText) findViewById(ViewIds.etOwnerName)).getText().toString().trim().isEmpty()) {
                    showInlineAlert(
                            findViewById(ViewIds.layoutRoot),
                            "Harap isi nama akun terlebih dahulu."
                    );
                    return;
                }
                final String ownerName = ((EditText) findViewById(ViewIds.etOwnerName)).getText().toString().trim();
                final String accountNumber = ((EditText) findViewById(ViewIds.etAccountNumber)).getText().toString().trim();
                // The request body is built when Simpan is pressed, so the confirm callback sends
                // these values even if the fields change while the dialog is open.
                final String bankCode = this.bankCode;
                final String branch = ((EditText) findViewById(ViewIds.etBranch)).getText().toString().trim();

                final PostBankAccount postBankAccount = new PostBankAccount(
                        ownerName,
                        accountNumber,
                        bankCode,
                        branch
                );

                // Nothing is sent until this dialog is confirmed. In tracking, the first Function1
                // is the OK button and the second is Cancel; the third callback is the no-op
                // SaveConfirmCloseAction.
                mGeneralPresenter.showInformationDialog(
                        UbahAkunActivity.this,
                        "Pastikan data akun Bank yang kamu masukkan sesuai dengan data KTP.",
                        null,
                        null,
                        2,
                        new Function1<Dialog, Unit>() {
                            @Override
                            public Unit invoke(Dialog dialog) {
                                trackEvent(
                                        "UbahAkunActivity (Akun Bank)",
                                        "Click",
                                        "Button Simpan : Button OK Dialog Confirm"
                                );
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // A null accountId means add mode, so a new account is created;
                                // otherwise the loaded account is updated under its id.
                                if (getAccountId() == null) {
                                    getUbahAkunPresenter().saveBankAccount(postBankAccount);
                                } else {
                                    getUbahAkunPresenter().updateBankAccount(postBankAccount, getAccountId());
                                }
                                return Unit.INSTANCE;
                            }
                        },
                        new Function1<Dialog, Unit>() {
                            @Override
                            public Unit invoke(Dialog dialog) {
                                trackEvent(
                                        "UbahAkunActivity (Akun Bank)",
                                        "Click",
                                        "Button Simpan : Button Cancel Dialog Confirm"
                                );
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                return Unit.INSTANCE;
                            }
                        },
                        SaveConfirmCloseAction.INSTANCE,
                        false,
                        null,
                        null,
                        null
                );
            }
        });

        ((TextView)findViewById(ViewIds.tvChooseBank)).setOnClickListener(v -> {
            trackEvent(
                    "UbahAkunActivity (Akun Bank)",
                    "Click",
                    "Button Pilih Bank"
            );
            // Re-attaches this activity before asking for the list; showBankList is the view
            // method that takes a list of banks.
            getUbahAkunPresenter().attachView(activity);
            getUbahAkunPresenter().getBankList();
        });

        findViewById(ViewIds.tvCheckAccount).setOnClickListener(v -> {
            if (selectedBankIndex == null) {
                trackEvent(
                        "UbahAkunActivity (Akun Bank)",
                        "Click",
                        "Button Simpan : Harap Pilih Bank Terlebih Dahulu!"
                );
                showInlineAlert(
                        findViewById(ViewIds.layoutRoot),
                        "Pilih Bank Terlebih Dahulu!"
                );
            } else {
                // Unlike the save path, this test uses untrimmed text, so a number made only of
                // spaces passes and is sent as is.
                if (((EditText) findViewById(ViewIds.etAccountNumber)).getText().toString().isEmpty()) {
                    showInlineAlert(
                            findViewById(ViewIds.layoutRoot),
                            "Harap isi nomor rekening terlebih dahulu."
                    );
                    return;
                }
                getUbahAkunPresenter().attachView(activity);
                // Sends the number and the current bankCode. showCheckResult is the method that
                // reveals the owner-name row and save button for a check result.
                getUbahAkunPresenter().checkAccount(
                        ((EditText) findViewById(ViewIds.etAccountNumber)).getText().toString(),
                        bankCode
                );
            }
        });
    }

    public GeneralPresenter getGeneralPresenter() {
        return mGeneralPresenter;
    }

    /**
     * Attaches both presenters and sets up the toolbar. It switches to edit mode when a "data"
     * extra exists, then clears the bank selection and watches the number field; onCreate calls it
     * after injection.
     */
    public void initView() {
        getUbahAkunPresenter().attachView(this);
        getGeneralPresenter().attachView(this);
        setSupportActionBar(findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = findViewById(ViewIds.tvToolbarTitle);
        if (textView != null) {
            textView.setText("Tambah Akun Bank");
        }
        // The extra holds the id of the account to edit; requesting it here happens before the
        // reset below.
        if (getIntent().getStringExtra("data") != null) {
            accountId = getIntent().getStringExtra("data");
            getUbahAkunPresenter().getBankAccount(accountId);
            textView = findViewById(ViewIds.tvToolbarTitle);
            if (textView != null) {
                textView.setText("Ubah Akun");
            }
        }
        // Runs after getBankAccount has been called. If showBankAccount ran synchronously inside
        // that call, these two lines would undo the bankCode and selectedBankIndex it set.
        bankCode = "";
        selectedBankIndex = null;
        ((EditText) findViewById(ViewIds.etAccountNumber)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            // Any change to the account number hides the owner-name row and save button, forcing a
            // fresh check before saving. This includes setText in showBankAccount, because setText
            // also fires this watcher.
            @Override
            public void afterTextChanged(Editable editable) {
                RelativeLayout ownerNameLayout = findViewById(ViewIds.layoutOwnerName);
                if (ownerNameLayout != null) {
                    UtilExtensionsKt.hide(ownerNameLayout);
                }
                Button button = findViewById(ViewIds.btnSave);
                if (button != null) {
                    UtilExtensionsKt.hide(button);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // onActivityPaused, scheduleExpiredPrompt and rescheduleExpiredPrompt are inherited; this
        // screen reports stop, resume and user input to them.
        onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        // Android calls this for every touch, key or trackball event reaching the activity.
        rescheduleExpiredPrompt(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleExpiredPrompt(this);
        trackScreen("Tambah/Ubah Akun Bank (UbahAkunActivity)");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Only the toolbar's up arrow is acted on; every other item is still reported as handled
        // by returning true.
        if (id == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tracking runs after super.onBackPressed, which by default already finishes the activity.
        trackEvent(
                "UbahAkunActivity (Akun Bank)",
                "Click",
                "Button Back Activity"
        );
        finish();
    }

    @Override
    public void showLoading() {
        // Cannot be dismissed by back or an outside touch, so only hideLoading or showMessage
        // close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void showMessage(String s, Integer code, String body) {
        // Errors may arrive while loading is shown, so the spinner and any open information dialog
        // are closed first, leaving a single dialog on screen.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (getGeneralPresenter().getInformationDialog() != null) {
            getGeneralPresenter().getInformationDialog().dismiss();
        }
        getGeneralPresenter().loadIcons(s, "(" + code + ") " + body);
        // The null test must come first because code != 401 unboxes the Integer. Example: code 500
        // with body "x" gives loadIcons "(500) x" and a dialog showing s. A null code gives
        // "(null) x" and the same dialog, and only 401 leads to the expired-token dialog.
        if (code == null || code != 401) {
            getGeneralPresenter().showInformationDialog(
                    this,
                    s,
                    "Mengerti",
                    null,
                    1,
                    DismissDialogAction.INSTANCE,
                    ErrorDialogCancelAction.INSTANCE,
                    ErrorDialogCloseAction.INSTANCE,
                    false,
                    null,
                    null,
                    null
            );
        } else {
            getGeneralPresenter().showExpiredTokenDialog(
                    this, s, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            trackEvent(
                                    "UbahAkunActivity (Akun Bank)",
                                    "Click",
                                    "Button Close Force Logout"
                            );
                            return Unit.INSTANCE;
                        }
                    }
            );
        }
    }

    @Override
    public void showBankList(List<BankListResponse> bankListResponses) {
        // Replaces the stored list even when it is empty, so a later result in onActivityResult
        // then indexes nothing.
        bankList = bankListResponses;
        if (bankList.isEmpty()) {
            getGeneralPresenter().showInformationDialog(
                    this,
                    "List Bank tidak tersedia. Coba lagi beberapa saat.",
                    "Mengerti",
                    null,
                    1,
                    new Function1<Dialog, Unit>() {
                        @Override
                        public Unit invoke(Dialog dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // An empty list ends the whole screen once the dialog's first callback
                            // runs.
                            finish();
                            return Unit.INSTANCE;
                        }
                    },
                    BankListDialogCancelAction.INSTANCE,
                    BankListDialogCloseAction.INSTANCE,
                    false,
                    null,
                    null,
                    null
            );
        } else {
            // Only names travel to ListBankActivity; its reply is a position in this same list,
            // matched by request code 3 in onActivityResult.
            final List<String> data = new ArrayList<>();
            for (BankListResponse bank : bankList) {
                String bankName = bank.component3();
                // A bank without a name throws NullPointerException here instead of adding a null
                // entry.
                Objects.requireNonNull(bankName);
                data.add(bankName);
            }
            startActivityForResult(new Intent(this, ListBankActivity.class)
                            .putStringArrayListExtra("bank", (ArrayList<String>) data),
                    3
            );
        }
    }

    @Override
    public void showMessage(String msg) {
        // finish only schedules the activity's destruction, so the toast below is still shown.
        finish();
        showToast(msg, "gold", Toast.LENGTH_SHORT);
    }

    @Override
    public void showBankAccount(BankAccount bankAccount) {
        ((EditText) findViewById(ViewIds.etOwnerName)).setText(bankAccount.getOwnerName());
        ((EditText) findViewById(ViewIds.etAccountNumber)).setText(bankAccount.getAccountNumber());
        ((EditText) findViewById(ViewIds.etBankName)).setText(bankAccount.getBankName());
        ((EditText) findViewById(ViewIds.etBranch)).setText(bankAccount.getBranch());

        // The loaded account supplies its own bank id as the code, and any non-null index is
        // enough to allow save and check.
        bankCode = bankAccount.getBankId();
        selectedBankIndex = 1;
    }

    @Override
    public void hideCheckLoading() {
        // Hides the same two views as the account-number watcher and touches nothing else.
        RelativeLayout ownerNameLayout = findViewById(ViewIds.layoutOwnerName);
        if (ownerNameLayout != null) {
            UtilExtensionsKt.hide(ownerNameLayout);
        }
        Button button = findViewById(ViewIds.btnSave);
        if (button != null) {
            UtilExtensionsKt.hide(button);
        }
    }

    @Override
    public void showCheckResult(BankCheckResponse bankCheckResponse) {

        // A null response counts as an empty message: no dialog appears, yet the row and button
        // are still shown and the name field is cleared by setText(null).
        String message = bankCheckResponse == null ? null : bankCheckResponse.getMessage();

        if (!(message == null || message.length() == 0)) {
            getGeneralPresenter().showInformationDialog(
                    this,
                    bankCheckResponse == null ? null : bankCheckResponse.getMessage(),
                    null,
                    null,
                    1,
                    DismissDialogConfirmAction.INSTANCE,
                    CheckResultCancelAction.INSTANCE,
                    CheckResultCloseAction.INSTANCE,
                    false,
                    null,
                    null,
                    null
            );
        }
        // The owner-name row and save button appear for every check result, whether or not a
        // message dialog was shown; the name is then filled in upper case.
        RelativeLayout ownerNameLayout = findViewById(ViewIds.layoutOwnerName);
        if (ownerNameLayout != null) {
            UtilExtensionsKt.show(ownerNameLayout);
        }
        Button button = findViewById(ViewIds.btnSave);
        if (button != null) {
            UtilExtensionsKt.show(button);
        }
        ((EditText) findViewById(ViewIds.etOwnerName)).setText(bankCheckResponse == null ? null : bankCheckResponse.getName() != null ? bankCheckResponse.getName().toUpperCase() : null);
    }

    public BankAccountEditPresenter getUbahAkunPresenter() {
        return this.mUbahAkunPresenter;
    }

    public String getAccountId() {
        return accountId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 3, the ListBankActivity launch from showBankList, is handled, and only
        // with RESULT_OK; a cancelled pick keeps the earlier choice.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            // A missing "baank" extra defaults to 0, selecting the first bank. A null Intent makes
            // the index null, which blocks save and check again.
            selectedBankIndex = (data == null ? null : data.getIntExtra("baank", 0));
            // Example: picking the third name returns 2, so etBankName shows the name from
            // bankList.get(2) and bankCode becomes its getKliringrtgsCode(). An empty bankList
            // skips both.
            if (selectedBankIndex != null && (!bankList.isEmpty())) {
                EditText bankNameText = findViewById(ViewIds.etBankName);
                if (bankNameText != null) {
                    bankNameText.setText(bankList.get(selectedBankIndex).getBankName());
                }
                bankCode = bankList.get(selectedBankIndex).getKliringrtgsCode();
            }
        }
    }
}
