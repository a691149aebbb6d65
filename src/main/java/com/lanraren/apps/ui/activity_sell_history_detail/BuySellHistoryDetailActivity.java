/*
 * Shows the detail of one gold buy or sell transaction, choosing its data source from the "from"
 * intent extra read in setupViews. For "sell" and "buy" the record arrives as JSON in the
 * JSONDATADETAIL extra, is parsed with Gson and written straight into the views. For
 * "invoice-detail" and "withdraw-wallet" a hashed id goes to BuySellHistoryDetailPresenter, which
 * fetches the record and calls back showSellHistoryDetail, showLoading, hideLoading or
 * showMessage. Errors end in showErrorDialog, which drives the injected GeneralPresenter. onCreate
 * must inject and attach the presenter before setupViews runs.
 */
package com.lanraren.apps.ui.activity_sell_history_detail;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.gold_history.buy.DirectPurchaseHistoryResponse;
import com.lanraren.apps.data.model.gold_history.sell.Bank;
import com.lanraren.apps.data.model.gold_history.sell.DataItem;
import com.lanraren.apps.data.model.gold_history.sell.SellHistoryDetailResponse;
import com.lanraren.apps.data.model.tnc.TncListResponse;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BuySellHistoryDetailActivity extends DialogActivity implements BuySellHistoryDetailView {
    /**
     * Public so BuySellHistoryDetailInjector can assign it; it stays null until onCreate calls
     * getActivityComponent().inject(this).
     */
    public BuySellHistoryDetailPresenter presenter;
    public GeneralPresenter generalPresenter;
    /**
     * Created in setupViews; showLoading and hideLoading do nothing while it is still null.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the "from" extra. Only "sell", "buy", "invoice-detail" and "withdraw-wallet" fill in
     * any data; any other value leaves the layout as inflated, apart from the back button.
     */
    private String fromSource = "";

    @Override
    public void showMessage(String message, Integer code, String type) {
        // A null code is passed on as 0, so the dialog header reads "(0) " followed by type.
        this.showErrorDialog(message, code != null ? code : 0, type);
    }

    public final BuySellHistoryDetailPresenter getPresenter() {
        return this.presenter;
    }

    public final GeneralPresenter getGeneralPresenter() {
        return this.generalPresenter;
    }

    /**
     * Must run after setContentView, because every lookup goes through findViewById. It must also
     * run after the presenter is attached, because the last two branches start a load at once.
     */
    @SuppressLint("SetTextI18n")
    public final void setupViews() {
        this.progressDialog = new ProgressDialog(this);
        ProgressDialog dialog = this.progressDialog;
        if(dialog != null) {
            dialog.setMessage("Loading...");
        }

        dialog = this.progressDialog;
        if(dialog != null) {
            dialog.setCancelable(false);
        }

        ((ImageView)this.findViewById(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View e) {
                BuySellHistoryDetailActivity.this.finish();
            }
        });
        // The "from" extra is required: checkNotNull throws a NullPointerException when it is
        // missing.
        String from = this.getIntent().getStringExtra("from");
        Intrinsics.checkNotNull(from);
        this.fromSource = from;
        // Sell path: the rate and help buttons are hidden, and the record is a DataItem serialized
        // into the JSONDATADETAIL extra.
        if(Intrinsics.areEqual(this.fromSource, "sell")) {
            Button button = (Button)this.findViewById(ViewIds.btnRateApp);
            if(button != null) {
                UtilExtensionsKt.hide(button);
            }

            button = (Button)this.findViewById(ViewIds.btnHelp);
            if(button != null) {
                UtilExtensionsKt.hide(button);
            }

            String jsonData = this.getIntent().getStringExtra("JSONDATADETAIL");
            // The extra must hold DataItem JSON, because the parsed result is read below with no
            // null check.
            DataItem dummyData = (new Gson()).fromJson(jsonData, DataItem.class);
            TextView dateView = (TextView)this.findViewById(ViewIds.tvDate);
            if(dateView != null) {
                String createdAt = dummyData.getCreatedAt();
                // Reformats created-at from "yyyy-MM-dd HH:mm:ss" to "dd-MMM-yyyy HH:mm" through
                // formatDateIndonesian; a null created-at clears the text instead.
                dateView.setText(createdAt == null ? null : UtilExtensionsKt.formatDateIndonesian(createdAt, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm"));
            }
            TextView textView = (TextView)this.findViewById(ViewIds.tvTransactionId);
            if(textView != null) {
                textView.setText(dummyData.getTransactionId());
            }

            textView = (TextView)this.findViewById(ViewIds.tvDescription);
            if(textView != null) {
                textView.setText(dummyData.getDescription());
            }

            textView = (TextView)this.findViewById(ViewIds.tvDescriptionDetail);
            if(textView != null) {
                textView.setText(dummyData.getDescriptionDetail());
            }

            textView = (TextView)this.findViewById(ViewIds.tvStatus);
            if(textView != null) {
                textView.setText(dummyData.getStatusText());
            }

            // Status 1 colors the status text R.color.hijau. Status 2 colors it R.color.merah and
            // reveals tvReason with the reason. Null or any other number uses
            // R.color.gray_primary_dark.
            Integer status = dummyData.getStatus();
            if(status == null || status != 1) {
                if(status != null && status == 2) {
                    ((TextView)this.findViewById(ViewIds.tvStatus)).setTextColor(this.getResources().getColor(R.color.merah));
                    ((TextView)this.findViewById(ViewIds.tvReason)).setVisibility(View.VISIBLE);
                    textView = (TextView)this.findViewById(ViewIds.tvReason);
                    if(textView != null) {
                        textView.setText(dummyData.getReason());
                    }
                } else {
                    ((TextView)this.findViewById(ViewIds.tvStatus)).setTextColor(this.getResources().getColor(R.color.gray_primary_dark));
                }
            } else {
                ((TextView)this.findViewById(ViewIds.tvStatus)).setTextColor(this.getResources().getColor(R.color.hijau));
            }

            textView = (TextView)this.findViewById(ViewIds.tvBankName);
            if(textView != null) {
                Bank nameBank = dummyData.getBank();
                // The bank object must be present in this path, because checkNotNull throws if
                // getBank() returns null.
                Intrinsics.checkNotNull(nameBank);
                textView.setText(nameBank.getBankName());
            }

            Bank bank = dummyData.getBank();
            // A bankId of "treasury_wallet" hides the branch, account number and owner rows; any
            // other id fills them from the bank object.
            if(Intrinsics.areEqual(bank != null?bank.getBankId():null, "treasury_wallet")) {
                UtilExtensionsKt.hide((TextView)this.findViewById(ViewIds.tvBankBranch));
                UtilExtensionsKt.hide((TextView)this.findViewById(ViewIds.tvAccountNumber));
                UtilExtensionsKt.hide((TextView)this.findViewById(ViewIds.tvAccountOwner));
            } else {
                textView = (TextView)this.findViewById(ViewIds.tvBankBranch);
                if(textView != null) {
                    Bank branchBank = dummyData.getBank();
                    // Shows "Cabang " plus the branch, so branch "X" gives "Cabang X"; a null
                    // branch shows "-".
                    if((branchBank != null?branchBank.getBranch():null) != null) {
                        bank = dummyData.getBank();
                        Intrinsics.checkNotNull(bank);
                        textView.setText("Cabang " + bank.getBranch());
                    } else {
                        textView.setText("-");
                    }
                }

                textView = (TextView)this.findViewById(ViewIds.tvAccountNumber);
                if(textView != null) {
                    Bank accountBank = dummyData.getBank();
                    Intrinsics.checkNotNull(accountBank);
                    textView.setText(accountBank.getAccountNumber());
                }

                textView = (TextView)this.findViewById(ViewIds.tvAccountOwner);
                if(textView != null) {
                    Bank ownerBank = dummyData.getBank();
                    Intrinsics.checkNotNull(ownerBank);
                    textView.setText(ownerBank.getOwnerName());
                }
            }
        } else if(Intrinsics.areEqual(this.fromSource, "buy")) {
            CardView bankCard = (CardView)this.findViewById(ViewIds.cvBankAccount);
            if(bankCard != null) {
                UtilExtensionsKt.hide(bankCard);
            }

            String jsonData = this.getIntent().getStringExtra("JSONDATADETAIL");
            DirectPurchaseHistoryResponse dummyData = (new Gson()).fromJson(jsonData, DirectPurchaseHistoryResponse.class);
            ((TextView)this.findViewById(ViewIds.tvShowInvoice)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View e) {
                    // The listener captures the parsed record. A null or empty redirect link shows
                    // a toast instead of opening the web view.
                    CharSequence redirectLink = dummyData.getRedirectLink();
                    boolean noLink;
                    if(redirectLink != null && redirectLink.length() != 0) {
                        noLink = false;
                    } else {
                        noLink = true;
                    }

                    if(noLink) {
                        BuySellHistoryDetailActivity.this.showToast("Invoice tidak ditemukan", "default", Toast.LENGTH_SHORT);
                    } else {
                        // Opens the invoice in WebviewActivity with back-clicks disabled and the
                        // transaction id attached.
                        Intent intent = (new Intent(BuySellHistoryDetailActivity.this, WebviewActivity.class)).putExtra("url", dummyData.getRedirectLink()).putExtra("title", "Detail Beli Emas").putExtra("canClickBack", false).putExtra("transId", dummyData.getTransId());
                        String paymentCode = dummyData.getPaymentCode();
                        String lowerPaymentCode;
                        if(paymentCode == null) {
                            lowerPaymentCode = null;
                        } else {
                            // Locale.ROOT keeps the lowercasing independent of the device
                            // language, so "ABC" becomes "abc" on every device. A null payment
                            // code is sent as a null extra.
                            Locale locale = Locale.ROOT;
                            lowerPaymentCode = paymentCode.toLowerCase(locale);
                        }

                        BuySellHistoryDetailActivity.this.startActivity(intent.putExtra("paymentCode", lowerPaymentCode));
                    }
                }
            });
            TextView textView = (TextView)this.findViewById(ViewIds.tvDate);
            String formattedDate;
            if(textView != null) {
                String createdAt = dummyData.getCreatedAt();
                if(createdAt != null) {
                    formattedDate = UtilExtensionsKt.formatDateIndonesian(createdAt, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm");
                } else {
                    formattedDate = null;
                }

                textView.setText(formattedDate);
            }

            textView = (TextView)this.findViewById(ViewIds.tvTransactionId);
            if(textView != null) {
                textView.setText(dummyData.getTransId());
            }

            textView = (TextView)this.findViewById(ViewIds.tvDescription);
            if(textView != null) {
                textView.setText(dummyData.getName());
            }

            textView = (TextView)this.findViewById(ViewIds.tvDescriptionDetail);
            if(textView != null) {
                textView.setText(dummyData.getDescription());
            }

            textView = (TextView)this.findViewById(ViewIds.tvStatus);
            if(textView != null) {
                textView.setText(dummyData.getStatusText());
            }

            ((TextView)this.findViewById(ViewIds.tvShowInvoice)).setVisibility(View.VISIBLE);
            // Status strings: "success" gets R.color.hijau, "cancelled" gets R.color.merah, and
            // anything else, including null, gets R.color.gray_primary_dark.
            String status = dummyData.getStatus();
            if(Intrinsics.areEqual(status, "success")) {
                ((TextView)this.findViewById(ViewIds.tvStatus)).setTextColor(this.getResources().getColor(R.color.hijau));
            } else if(Intrinsics.areEqual(status, "cancelled")) {
                ((TextView)this.findViewById(ViewIds.tvStatus)).setTextColor(this.getResources().getColor(R.color.merah));
            } else {
                ((TextView)this.findViewById(ViewIds.tvStatus)).setTextColor(this.getResources().getColor(R.color.gray_primary_dark));
            }

            Button end = (Button)this.findViewById(ViewIds.btnRateApp);
            if(end != null) {
                end.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View e) {
                        try {
                            // The market: scheme targets an installed store app. If no activity
                            // handles it, the ActivityNotFoundException branch opens the Google
                            // Play web page for the same package id.
                            BuySellHistoryDetailActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + BuySellHistoryDetailActivity.this.getPackageName())));
                        } catch (ActivityNotFoundException notFound) {
                            BuySellHistoryDetailActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + BuySellHistoryDetailActivity.this.getPackageName())));
                        }

                    }
                });
            }

            Button helpButton = (Button)this.findViewById(ViewIds.btnHelp);
            if(helpButton != null) {
                helpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View e) {
                        Intent it = new Intent(BuySellHistoryDetailActivity.this, WebviewActivity.class);
                        // A null list sends a null url. A non-null list must contain id 22, or the
                        // search throws NoSuchElementException from inside the click handler.
                        Iterable<TncListResponse> tncList = AppPreferences.INSTANCE.getTncList();
                        String url = null;
                        if(tncList != null) {
                            // The help page is the terms entry with id 22.
                            Iterator<TncListResponse> iterator = tncList.iterator();
                            TncListResponse tnc;
                            Integer id;
                            // Stops at the first entry whose id is non-null and equals 22, so any
                            // later entries with the same id are ignored.
                            do {
                                if(!iterator.hasNext()) {
                                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                }
                                tnc = iterator.next();
                                id = tnc.getId();
                            } while(id == null || id != 22);
                            url = tnc.getUrl();
                        }
                        BuySellHistoryDetailActivity.this.startActivity(it.putExtra("url", url).putExtra("title", "Bantuan").putExtra("canClickBack", true));
                    }
                });
            }

            // The payment method card is shown only on the buy path; its image and name come from
            // the purchase record.
            UtilExtensionsKt.show((CardView)this.findViewById(ViewIds.cvPaymentMethod));
            ImageView paymentImage = (ImageView)this.findViewById(ViewIds.ivPaymentMethod);
            if(paymentImage != null) {
                UtilExtensionsKt.loadImage(paymentImage, dummyData.getPaymentPhoto());
            }

            TextView paymentName = (TextView)this.findViewById(ViewIds.tvPaymentMethod);
            if(paymentName != null) {
                paymentName.setText(dummyData.getPaymentName());
            }
        } else if(Intrinsics.areEqual(this.fromSource, "invoice-detail")) {
            BuySellHistoryDetailPresenter detailPresenter = this.getPresenter();
            String hashedId = this.getIntent().getStringExtra("hashedId");
            Intrinsics.checkNotNull(hashedId);
            detailPresenter.loadSellHistoryDetail(hashedId);
        } else if(Intrinsics.areEqual(this.fromSource, "withdraw-wallet")) {
            BuySellHistoryDetailPresenter detailPresenter = this.getPresenter();
            String hashedId = this.getIntent().getStringExtra("hashedId");
            Intrinsics.checkNotNull(hashedId);
            detailPresenter.loadWithdrawDetail(hashedId);
        }

    }

    public void showErrorDialog(String message, int code, String type) {
        // Dismisses the progress dialog first so it does not sit over the error. This activity is
        // then attached to GeneralPresenter before that presenter is used.
        this.hideLoading();
        this.getGeneralPresenter().attachView(this);
        // The second argument joins code and type, so code 500 with type "server" gives "(500)
        // server".
        this.getGeneralPresenter().loadIcons(message, "(" + code + ") " + type);
        // Code 401 shows the expired-token dialog, whose callback records a tracking event for the
        // force-logout close. Every other code shows the information dialog with the three
        // dialog-action singletons.
        if(code == 401) {
            class ForceLogoutAction extends Lambda implements Function0 {
                public final void logForceLogoutClick() {
                    BuySellHistoryDetailActivity.this.trackEvent("BuySellHistoryDetailActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Object invoke() {
                    logForceLogoutClick();
                    return Unit.INSTANCE;
                }

                ForceLogoutAction() {
                    super(0);
                }
            }
            final ForceLogoutAction forceLogoutAction = new ForceLogoutAction();
            this.getGeneralPresenter().showExpiredTokenDialog(this, message, forceLogoutAction);
        } else {
            // The Function1 singletons go in the order DismissDialogAction, CloseDialogAction,
            // NoOpDialogAction; the last one leaves its dialog untouched.
            this.getGeneralPresenter().showInformationDialog(this, message, (String)null, (String)null, 1, DismissDialogAction.INSTANCE, CloseDialogAction.INSTANCE, NoOpDialogAction.INSTANCE, false, (Integer)null, (String)null, (Integer)null);
        }

    }

    /**
     * Presenter callback for the two remote paths. It fills the same views as the sell path but
     * from a SellHistoryDetailResponse, reading the transaction id through getTransId.
     */
    @Override
    public void showSellHistoryDetail(SellHistoryDetailResponse data) {
        Button button = (Button)this.findViewById(ViewIds.btnRateApp);
        if(button != null) {
            UtilExtensionsKt.hide(button);
        }

        button = (Button)this.findViewById(ViewIds.btnHelp);
        if(button != null) {
            UtilExtensionsKt.hide(button);
        }

        TextView textView = (TextView)this.findViewById(ViewIds.tvDate);
        String formattedDate = null;
        if(textView != null) {
            String createdAt = data.getCreatedAt();
            if(createdAt != null) {
                formattedDate = UtilExtensionsKt.formatDateIndonesian(createdAt, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm");
            }

            textView.setText(formattedDate);
        }

        textView = (TextView)this.findViewById(ViewIds.tvTransactionId);
        if(textView != null) {
            textView.setText(data.getTransId());
        }

        textView = (TextView)this.findViewById(ViewIds.tvDescription);
        if(textView != null) {
            textView.setText(data.getDescription());
        }

        textView = (TextView)this.findViewById(ViewIds.tvDescriptionDetail);
        if(textView != null) {
            textView.setText(data.getDescriptionDetail());
        }

        textView = (TextView)this.findViewById(ViewIds.tvStatus);
        if(textView != null) {
            textView.setText(data.getStatusText());
        }

        // Same color rule as the sell path: 1 is hijau; 2 is merah with the reason shown; other
        // values are gray_primary_dark.
        Integer status = data.getStatus();
        if(status == null || status != 1) {
            if(status != null && status == 2) {
                ((TextView)this.findViewById(ViewIds.tvStatus)).setTextColor(this.getResources().getColor(R.color.merah));
                ((TextView)this.findViewById(ViewIds.tvReason)).setVisibility(View.VISIBLE);
                textView = (TextView)this.findViewById(ViewIds.tvReason);
                if(textView != null) {
                    textView.setText(data.getReason());
                }
            } else {
                ((TextView)this.findViewById(ViewIds.tvStatus)).setTextColor(this.getResources().getColor(R.color.gray_primary_dark));
            }
        } else {
            ((TextView)this.findViewById(ViewIds.tvStatus)).setTextColor(this.getResources().getColor(R.color.hijau));
        }

        textView = (TextView)this.findViewById(ViewIds.tvBankName);
        if(textView != null) {
            Bank nameBank = data.getBank();
            // The response must carry a bank whenever tvBankName exists, otherwise checkNotNull
            // throws.
            Intrinsics.checkNotNull(nameBank);
            textView.setText(nameBank.getBankName());
        }

        Bank bank = data.getBank();
        // treasury_wallet hides the account rows. Other ids fill the branch ("Cabang " plus the
        // branch, or "-"), the account number and the owner.
        if(Intrinsics.areEqual(bank != null?bank.getBankId():null, "treasury_wallet")) {
            UtilExtensionsKt.hide((TextView)this.findViewById(ViewIds.tvBankBranch));
            UtilExtensionsKt.hide((TextView)this.findViewById(ViewIds.tvAccountNumber));
            UtilExtensionsKt.hide((TextView)this.findViewById(ViewIds.tvAccountOwner));
        } else {
            textView = (TextView)this.findViewById(ViewIds.tvBankBranch);
            if(textView != null) {
                Bank branchBank = data.getBank();
                if((branchBank != null?branchBank.getBranch():null) != null) {
                    bank = data.getBank();
                    Intrinsics.checkNotNull(bank);
                    textView.setText("Cabang " + bank.getBranch());
                } else {
                    textView.setText("-");
                }
            }

            textView = (TextView)this.findViewById(ViewIds.tvAccountNumber);
            if(textView != null) {
                Bank accountBank = data.getBank();
                Intrinsics.checkNotNull(accountBank);
                textView.setText(accountBank.getAccountNumber());
            }

            textView = (TextView)this.findViewById(ViewIds.tvAccountOwner);
            if(textView != null) {
                Bank ownerBank = data.getBank();
                Intrinsics.checkNotNull(ownerBank);
                textView.setText(ownerBank.getOwnerName());
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters. The layout must exist before setupViews looks up views. Injection and
        // attachView must come before setupViews, because the remote branches call the presenter,
        // which checks it is attached and calls showLoading on this view.
        this.setContentView(R.layout.activity_sell_history);
        this.getActivityComponent().inject(this);
        this.getPresenter().attachView(this);
        this.setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls the base scheduleExpiredPrompt on every resume, before logging the screen view.
        this.scheduleExpiredPrompt(this);
        this.trackScreen("Detail History Jual/Beli Emas (BuySellHistoryDetailActivity)");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the stop to the base class through onActivityPaused, after the framework call.
        this.onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        // Every touch or key event on this screen reschedules the expiry prompt.
        this.rescheduleExpiredPrompt(this);
    }

    @Override
    public void hideLoading() {
        // Skipped while the activity is finishing or destroyed, when touching the dialog window
        // can fail. It is also a no-op before setupViews creates the dialog.
        if(!this.isFinishing() && !this.isDestroyed()) {
            ProgressDialog dialog = this.progressDialog;
            if(dialog != null) {
                dialog.dismiss();
            }
        }

    }

    @Override
    public void showLoading() {
        // Uses the same guard as hideLoading, so a load that starts while the screen is closing
        // does not raise the dialog.
        if(!this.isFinishing() && !this.isDestroyed()) {
            ProgressDialog dialog = this.progressDialog;
            if(dialog != null) {
                dialog.show();
            }
        }

    }
}
