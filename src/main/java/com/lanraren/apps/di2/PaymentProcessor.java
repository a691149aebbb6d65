/*
 * Runs checkout for many kinds of purchase. It fetches payment methods, shows them in a bottom
 * sheet filtered by the transaction kind given as from, and collects any extra input a method
 * needs, such as a phone number or a cashtag. The choice goes back through onSelectedItem, and the
 * caller then hands that method and a JSON payload to startPayment. startPayment parses the
 * payload into the request type for its kind and calls a launch method. The launch posts the
 * order, stores the returned id, redirect link and message in fields, refreshes the saved profile,
 * and calls navigateAfterPayment to open an invoice, a web view or an external app. Every request
 * shares one disposable field, and showInformationDialog tracks one dialog at a time.
 */
package com.lanraren.apps.di2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BuyGoldKartanuSuccessResponse;
import com.lanraren.apps.data.model.DirectPurchase;
import com.lanraren.apps.data.model.PostBigOrder;
import com.lanraren.apps.data.model.PostBuyKartanu;
import com.lanraren.apps.data.model.PostDirectTransaction;
import com.lanraren.apps.data.model.PostTrancastion;
import com.lanraren.apps.data.model.SuccessBigOrderResponse;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.bank.account.AccountStatus;
import com.lanraren.apps.data.model.bank.account.DebitAccountResponse;
import com.lanraren.apps.data.model.dinar.OrderDinarResponse;
import com.lanraren.apps.data.model.dinar.PostOrderDinar;
import com.lanraren.apps.data.model.giftcard.PostGiftcard;
import com.lanraren.apps.data.model.giftcard.post_response.PostGiftcardResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingPurchase;
import com.lanraren.apps.data.model.gold_staking.GoldStakingPurchaseResponse;
import com.lanraren.apps.data.model.jewelry.JewelryPayResponse;
import com.lanraren.apps.data.model.jewelry.PostPaymentJewelry;
import com.lanraren.apps.data.model.payment.PaymentCategory;
import com.lanraren.apps.data.model.payment.PaymentMethodResponse;
import com.lanraren.apps.data.model.payment.PhoneNumber;
import com.lanraren.apps.data.model.redeem.RedeemResponse;
import com.lanraren.apps.data.model.redeem.post_redeem.PostRedeemGold;
import com.lanraren.apps.data.model.temantreasury.DaftarTTResponse;
import com.lanraren.apps.data.model.temantreasury.PostSignupTT;
import com.lanraren.apps.data.model.voucher_reseller.PostVoucherResellerCalculate;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerBuyResponse;
import com.lanraren.apps.data.model.zakat.PostZakatBuy;
import com.lanraren.apps.data.model.zakat.PostZakatTransfer;
import com.lanraren.apps.data.model.zakat.ZakatPayResponse;
import com.lanraren.apps.data.model.zakat.calculate_summary.ZakatTransferResponse;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_topup_wallet.TopupWalletActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;
import com.lanraren.apps.util.UiUtils;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.adapter.PaymentCategoryAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

/**
 * Presenter holding per-payment state. transId, redirectLink and successMessage are written by
 * whichever launch method ran last and read back by that launch's success handler once the profile
 * refresh finishes. Each launch cancels the previous request before subscribing, so only one set
 * of these values is in use at a time; starting a second payment on the same instance replaces the
 * first one's values.
 */
public final class PaymentProcessor extends BasePresenter<MvpView> {
    /**
     * Public so the static bottom-sheet listener in showPaymentMethodSheet can cancel whatever
     * request is running before it starts the debit-account lookup.
     */
    public final Disposable getDisposable() {
        return disposable;
    }

    /**
     * Lets that static listener store its lookup subscription in the same slot every launch method
     * uses, so any later launch cancels the lookup as well.
     */
    public final void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    /**
     * Filled from the submit response inside each launch's flatMap step and read by the matching
     * success handler; it stays null when the response carries no data object.
     */
    private String transId;
    /**
     * Payment link from the last submit response. navigateAfterPayment checks whether it is empty
     * and whether it starts with http to choose between the invoice screen, an external app and
     * the in-app web view.
     */
    private String redirectLink;
    /**
     * Information dialog currently tracked by showInformationDialog, which dismisses it before
     * replacing it; the OK, cancel and close callbacks receive whatever this field holds when the
     * button is pressed.
     */
    private Dialog dialog;
    /**
     * Assigned only one value: the connection-error text, at the moment that text is shown.
     * showInformationDialog compares against it to decide whether that message may appear again.
     */
    private String lastDialogMessage;
    /**
     * Starts as an empty string so getSuccessMessage returns text before any payment has
     * completed; every launch except the zakat transfer overwrites it with the response meta
     * message.
     */
    private String successMessage = "";

    /**
     * Single subscription slot shared by every network call in this class;
     * TaskUtils.cancelIfActive is called on it before each new subscribe, so a new request always
     * supersedes the one in flight.
     */
    private Disposable disposable;

    /**
     * Keeps the API service used for the method list, the debit-account lookup, every order
     * submission and the profile refresh that follows each one.
     */
    public PaymentProcessor(TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }

    public final Dialog getDialog() {
        return dialog;
    }

    public final String getSuccessMessage() {
        return successMessage;
    }

    public final void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    public final String getRedirectLink() {
        return redirectLink;
    }

    public final void setRedirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    public final String getTransId() {
        return transId;
    }

    public final void setTransId(String transId) {
        this.transId = transId;
    }

    /**
     * Shows a non-cancelable loading dialog, fetches the methods for this amount and product code,
     * and on success builds the selection sheet for the kind named by from. The same loading
     * dialog object goes to the sheet so it can be shown again during the debit-account lookup.
     * amount must parse as a double, because the sheet compares wallet balances against it.
     */
    public final void loadPaymentMethods(String amount,
                                         String productCode,
                                         String from, FragmentActivity context,
                                         Function3<? super PaymentMethodResponse, ? super String, ? super String, Unit> onSelectedItem,
                                         Function1<? super Throwable, Unit> onFailed) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Runs before the request starts; the shared disposable is cancelled next, so a fetch
        // still pending from an earlier call cannot deliver its result into this sheet.
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        // doFinally dismisses the loading dialog on success, error and disposal alike, so neither
        // the sheet builder nor onFailed has to dismiss it.
        this.disposable = this.dataManager.fetchPaymentMethods(amount, productCode)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> PaymentProcessor.dismissPaymentLoading(progressDialog))
                .subscribe(it -> {
                    // Everything the sheet needs is passed as arguments, including this presenter,
                    // because the sheet builder is static and has no access to instance fields
                    // otherwise.
                    PaymentProcessor.showPaymentMethodSheet(from, context, amount, onSelectedItem, PaymentProcessor.this, progressDialog, onFailed, it);
                }, (Throwable it) -> {
                    // Errors reach the caller unchanged; unlike the payment launches, no
                    // ErrorMapper report is made for a failed method fetch.
                    PaymentProcessor.handlePaymentMethodsError(onFailed, it);
                });
    }

    private static final void dismissPaymentLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    private static final void handlePaymentMethodsError(Function1 $onFailed, Throwable it) {
        $onFailed.invoke(it);
    }

    /**
     * Splits the returned list into at most one savings-wallet card, at most one voucher-wallet
     * card and a list of categories, then fills and wires the sheet. A method counts only if its
     * flag for the current from value is true; an unknown from value matches no flag, so the sheet
     * shows both wallet cards hidden and no categories.
     */
    private static final void showPaymentMethodSheet(String from, FragmentActivity context, String amount, Function3 onSelectedItem,
                                                     PaymentProcessor presenter, ProgressDialog progressDialog, Function1 onFailed,
                                                     ApiResponse response) {
        // Ref holders let the click lambdas below read the chosen wallet methods; each stays null
        // when no allowed method with that wallet code exists.
        Ref.ObjectRef<PaymentMethodResponse> celengan = new Ref.ObjectRef<>();
        Ref.ObjectRef<PaymentMethodResponse> voucherCelengan = new Ref.ObjectRef<>();
        ArrayList<Pair<PaymentCategory, List<PaymentMethodResponse>>> categories = new ArrayList<>();
        // Unchecked cast of the response data. A null or empty list skips all grouping, yet the
        // sheet is still built and shown with both wallet cards hidden and an empty list.
        List<PaymentMethodResponse> methods = (List<PaymentMethodResponse>) response.getData();
        if (methods != null && !methods.isEmpty()) {
            // Savings wallet that is allowed for this kind of transaction
            PaymentMethodResponse walletMethod = null;
            // Takes the first treasury_wallet entry whose flag for from is true; later entries
            // with the same code are ignored, and a disallowed first entry does not stop the
            // search.
            for (PaymentMethodResponse method : methods) {
                if (Intrinsics.areEqual(method.getPaymentCode(), "treasury_wallet")) {
                    boolean available;
                    // Maps each transaction kind to the flag that permits a method. Paired kinds
                    // such as CetakEmas and CetakEmasInsufficient, or redeemDinar and its
                    // insufficient variant, share one flag, and the eight direct kinds from
                    // tebustt to donation all use getDirect. The same table is repeated for the
                    // voucher wallet and for the category loop, so a new kind has to be added to
                    // all three switches.
                    switch (from) {
                        case "staking_gold":
                            available = method.getGoldStaking();
                            break;
                        case "jewelry":
                            available = method.getJewelry();
                            break;
                        case "gold_pawn":
                            available = method.getGoldPawn();
                            break;
                        case "CetakEmas":
                        case "CetakEmasInsufficient":
                            available = method.getRedeemGold();
                            break;
                        case "tt":
                            available = method.getTt();
                            break;
                        case "bigorder":
                            available = method.getBigorder();
                            break;
                        case "redeemDinar":
                        case "redeemDinarInsufficient":
                            available = method.getDinar();
                            break;
                        case "tebustt":
                        case "zakat_sufficient":
                        case "kartanu":
                        case "Buy":
                        case "zakat":
                        case "voucherreseller":
                        case "giftcard":
                        case "donation":
                            available = method.getDirect();
                            break;
                        default:
                            available = false;
                            break;
                    }
                    if (available) {
                        walletMethod = method;
                        break;
                    }
                }
            }
            celengan.element = walletMethod;
            // Voucher wallet that is allowed for this kind of transaction
            PaymentMethodResponse voucherMethod = null;
            // Same first-match search as above, for the voucher_wallet code; a method may be both
            // allowed and hidden from the list, since wallet codes never enter the categories.
            for (PaymentMethodResponse method : methods) {
                if (Intrinsics.areEqual(method.getPaymentCode(), "voucher_wallet")) {
                    boolean available;
                    switch (from) {
                        case "staking_gold":
                            available = method.getGoldStaking();
                            break;
                        case "jewelry":
                            available = method.getJewelry();
                            break;
                        case "gold_pawn":
                            available = method.getGoldPawn();
                            break;
                        case "CetakEmas":
                        case "CetakEmasInsufficient":
                            available = method.getRedeemGold();
                            break;
                        case "tt":
                            available = method.getTt();
                            break;
                        case "bigorder":
                            available = method.getBigorder();
                            break;
                        case "redeemDinar":
                        case "redeemDinarInsufficient":
                            available = method.getDinar();
                            break;
                        case "tebustt":
                        case "zakat_sufficient":
                        case "kartanu":
                        case "Buy":
                        case "zakat":
                        case "voucherreseller":
                        case "giftcard":
                        case "donation":
                            available = method.getDirect();
                            break;
                        default:
                            available = false;
                            break;
                    }
                    if (available) {
                        voucherMethod = method;
                        break;
                    }
                }
            }
            voucherCelengan.element = voucherMethod;
            // Remaining allowed methods grouped by their category
            for (PaymentMethodResponse method : methods) {
                boolean available;
                switch (from) {
                    case "staking_gold":
                        available = method.getGoldStaking();
                        break;
                    case "jewelry":
                        available = method.getJewelry();
                        break;
                    case "gold_pawn":
                        available = method.getGoldPawn();
                        break;
                    case "CetakEmas":
                    case "CetakEmasInsufficient":
                        available = method.getRedeemGold();
                        break;
                    case "tt":
                        available = method.getTt();
                        break;
                    case "bigorder":
                        available = method.getBigorder();
                        break;
                    case "redeemDinar":
                    case "redeemDinarInsufficient":
                        available = method.getDinar();
                        break;
                    case "tebustt":
                    case "zakat_sufficient":
                    case "kartanu":
                    case "Buy":
                    case "zakat":
                    case "voucherreseller":
                    case "giftcard":
                    case "donation":
                        available = method.getDirect();
                        break;
                    default:
                        available = false;
                        break;
                }
                // Wallet codes are left out here because each has its own card above the list;
                // without this check they would appear twice.
                if (available && (!Intrinsics.areEqual(method.getPaymentCode(), "treasury_wallet")
                        && !Intrinsics.areEqual(method.getPaymentCode(), "voucher_wallet"))) {
                    Pair<PaymentCategory, List<PaymentMethodResponse>> category = null;
                    // Linear search over the categories built so far; Intrinsics.areEqual treats
                    // two null names as equal, so methods without a type share one group.
                    for (Pair<PaymentCategory, List<PaymentMethodResponse>> pair : categories) {
                        if (Intrinsics.areEqual(pair.getFirst().getName(), method.getNameType())) {
                            category = pair;
                            break;
                        }
                    }
                    if (category == null) {
                        // The category header takes its image, status and message from the first
                        // method of that type; later methods of the same type only join the list
                        // and never change the header.
                        categories.add(new Pair<>(new PaymentCategory(method.getNameType(), method.getCategoryImage(),
                                method.getCategoryStatus(), method.getCategoryMessage()),
                                CollectionsKt.mutableListOf(method)));
                    } else {
                        category.getSecond().add(method);
                    }
                }
            }
        }
        // Built after grouping so the adapter receives the finished category list; the wallet
        // cards are configured directly on the sheet's own views.
        BottomSheetDialog bottomSheet = new BottomSheetDialog(context);
        View view = bottomSheet.getLayoutInflater().inflate(R.layout.bottomsheet_payment_method, null);
        bottomSheet.setContentView(view);
        ImageView btnClose = bottomSheet.findViewById(R.id.btnClose);
        RecyclerView rvPaymentCategory = bottomSheet.findViewById(R.id.rvPaymentCategory);
        PaymentCategoryAdapter adapter = new PaymentCategoryAdapter(categories, context);
        // No allowed savings wallet means its card is hidden rather than shown empty.
        if (celengan.element == null) {
            UtilExtensionsKt.gone((CardView) bottomSheet.findViewById(ViewIds.cardCelengan));
        } else {
            ImageView imgCelengan = bottomSheet.findViewById(ViewIds.imgCelengan);
            UtilExtensionsKt.loadImage(imgCelengan, celengan.element.getPhoto());
            ((TextView) bottomSheet.findViewById(ViewIds.txCelenganName)).setText(celengan.element.getPaymentName());
            TextView txCelenganBalance = bottomSheet.findViewById(ViewIds.txCelenganBalance);
            Profile profile = AppPreferences.getProfile();
            // The displayed balance comes from the profile saved in AppPreferences, not from the
            // payment-method response, so it is only as fresh as the last profile refresh.
            txCelenganBalance.setText(Intrinsics.stringPlus("Saldo : ",
                    UtilExtensionsKt.formatCurrencyValue(String.valueOf(profile == null ? null : Double.valueOf(profile.getWalletBalance())))));
            // A disabled wallet is dimmed here, and the branches below attach no click listener
            // for it, so its button shows a label but does nothing.
            if (!celengan.element.getStatus()) {
                ((LinearLayout) bottomSheet.findViewById(ViewIds.layoutCelengan)).setAlpha(0.4F);
            }
            // An empty message hides the minimum-amount line; any other text is rendered as HTML
            // and the line is made visible.
            if (celengan.element.getMessage().length() == 0) {
                UtilExtensionsKt.gone((TextView) bottomSheet.findViewById(ViewIds.txCelenganMinimum));
            } else {
                TextView txCelenganMinimum = bottomSheet.findViewById(ViewIds.txCelenganMinimum);
                UtilExtensionsKt.setHtmlText(txCelenganMinimum, celengan.element.getMessage());
                UtilExtensionsKt.visible((TextView) bottomSheet.findViewById(ViewIds.txCelenganMinimum));
            }
            Profile profile1 = AppPreferences.getProfile();
            Double walletBalance = profile1 == null ? null : profile1.getWalletBalance();
            // Compares the saved balance with the requested amount. Example: balance 50000 against
            // amount "75000" turns the card gray and labels the button for top-up; balance 80000
            // gives a white card and the select label.
            if (walletBalance < Double.parseDouble(amount)) {
                ((CardView) bottomSheet.findViewById(ViewIds.cardCelengan))
                        .setCardBackgroundColor(context.getResources().getColor(R.color.gray));
                ((TextView) bottomSheet.findViewById(ViewIds.btnCelengan)).setText("Isi Ulang");
                // Top-up opens only for an enabled wallet; a disabled wallet with a low balance
                // shows the top-up label but ignores clicks.
                if (celengan.element.getStatus()) {
                    ((TextView) bottomSheet.findViewById(ViewIds.btnCelengan))
                            .setOnClickListener((View v) -> PaymentProcessor.openTopupWallet(context, v));
                }
            } else {
                ((CardView) bottomSheet.findViewById(ViewIds.cardCelengan))
                        .setCardBackgroundColor(context.getResources().getColor(R.color.white));
                ((TextView) bottomSheet.findViewById(ViewIds.btnCelengan)).setText("Pilih");
                // Selecting the savings wallet reports it with null phone number and cashtag and
                // closes the sheet.
                if (celengan.element.getStatus()) {
                    ((TextView) bottomSheet.findViewById(ViewIds.btnCelengan))
                            .setOnClickListener((View v) -> PaymentProcessor.onCelenganSelected(onSelectedItem, celengan, bottomSheet, v));
                }
            }
            // Made visible only after all of its content has been set.
            UtilExtensionsKt.visible((CardView) bottomSheet.findViewById(ViewIds.cardCelengan));
        }
        // The voucher wallet card follows the same pattern as the savings card, but reads the
        // temporary wallet balance from the profile.
        if (voucherCelengan.element == null) {
            UtilExtensionsKt.gone((CardView) bottomSheet.findViewById(ViewIds.cardVoucherCelengan));
        } else {
            ImageView imgVoucherCelengan = bottomSheet.findViewById(ViewIds.imgVoucherCelengan);
            UtilExtensionsKt.loadImage(imgVoucherCelengan, voucherCelengan.element.getPhoto());
            ((TextView) bottomSheet.findViewById(ViewIds.txVoucherCelenganName)).setText(voucherCelengan.element.getPaymentName());
            TextView txVoucherCelenganBalance = bottomSheet.findViewById(ViewIds.txVoucherCelenganBalance);
            Profile profile = AppPreferences.getProfile();
            txVoucherCelenganBalance.setText(Intrinsics.stringPlus("Saldo : ",
                    UtilExtensionsKt.formatCurrencyValue(String.valueOf(profile == null ? null : Double.valueOf(profile.getTemporaryWallet())))));
            if (!voucherCelengan.element.getStatus()) {
                ((LinearLayout) bottomSheet.findViewById(ViewIds.layoutVoucherCelengan)).setAlpha(0.4F);
            }
            if (voucherCelengan.element.getMessage().length() == 0) {
                UtilExtensionsKt.gone((TextView) bottomSheet.findViewById(ViewIds.txVoucherCelenganMinimum));
            } else {
                TextView txVoucherCelenganMinimum = bottomSheet.findViewById(ViewIds.txVoucherCelenganMinimum);
                UtilExtensionsKt.setHtmlText(txVoucherCelenganMinimum, voucherCelengan.element.getMessage());
                UtilExtensionsKt.visible((TextView) bottomSheet.findViewById(ViewIds.txVoucherCelenganMinimum));
            }
            Profile profile1 = AppPreferences.getProfile();
            Double temporaryWallet = profile1 == null ? null : profile1.getTemporaryWallet();
            // Unlike the savings card, an insufficient voucher balance changes only the card color
            // and button background: the label stays, no top-up action exists, and no click
            // listener is set, so the button cannot be used.
            if (temporaryWallet < Double.parseDouble(amount)) {
                ((CardView) bottomSheet.findViewById(ViewIds.cardVoucherCelengan))
                        .setCardBackgroundColor(UiUtils.getColor(context, R.color.gray));
                ((TextView) bottomSheet.findViewById(ViewIds.btnVoucherCelengan))
                        .setBackground(UiUtils.getDrawable(context, R.drawable.bg_button_gray_primary));
            } else {
                ((CardView) bottomSheet.findViewById(ViewIds.cardVoucherCelengan))
                        .setCardBackgroundColor(UiUtils.getColor(context, R.color.white));
                ((TextView) bottomSheet.findViewById(ViewIds.btnVoucherCelengan))
                        .setBackground(UiUtils.getDrawable(context, R.drawable.bg_button_blue_crypto));
                // The voucher wallet can be chosen only when its balance covers the amount and its
                // status is enabled.
                if (voucherCelengan.element.getStatus()) {
                    ((TextView) bottomSheet.findViewById(ViewIds.btnVoucherCelengan))
                            .setOnClickListener((View v) -> PaymentProcessor.onVoucherCelenganSelected(onSelectedItem, voucherCelengan, bottomSheet, v));
                }
            }
            UtilExtensionsKt.visible((CardView) bottomSheet.findViewById(ViewIds.cardVoucherCelengan));
        }
        // findViewById may return null, so the list is configured only when the view is present;
        // the adapter is attached further down under the same check.
        if (rvPaymentCategory != null) {
            rvPaymentCategory.setLayoutManager(new LinearLayoutManager(context, 1, false));
        }
        // Decides what extra input a tapped method needs before it is reported. The checks run in
        // order: the cashtag code, then the code that first shows a confirm dialog, then any
        // method whose phone-number block has status true, then the debit-account code, and
        // otherwise the method is reported straight away.
        adapter.setListener(new PaymentCategoryAdapter.CategorySelectionListener() {
            @Override
            public void onPaymentMethodSelected(PaymentMethodResponse paymentMethod) {
                // Compared ignoring case; the cashtag dialog reports the method itself and closes
                // this sheet once valid text is entered.
                if (StringsKt.equals(paymentMethod.getPaymentCode(), "jenius", true)) {
                    presenter.showCashtagDialog(bottomSheet, paymentMethod, context, onSelectedItem);
                } else if (StringsKt.equals(paymentMethod.getPaymentCode(), "ovoe", true)) {
                    // Single-button dialog with a custom OK label; PaymentConfirmDialogAction
                    // receives the presenter, sheet, method, activity and callback so it can
                    // continue the selection from the OK button.
                    presenter.showInformationDialog(context,
                            "Pastikan kamu segera membuka aplikasi OVO untuk melakukan pembayaran transaksi.",
                            "Lanjutkan", null, 1,
                            new PaymentConfirmDialogAction(presenter, bottomSheet, paymentMethod, context, onSelectedItem),
                            DismissOvoConfirmDialogOnCancel.INSTANCE, IgnoreOvoConfirmDialogClose.INSTANCE, false, null, null);
                } else {
                    // A method whose phone-number block has status true gets the phone-entry
                    // dialog; a missing block or a null status counts as false and falls through
                    // to the next check.
                    PhoneNumber phoneNumber = paymentMethod.getPhoneNumber();
                    Boolean phoneNumberStatus = phoneNumber == null ? null : phoneNumber.getStatus();
                    if (Boolean.TRUE.equals(phoneNumberStatus)) {
                        PaymentProcessor.showOvoDialogFor(presenter, bottomSheet, paymentMethod, context, onSelectedItem);
                    } else if (StringsKt.equals(paymentMethod.getPaymentCode(), "bnisma", true)) {
                        // Reuses the loading dialog from loadPaymentMethods, which its own
                        // doFinally dismissed when the method fetch finished, and this lookup
                        // dismisses it again in its own doFinally.
                        progressDialog.show();
                        presenter.checkAttached();
                        // Cancels whatever request sits in the shared slot before storing this
                        // lookup there, the same rule every launch method follows.
                        TaskUtils.cancelIfActive(presenter.getDisposable());
                        presenter.setDisposable(presenter.dataManager.fetchDebitAccount().compose(RxSchedulers.ioToMain())
                                .doFinally(() -> PaymentProcessor.dismissDebitAccountLoading(progressDialog))
                                .subscribe(it -> PaymentProcessor.onDebitAccountLoaded(presenter, bottomSheet, paymentMethod, context, onSelectedItem, it),
                                        (Throwable it) -> PaymentProcessor.handleDebitAccountError(onFailed, it)));
                    } else {
                        // Methods that need no extra input are reported with null phone number and
                        // cashtag, and the sheet closes.
                        onSelectedItem.invoke(paymentMethod, null, null);
                        bottomSheet.dismiss();
                    }
                }
            }
        });
        if (rvPaymentCategory != null) {
            rvPaymentCategory.setAdapter(adapter);
        }
        if (btnClose != null) {
            // The close icon only dismisses the sheet; onSelectedItem and onFailed are not called,
            // so the caller receives no result.
            btnClose.setOnClickListener((View v) -> PaymentProcessor.dismissPaymentSheet(bottomSheet, v));
        }
        // Shown after the adapter and all listeners are attached.
        bottomSheet.show();
    }

    /**
     * Opens the wallet top-up screen while the sheet stays open behind it.
     */
    private static final void openTopupWallet(FragmentActivity context, View view) {
        context.startActivity(new Intent(context, TopupWalletActivity.class));
    }

    /**
     * Reads the Ref at click time; the savings wallet is reported with null phone number and
     * cashtag.
     */
    private static final void onCelenganSelected(Function3 onSelectedItem, Ref.ObjectRef celengan, BottomSheetDialog bottomSheet, View view) {
        onSelectedItem.invoke(celengan.element, null, null);
        bottomSheet.dismiss();
    }

    private static final void onVoucherCelenganSelected(Function3 onSelectedItem, Ref.ObjectRef voucherCelengan, BottomSheetDialog bottomSheet, View view) {
        onSelectedItem.invoke(voucherCelengan.element, null, null);
        bottomSheet.dismiss();
    }

    private static final void dismissPaymentSheet(BottomSheetDialog bottomSheet, View view) {
        bottomSheet.dismiss();
    }

    private static final void dismissDebitAccountLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    /**
     * Hands the lookup result to the private account check.
     */
    private static final void onDebitAccountLoaded(PaymentProcessor presenter, BottomSheetDialog bottomSheet, PaymentMethodResponse paymentMethod,
                                                   FragmentActivity context, Function3 onSelectedItem, ApiResponse response) {
        presenter.handleBniSmartPayAccount(bottomSheet, (DebitAccountResponse) response.getData(), paymentMethod, context, onSelectedItem);
    }

    private static final void handleDebitAccountError(Function1 $onFailed, Throwable it) {
        $onFailed.invoke(it);
    }

    /**
     * Turns the chosen method and the caller's JSON payload into the request for the kind named by
     * from, then starts the matching launch. zakat_sufficient and giftcard are handled before the
     * method check and may run with a null method. Every other kind needs a non-null, enabled
     * method; a null method shows an information dialog, while a disabled method or an unknown
     * kind does nothing and calls neither callback.
     */
    public final void startPayment(PaymentMethodResponse paymentMethod, String cashtag, String phoneNumber,
                                   String from, String jsonData, FragmentActivity context,
                                   Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailed) {
        // The zakat transfer ignores the method, cashtag and phone number; its payload is posted
        // as parsed.
        if (Intrinsics.areEqual(from, "zakat_sufficient")) {
            PostZakatTransfer data = new Gson().fromJson(jsonData, PostZakatTransfer.class);
            launchZakatTransfer(from, data, context, onSuccess, onFailed);
        } else if (Intrinsics.areEqual(from, "giftcard")) {
            PostGiftcard giftcard = new Gson().fromJson(jsonData, PostGiftcard.class);
            // A null method or an empty payment code falls back to "treasury" in the request;
            // onGiftcardSuccess applies the same fallback when it picks where to navigate.
            if ((paymentMethod == null ? null : paymentMethod.getPaymentCode()) == null || paymentMethod.getPaymentCode().length() == 0) {
                giftcard.setPayment_code("treasury");
            } else {
                giftcard.setPayment_code(paymentMethod.getPaymentCode());
            }
            giftcard.setCashtag(cashtag);
            giftcard.setPhone_number(phoneNumber);
            giftcard.setType("gift_gold");
            // Here and in each case below, a method whose code needs the external app is launched
            // only when isGojekInstalled returns true. Otherwise that check has already shown its
            // own dialog, and the payment is dropped without calling onSuccess or onFailed.
            if (Intrinsics.areEqual(paymentMethod == null ? null : paymentMethod.getPaymentCode(), "gopay")) {
                if (isGojekInstalled(context)) {
                    launchGiftcardPayment(from, paymentMethod, giftcard, context, onSuccess, onFailed);
                }
            } else {
                launchGiftcardPayment(from, paymentMethod, giftcard, context, onSuccess, onFailed);
            }
        } else if (paymentMethod != null) {
            if (paymentMethod.getStatus()) {
                switch (from) {
                    case "tebustt":
                    case "Buy": {
                        PostDirectTransaction transaction = new Gson().fromJson(jsonData, PostDirectTransaction.class);
                        // Adds tax to the amount: amount must parse as an integer and tax is
                        // rounded to the nearest whole number. Example: amount "100000" and tax
                        // "1500.6" give "101501". A non-integer amount or an unparseable tax
                        // throws here, before any dialog or request.
                        String amountWithTax = String.valueOf(Integer.parseInt(transaction.getAmount()) + MathKt.roundToInt(Double.parseDouble(transaction.getTax())));
                        transaction.setType(paymentMethod.getPaymentCode());
                        transaction.setAmount(amountWithTax);
                        transaction.setCashtag(cashtag);
                        transaction.setPhoneNumber(phoneNumber);
                        if (Intrinsics.areEqual(paymentMethod.getPaymentCode(), "gopay")) {
                            if (isGojekInstalled(context)) {
                                launchDirectPayment(from, paymentMethod, transaction, context, onSuccess, onFailed);
                            }
                        } else if (Intrinsics.areEqual(paymentMethod.getPaymentCode(), "voucher_wallet")) {
                            PostDirectTransaction voucherTransaction = new Gson().fromJson(jsonData, PostDirectTransaction.class);
                            // with_donation is boxed from the payload value and the PIN is passed
                            // through as parsed.
                            PostTrancastion trancastion = new PostTrancastion(voucherTransaction.getAmount(), voucherTransaction.getGold_amount(), Integer.valueOf(voucherTransaction.getWith_donation()), voucherTransaction.getPin());
                            launchTrancastionPayment(from, paymentMethod, trancastion, context, onSuccess, onFailed);
                        } else {
                            launchDirectPayment(from, paymentMethod, transaction, context, onSuccess, onFailed);
                        }
                        break;
                    }
                    // The two CetakEmas kinds build the same request but post to different
                    // endpoints: this one ends in submitRedeemGold, the insufficient variant in
                    // submitRedeemGoldAlt.
                    case "CetakEmas": {
                        PostRedeemGold redeem = new Gson().fromJson(jsonData, PostRedeemGold.class);
                        redeem.setType(paymentMethod.getPaymentCode());
                        redeem.setCashtag(cashtag);
                        redeem.setPhoneNumber(phoneNumber);
                        if (Intrinsics.areEqual(paymentMethod.getPaymentCode(), "gopay")) {
                            if (isGojekInstalled(context)) {
                                launchRedeemGoldPayment(from, paymentMethod, redeem, context, onSuccess, onFailed);
                            }
                        } else {
                            launchRedeemGoldPayment(from, paymentMethod, redeem, context, onSuccess, onFailed);
                        }
                        break;
                    }
                    case "CetakEmasInsufficient": {
                        PostRedeemGold redeem = new Gson().fromJson(jsonData, PostRedeemGold.class);
                        redeem.setType(paymentMethod.getPaymentCode());
                        redeem.setCashtag(cashtag);
                        redeem.setPhoneNumber(phoneNumber);
                        if (Intrinsics.areEqual(paymentMethod.getPaymentCode(), "gopay")) {
                            if (isGojekInstalled(context)) {
                                launchRedeemPayment(from, paymentMethod, redeem, context, onSuccess, onFailed);
                            }
                        } else {
                            launchRedeemPayment(from, paymentMethod, redeem, context, onSuccess, onFailed);
                        }
                        break;
                    }
                    // Dinar orders carry the code in payment_method rather than type; the
                    // insufficient variant below builds the same request but posts through
                    // submitDinarOrderAlt.
                    case "redeemDinar": {
                        PostOrderDinar dinarOrder = new Gson().fromJson(jsonData, PostOrderDinar.class);
                        dinarOrder.setPayment_method(paymentMethod.getPaymentCode());
                        dinarOrder.setCashtag(cashtag);
                        dinarOrder.setPhoneNumber(phoneNumber);
                        if (Intrinsics.areEqual(paymentMethod.getPaymentCode(), "gopay")) {
                            if (isGojekInstalled(context)) {
                                launchDinarPayment(from, paymentMethod, dinarOrder, context, onSuccess, onFailed);
                            }
                        } else {
                            launchDinarPayment(from, paymentMethod, dinarOrder, context, onSuccess, onFailed);
                        }
                        break;
                    }
                    case "redeemDinarInsufficient": {
                        PostOrderDinar dinarOrder = new Gson().fromJson(jsonData, PostOrderDinar.class);
                        dinarOrder.setPayment_method(paymentMethod.getPaymentCode());
                        dinarOrder.setCashtag(cashtag);
                        dinarOrder.setPhoneNumber(phoneNumber);
                        if (Intrinsics.areEqual(paymentMethod.getPaymentCode(), "gopay")) {
                            if (isGojekInstalled(context)) {
                                launchDinarInsufficientPayment(from, paymentMethod, dinarOrder, context, onSuccess, onFailed);
                            }
                        } else {
                            launchDinarInsufficientPayment(from, paymentMethod, dinarOrder, context, onSuccess, onFailed);
                        }
                        break;
                    }
                    // Big orders copy cashtag and phone number before the type, the same three
                    // fields the other kinds set.
                    case "bigorder": {
                        PostBigOrder bigOrder = new Gson().fromJson(jsonData, PostBigOrder.class);
                        bigOrder.setCashtag(cashtag);
                        bigOrder.setPhoneNumber(phoneNumber);
                        bigOrder.setType(paymentMethod.getPaymentCode());
                        if (Intrinsics.areEqual(paymentMethod.getPaymentCode(), "gopay")) {
                            if (isGojekInstalled(context)) {
                                launchBigOrderPayment(from, paymentMethod, bigOrder, context, onSuccess, onFailed);
                            }
                        } else {
                            launchBigOrderPayment(from, paymentMethod, bigOrder, context, onSuccess, onFailed);
                        }
                        break;
                    }
                    // The tt kind posts a signup request built from the payload plus the method
                    // code, cashtag and phone number.
                    case "tt": {
                        PostSignupTT signup = new Gson().fromJson(jsonData, PostSignupTT.class);
                        signup.setType(paymentMethod.getPaymentCode());
                        signup.setCashtag(cashtag);
                        signup.setPhoneNumber(phoneNumber);
                        if (Intrinsics.areEqual(paymentMethod.getPaymentCode(), "gopay")) {
                            if (isGojekInstalled(context)) {
                                launchSignupPayment(from, paymentMethod, signup, context, onSuccess, onFailed);
                            }
                        } else {
                            launchSignupPayment(from, paymentMethod, signup, context, onSuccess, onFailed);
                        }
                        break;
                    }
                    // Donations reuse the giftcard request and endpoint and are told apart by type
                    // "donation"; unlike the giftcard branch, an empty payment code is copied as
                    // is.
                    case "donation": {
                        PostGiftcard donation = new Gson().fromJson(jsonData, PostGiftcard.class);
                        donation.setPayment_code(paymentMethod.getPaymentCode());
                        donation.setCashtag(cashtag);
                        donation.setPhone_number(phoneNumber);
                        donation.setType("donation");
                        if (Intrinsics.areEqual(paymentMethod.getPaymentCode(), "gopay")) {
                            if (isGojekInstalled(context)) {
                                launchGiftcardPayment(from, paymentMethod, donation, context, onSuccess, onFailed);
                            }
                        } else {
                            launchGiftcardPayment(from, paymentMethod, donation, context, onSuccess, onFailed);
                        }
                        break;
                    }
                    case "kartanu": {
                        PostBuyKartanu kartanu = new Gson().fromJson(jsonData, PostBuyKartanu.class);
                        // Throws before any dialog or request when the payload has no amount.
                        Intrinsics.checkNotNull(kartanu.getAmount());
                        kartanu.setType(paymentMethod.getPaymentCode());
                        kartanu.setCashtag(cashtag);
                        kartanu.setPhoneNumber(phoneNumber);
                        if (Intrinsics.areEqual(paymentMethod.getPaymentCode(), "gopay")) {
                            if (isGojekInstalled(context)) {
                                launchKartanuPayment(from, paymentMethod, kartanu, context, onSuccess, onFailed);
                            }
                        } else {
                            launchKartanuPayment(from, paymentMethod, kartanu, context, onSuccess, onFailed);
                        }
                        break;
                    }
                    // The staking request is posted as parsed; the method code, cashtag and phone
                    // number are not copied into it.
                    case "staking_gold": {
                        GoldStakingPurchase staking = new Gson().fromJson(jsonData, GoldStakingPurchase.class);
                        if (Intrinsics.areEqual(paymentMethod.getPaymentCode(), "gopay")) {
                            if (isGojekInstalled(context)) {
                                launchGoldStakingPayment(from, paymentMethod, staking, context, onSuccess, onFailed);
                            }
                        } else {
                            launchGoldStakingPayment(from, paymentMethod, staking, context, onSuccess, onFailed);
                        }
                        break;
                    }
                    case "voucherreseller": {
                        PostVoucherResellerCalculate voucherReseller = new Gson().fromJson(jsonData, PostVoucherResellerCalculate.class);
                        voucherReseller.setCashtag(cashtag);
                        voucherReseller.setPhoneNumber(phoneNumber);
                        voucherReseller.setPayment_code(paymentMethod.getPaymentCode());
                        if (Intrinsics.areEqual(paymentMethod.getPaymentCode(), "gopay")) {
                            if (isGojekInstalled(context)) {
                                launchVoucherResellerPayment(from, paymentMethod, voucherReseller, context, onSuccess, onFailed);
                            }
                        } else {
                            launchVoucherResellerPayment(from, paymentMethod, voucherReseller, context, onSuccess, onFailed);
                        }
                        break;
                    }
                    // Zakat carries the method code in pay_code.
                    case "zakat": {
                        PostZakatBuy zakat = new Gson().fromJson(jsonData, PostZakatBuy.class);
                        zakat.setPay_code(paymentMethod.getPaymentCode());
                        zakat.setCashtag(cashtag);
                        zakat.setPhoneNumber(phoneNumber);
                        if (Intrinsics.areEqual(paymentMethod.getPaymentCode(), "gopay")) {
                            if (isGojekInstalled(context)) {
                                launchZakatBuy(from, paymentMethod, zakat, context, onSuccess, onFailed);
                            }
                        } else {
                            launchZakatBuy(from, paymentMethod, zakat, context, onSuccess, onFailed);
                        }
                        break;
                    }
                    case "jewelry": {
                        PostPaymentJewelry jewelry = new Gson().fromJson(jsonData, PostPaymentJewelry.class);
                        jewelry.setPayment_code(paymentMethod.getPaymentCode());
                        jewelry.setCashtag(cashtag);
                        jewelry.setPhoneNumber(phoneNumber);
                        if (Intrinsics.areEqual(paymentMethod.getPaymentCode(), "gopay")) {
                            if (isGojekInstalled(context)) {
                                launchJewelryPayment(from, paymentMethod, jewelry, context, onSuccess, onFailed);
                            }
                        } else {
                            launchJewelryPayment(from, paymentMethod, jewelry, context, onSuccess, onFailed);
                        }
                        break;
                    }
                    // Any other kind with an enabled method starts nothing and calls neither
                    // callback.
                    default:
                        break;
                }
            }
        } else {
            // Reached only when paymentMethod is null for a kind other than zakat_sufficient and
            // giftcard; the dialog has a single button.
            showInformationDialog(context, "Metode pembayaran kosong", null, null, 1, DismissEmptyPaymentMethodDialog.INSTANCE, DismissEmptyPaymentMethodDialogOnCancel.INSTANCE, IgnoreEmptyPaymentMethodDialogClose.INSTANCE, false, null, null);
        }
    }

    /**
     * Static bridge so the adapter's anonymous listener can open the private phone-entry dialog.
     */
    public static final void showOvoDialogFor(PaymentProcessor paymentProcessor, BottomSheetDialog bottomSheetDialog, PaymentMethodResponse paymentMethodResponse, FragmentActivity context, Function3 onSelectedItem) {
        paymentProcessor.showOvoDialog(bottomSheetDialog, paymentMethodResponse, context, onSelectedItem);
    }

    /**
     * Returns true when the package lookup succeeds. When the package is absent it shows an
     * information dialog as a side effect, so every caller only needs to skip the launch on false.
     */
    private final boolean isGojekInstalled(FragmentActivity context) {
        boolean installed = false;
        try {
            context.getPackageManager().getPackageInfo("com.gojek.app", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e2) {
            showInformationDialog(context, "Install aplikasi GOJEK untuk pembayaran menggunakan GOPAY", null, null, 1, DismissGojekNotInstalledDialog.INSTANCE, DismissGojekNotInstalledDialogOnCancel.INSTANCE, IgnoreGojekNotInstalledDialogClose.INSTANCE, false, null, null);
        }
        return installed;
    }

    /**
     * The continue button starts with the disabled background and ButtonStateWatcher follows the
     * text field from then on. Validation happens on click in onCashtagConfirmed, so bad input
     * leaves both the dialog and the sheet open.
     */
    private final void showCashtagDialog(
            BottomSheetDialog bottomSheet,
            PaymentMethodResponse paymentMethod,
            FragmentActivity context,
            Function3<? super PaymentMethodResponse, ? super String, ? super String, Unit> onSelectedItem
    ) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_cashtag);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        Button btnLanjutkan = dialog.findViewById(R.id.btnLanjutkan);
        EditText edCashTag = dialog.findViewById(R.id.edCashTag);
        btnLanjutkan.setBackgroundResource(R.drawable.bg_button_disable);
        edCashTag.addTextChangedListener(new ButtonStateWatcher(btnLanjutkan));
        btnLanjutkan.setOnClickListener((View v) -> {
            PaymentProcessor.onCashtagConfirmed(edCashTag, context, onSelectedItem, paymentMethod, dialog, bottomSheet, v);
        });
        dialog.show();
    }

    /**
     * Rejects an empty entry, and one that already starts with "$", each with a toast and without
     * closing anything. Valid input gets the "$" prefix: typing abc reports "$abc" as the third
     * argument, then the dialog and the sheet both close.
     */
    private static final void onCashtagConfirmed(EditText $edCashTag, FragmentActivity context, Function3 $onSelectedItem, PaymentMethodResponse $paymentMethod, Dialog $dialogUpload, BottomSheetDialog $bottomSheet, View it) {
        if ($edCashTag.getText().toString().length() == 0) {
            Toast.makeText(context, "CashTag tidak boleh kosong", 1).show();
            return;
        }
        if (StringsKt.startsWith($edCashTag.getText().toString(), "$", false)) {
            Toast.makeText(context, "Kamu tidak perlu memasukkan tanda $ kembali.", 1).show();
            return;
        }
        Editable cashTag = $edCashTag.getText();
        $onSelectedItem.invoke($paymentMethod, null, Intrinsics.stringPlus("$", cashTag));
        $dialogUpload.dismiss();
        $bottomSheet.dismiss();
    }

    /**
     * Reuses the cashtag field for phone entry: the extra label is hidden, the title and hint come
     * from the method's phone-number block, and the filter caps entry at 15 characters.
     */
    private final void showOvoDialog(
            BottomSheetDialog bottomSheet,
            PaymentMethodResponse paymentMethod,
            FragmentActivity context,
            Function3<? super PaymentMethodResponse, ? super String, ? super String, Unit> onSelectedItem
    ) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_ovo);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        Button btnLanjutkan = dialog.findViewById(R.id.btnLanjutkan);
        EditText rxEditText = dialog.findViewById(R.id.edCashTag);
        TextView text_title = dialog.findViewById(R.id.text_title);
        TextView txJenius = dialog.findViewById(R.id.txJenius);
        if (txJenius != null) {
            UtilExtensionsKt.gone(txJenius);
        }
        if (text_title != null) {
            PhoneNumber phoneNumber = paymentMethod.getPhoneNumber();
            text_title.setText(phoneNumber == null ? null : phoneNumber.getMessage());
        }
        PhoneNumber phoneNumber2 = paymentMethod.getPhoneNumber();
        rxEditText.setHint(phoneNumber2 == null ? null : phoneNumber2.getPlaceholder());
        rxEditText.setInputType(3);
        rxEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        btnLanjutkan.setOnClickListener((View v) -> {
            PaymentProcessor.onPhoneNumberConfirmed(rxEditText, context, onSelectedItem, paymentMethod, dialog, bottomSheet, v);
        });
        dialog.show();
    }

    /**
     * Only an empty entry is rejected; the text goes unchanged into the second argument with no
     * format check, then the dialog and the sheet close.
     */
    private static final void onPhoneNumberConfirmed(EditText $rxEditText, FragmentActivity context, Function3 $onSelectedItem, PaymentMethodResponse $paymentMethod, Dialog $dialogUpload, BottomSheetDialog $bottomSheet, View it) {
        if ($rxEditText.getText().toString().length() == 0) {
            Toast.makeText(context, "Nomor handphone tidak boleh kosong", 1).show();
            return;
        }
        $onSelectedItem.invoke($paymentMethod, $rxEditText.getText().toString(), null);
        $dialogUpload.dismiss();
        $bottomSheet.dismiss();
    }

    /**
     * Only account status code 1 lets the method through. A missing response, a missing status or
     * any other code shows the same registration dialog; the two dialog branches differ only in
     * the action objects they pass.
     */
    private final void handleBniSmartPayAccount(BottomSheetDialog bottomSheet, DebitAccountResponse debitAccount, PaymentMethodResponse paymentMethod, FragmentActivity context, Function3<? super PaymentMethodResponse, ? super String, ? super String, Unit> onSelectedItem) {
        if ((debitAccount == null ? null : debitAccount.getAccountStatus()) == null) {
            showInformationDialog(context, "Kamu belum registrasi metode pembayaran BNI SmartPay.", "Register", "Kembali", 2, new DismissAndOpenSmartpayDialog(context), DismissDialogAction.INSTANCE, IgnoreDialogAction.INSTANCE, false, null, null);
            return;
        }
        AccountStatus accountStatus = debitAccount.getAccountStatus();
        // Comparing against a boxed 1 with Intrinsics.areEqual keeps a null code from matching.
        if (accountStatus == null ? false : Intrinsics.areEqual(accountStatus.getCode(), Integer.valueOf(1))) {
            onSelectedItem.invoke(paymentMethod, null, null);
            bottomSheet.dismiss();
        } else {
            showInformationDialog(context, "Kamu belum registrasi metode pembayaran BNI SmartPay.", "Register", "Kembali", 2, new DismissAndOpenSmartpayOnUnregisteredStatus(context), DismissUnregisteredStatusDialogOnCancel.INSTANCE, IgnoreUnregisteredStatusDialogClose.INSTANCE, false, null, null);
        }
    }

    /**
     * Same flow as every launch method: show a loading dialog, cancel the shared request, post the
     * order, copy the transaction id, redirect link and meta message into fields, then chain a
     * profile fetch. onBigOrderSuccess reads those fields back and runs only after both calls
     * succeed.
     */
    private final void launchBigOrderPayment(String from, PaymentMethodResponse paymentMethod, PostBigOrder data, FragmentActivity context, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailed) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        // The profile fetch starts only after the order call succeeds; a failure in either call
        // goes to handleBigOrderError, and doFinally dismisses the loading dialog in every case.
        this.disposable = this.dataManager.submitBigOrder(data).compose(RxSchedulers.ioToMain()).flatMap((ApiResponse<SuccessBigOrderResponse> it) -> {
            SuccessBigOrderResponse idData = it.getData();
            PaymentProcessor.this.setTransId(idData == null ? null : idData.getTransId());
            SuccessBigOrderResponse linkData = it.getData();
            PaymentProcessor.this.setRedirectLink(linkData == null ? null : linkData.getRedirectLink());
            // The meta message is kept for navigateAfterPayment's caller; the order response
            // itself is not passed on.
            PaymentProcessor.this.setSuccessMessage(it.getMeta().getMessage());
            return PaymentProcessor.this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
        }).doFinally(() -> {
            PaymentProcessor.dismissBigOrderLoading(progressDialog);
        }).subscribe((ApiResponse<Profile> it) -> {
            PaymentProcessor.onBigOrderSuccess(PaymentProcessor.this, from, context, paymentMethod, onSuccess, it);
        }, (Throwable it) -> {
            PaymentProcessor.handleBigOrderError(PaymentProcessor.this, onFailed, it);
        });
    }

    private static final void dismissBigOrderLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    /**
     * Saves the fresh profile first so later screens read the updated balance, then navigates with
     * the fields set in the flatMap step; "Big Order" becomes the web view title only if that
     * branch is taken.
     */
    private static final void onBigOrderSuccess(PaymentProcessor processor, String from, FragmentActivity context, PaymentMethodResponse paymentMethod, Function0 $onSuccess, ApiResponse it) {
        AppPreferences.setProfile((Profile) it.getData());
        processor.navigateAfterPayment(from, context, processor.getTransId(), processor.getRedirectLink(), paymentMethod.getPaymentCode(), processor.getSuccessMessage(), "Big Order", $onSuccess);
    }

    /**
     * Reports through ErrorMapper to the attached view before handing the error to the caller.
     */
    private static final void handleBigOrderError(PaymentProcessor processor, Function1 $onFailed, Throwable it) {
        ErrorMapper.reportError(processor.getView(), it);
        $onFailed.invoke(it);
    }

    /**
     * Posts through submitDinarOrder; otherwise identical to launchBigOrderPayment, with "Cetak
     * Koin" as the web view title.
     */
    private final void launchDinarPayment(String from, PaymentMethodResponse paymentMethod, PostOrderDinar data, FragmentActivity context, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailed) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.submitDinarOrder(data).compose(RxSchedulers.ioToMain()).flatMap((ApiResponse<OrderDinarResponse> it) -> {
            OrderDinarResponse idData = it.getData();
            PaymentProcessor.this.setTransId(idData == null ? null : idData.getTransId());
            OrderDinarResponse linkData = it.getData();
            PaymentProcessor.this.setRedirectLink(linkData == null ? null : linkData.getRedirectLink());
            PaymentProcessor.this.setSuccessMessage(it.getMeta().getMessage());
            return PaymentProcessor.this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
        }).doFinally(() -> {
            PaymentProcessor.dismissDinarLoading(progressDialog);
        }).subscribe((ApiResponse<Profile> it) -> {
            PaymentProcessor.onPrintCoinSuccess(PaymentProcessor.this, from, context, paymentMethod, onSuccess, it);
        }, (Throwable it) -> {
            PaymentProcessor.handleDinarError(PaymentProcessor.this, onFailed, it);
        });
    }

    private static final void dismissDinarLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    /**
     * Navigation is identical to the insufficient variant; the two differ only in the endpoint
     * that created the order.
     */
    private static final void onPrintCoinSuccess(PaymentProcessor processor, String from, FragmentActivity context, PaymentMethodResponse paymentMethod, Function0 $onSuccess, ApiResponse it) {
        AppPreferences.setProfile((Profile) it.getData());
        processor.navigateAfterPayment(from, context, processor.getTransId(), processor.getRedirectLink(), paymentMethod.getPaymentCode(), processor.getSuccessMessage(), "Cetak Koin", $onSuccess);
    }

    private static final void handleDinarError(PaymentProcessor processor, Function1 $onFailed, Throwable it) {
        ErrorMapper.reportError(processor.getView(), it);
        $onFailed.invoke(it);
    }

    /**
     * Posts through submitDinarOrderAlt; success and error handling match launchDinarPayment,
     * including the "Cetak Koin" title.
     */
    private final void launchDinarInsufficientPayment(String from, PaymentMethodResponse paymentMethod, PostOrderDinar data, FragmentActivity context, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailed) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.submitDinarOrderAlt(data).compose(RxSchedulers.ioToMain()).flatMap((ApiResponse<OrderDinarResponse> it) -> {
            OrderDinarResponse idData = it.getData();
            PaymentProcessor.this.setTransId(idData == null ? null : idData.getTransId());
            OrderDinarResponse linkData = it.getData();
            PaymentProcessor.this.setRedirectLink(linkData == null ? null : linkData.getRedirectLink());
            PaymentProcessor.this.setSuccessMessage(it.getMeta().getMessage());
            return PaymentProcessor.this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
        }).doFinally(() -> {
            PaymentProcessor.dismissDinarInsufficientLoading(progressDialog);
        }).subscribe((ApiResponse<Profile> it) -> {
            PaymentProcessor.onPrintCoinInsufficientSuccess(PaymentProcessor.this, from, context, paymentMethod, onSuccess, it);
        }, (Throwable it) -> {
            PaymentProcessor.handleDinarInsufficientError(PaymentProcessor.this, onFailed, it);
        });
    }

    private static final void dismissDinarInsufficientLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    private static final void onPrintCoinInsufficientSuccess(PaymentProcessor processor, String from, FragmentActivity context, PaymentMethodResponse paymentMethod, Function0 $onSuccess, ApiResponse it) {
        AppPreferences.setProfile((Profile) it.getData());
        processor.navigateAfterPayment(from, context, processor.getTransId(), processor.getRedirectLink(), paymentMethod.getPaymentCode(), processor.getSuccessMessage(), "Cetak Koin", $onSuccess);
    }

    private static final void handleDinarInsufficientError(PaymentProcessor processor, Function1 $onFailed, Throwable it) {
        ErrorMapper.reportError(processor.getView(), it);
        $onFailed.invoke(it);
    }

    /**
     * Differs from the other launches: the id is kept in a local Ref instead of transId,
     * redirectLink is left untouched, and navigation uses the fixed code "treasury", which always
     * opens the invoice screen.
     */
    private final void launchZakatTransfer(String from, PostZakatTransfer data, FragmentActivity context, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailed) {
        Ref.ObjectRef<String> transactionId = new Ref.ObjectRef<>();
        transactionId.element = "";
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.transferZakat(data).compose(RxSchedulers.ioToMain()).flatMap((ApiResponse<ZakatTransferResponse> it) -> {
            ZakatTransferResponse idData = it.getData();
            // String.valueOf turns the id into text for the invoice intent, whatever its type.
            transactionId.element = String.valueOf(idData == null ? null : idData.getTransactionId());
            PaymentProcessor.this.setSuccessMessage(it.getMeta().getMessage());
            return PaymentProcessor.this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
        }).doFinally(() -> {
            PaymentProcessor.dismissZakatTransferLoading(progressDialog);
        }).subscribe((ApiResponse<Profile> it) -> {
            PaymentProcessor.onZakatTransferSuccess(PaymentProcessor.this, from, context, transactionId, onSuccess, it);
        }, (Throwable it) -> {
            PaymentProcessor.handleZakatTransferError(PaymentProcessor.this, onFailed, it);
        });
    }

    private static final void dismissZakatTransferLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    private static final void onZakatTransferSuccess(PaymentProcessor processor, String from, FragmentActivity context, Ref.ObjectRef $transactionId, Function0 $onSuccess, ApiResponse it) {
        AppPreferences.setProfile((Profile) it.getData());
        // Passes a null redirect link and the code "treasury", so navigateAfterPayment takes its
        // first branch and shows the invoice for this id.
        processor.navigateAfterPayment(from, context, (String) $transactionId.element, null, "treasury", processor.getSuccessMessage(), "Bayar Zakat", $onSuccess);
    }

    private static final void handleZakatTransferError(PaymentProcessor processor, Function1 $onFailed, Throwable it) {
        ErrorMapper.reportError(processor.getView(), it);
        $onFailed.invoke(it);
    }

    /**
     * Posts the taxed purchase built in startPayment for the Buy and tebustt kinds; "Beli Emas"
     * becomes the title if a web view opens.
     */
    private final void launchDirectPayment(String from, PaymentMethodResponse paymentMethod, PostDirectTransaction data, FragmentActivity context, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailed) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.submitDirectPurchase(data).compose(RxSchedulers.ioToMain()).flatMap((ApiResponse<DirectPurchase> it) -> {
            DirectPurchase idData = it.getData();
            PaymentProcessor.this.setTransId(idData == null ? null : idData.getTransId());
            DirectPurchase linkData = it.getData();
            PaymentProcessor.this.setRedirectLink(linkData == null ? null : linkData.getRedirectLink());
            PaymentProcessor.this.setSuccessMessage(it.getMeta().getMessage());
            return PaymentProcessor.this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
        }).doFinally(() -> {
            PaymentProcessor.dismissDirectLoading(progressDialog);
        }).subscribe((ApiResponse<Profile> it) -> {
            PaymentProcessor.onDirectPurchaseSuccess(PaymentProcessor.this, from, context, paymentMethod, onSuccess, it);
        }, (Throwable it) -> {
            PaymentProcessor.handleDirectError(PaymentProcessor.this, onFailed, it);
        });
    }

    private static final void dismissDirectLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    /**
     * Uses the method's own code for navigation, so a wallet code leads to the invoice and most
     * other codes follow the redirect link.
     */
    private static final void onDirectPurchaseSuccess(PaymentProcessor processor, String from, FragmentActivity context, PaymentMethodResponse paymentMethod, Function0 $onSuccess, ApiResponse it) {
        AppPreferences.setProfile((Profile) it.getData());
        processor.navigateAfterPayment(from, context, processor.getTransId(), processor.getRedirectLink(), paymentMethod.getPaymentCode(), processor.getSuccessMessage(), "Beli Emas", $onSuccess);
    }

    private static final void handleDirectError(PaymentProcessor processor, Function1 $onFailed, Throwable it) {
        ErrorMapper.reportError(processor.getView(), it);
        $onFailed.invoke(it);
    }

    /**
     * Posts the staking purchase with the payload exactly as parsed and navigates with the title
     * "Panen Emas".
     */
    private final void launchGoldStakingPayment(String from, PaymentMethodResponse paymentMethod, GoldStakingPurchase data, FragmentActivity context, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailed) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.submitGoldStakingPurchase(data).compose(RxSchedulers.ioToMain()).flatMap((ApiResponse<GoldStakingPurchaseResponse> it) -> {
            GoldStakingPurchaseResponse idData = it.getData();
            PaymentProcessor.this.setTransId(idData == null ? null : idData.getTransId());
            GoldStakingPurchaseResponse linkData = it.getData();
            PaymentProcessor.this.setRedirectLink(linkData == null ? null : linkData.getRedirectLink());
            PaymentProcessor.this.setSuccessMessage(it.getMeta().getMessage());
            return PaymentProcessor.this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
        }).doFinally(() -> {
            PaymentProcessor.dismissGoldStakingLoading(progressDialog);
        }).subscribe((ApiResponse<Profile> it) -> {
            PaymentProcessor.onGoldStakingPaymentSuccess(PaymentProcessor.this, from, context, paymentMethod, onSuccess, it);
        }, (Throwable it) -> {
            PaymentProcessor.handleGoldStakingError(PaymentProcessor.this, onFailed, it);
        });
    }

    private static final void dismissGoldStakingLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    private static final void onGoldStakingPaymentSuccess(PaymentProcessor processor, String from, FragmentActivity context, PaymentMethodResponse paymentMethod, Function0 $onSuccess, ApiResponse it) {
        AppPreferences.setProfile((Profile) it.getData());
        processor.navigateAfterPayment(from, context, processor.getTransId(), processor.getRedirectLink(), paymentMethod.getPaymentCode(), processor.getSuccessMessage(), "Panen Emas", $onSuccess);
    }

    private static final void handleGoldStakingError(PaymentProcessor processor, Function1 $onFailed, Throwable it) {
        ErrorMapper.reportError(processor.getView(), it);
        $onFailed.invoke(it);
    }

    /**
     * Posts the kartanu purchase; startPayment has already checked that its amount is present.
     */
    private final void launchKartanuPayment(String from, PaymentMethodResponse paymentMethod, PostBuyKartanu data, FragmentActivity context, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailed) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.submitBuyKartanu(data).compose(RxSchedulers.ioToMain()).flatMap((ApiResponse<BuyGoldKartanuSuccessResponse> it) -> {
            BuyGoldKartanuSuccessResponse idData = it.getData();
            PaymentProcessor.this.setTransId(idData == null ? null : idData.getTransId());
            BuyGoldKartanuSuccessResponse linkData = it.getData();
            PaymentProcessor.this.setRedirectLink(linkData == null ? null : linkData.getRedirectLink());
            PaymentProcessor.this.setSuccessMessage(it.getMeta().getMessage());
            return PaymentProcessor.this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
        }).doFinally(() -> {
            PaymentProcessor.dismissKartanuLoading(progressDialog);
        }).subscribe((ApiResponse<Profile> it) -> {
            PaymentProcessor.onKartanuSuccess(PaymentProcessor.this, from, context, paymentMethod, onSuccess, it);
        }, (Throwable it) -> {
            PaymentProcessor.handleKartanuError(PaymentProcessor.this, onFailed, it);
        });
    }

    private static final void dismissKartanuLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    private static final void onKartanuSuccess(PaymentProcessor processor, String from, FragmentActivity context, PaymentMethodResponse paymentMethod, Function0 $onSuccess, ApiResponse it) {
        AppPreferences.setProfile((Profile) it.getData());
        processor.navigateAfterPayment(from, context, processor.getTransId(), processor.getRedirectLink(), paymentMethod.getPaymentCode(), processor.getSuccessMessage(), "Beli Paket Emas & KartaNU", $onSuccess);
    }

    private static final void handleKartanuError(PaymentProcessor processor, Function1 $onFailed, Throwable it) {
        ErrorMapper.reportError(processor.getView(), it);
        $onFailed.invoke(it);
    }

    /**
     * Posts the zakat purchase built in startPayment; navigation uses the method's code, unlike
     * the zakat transfer.
     */
    private final void launchZakatBuy(String from, PaymentMethodResponse paymentMethod, PostZakatBuy data, FragmentActivity context, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailed) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.payZakat(data).compose(RxSchedulers.ioToMain()).flatMap((ApiResponse<ZakatPayResponse> it) -> {
            ZakatPayResponse idData = it.getData();
            PaymentProcessor.this.setTransId(idData == null ? null : idData.getTransId());
            ZakatPayResponse linkData = it.getData();
            PaymentProcessor.this.setRedirectLink(linkData == null ? null : linkData.getRedirectLink());
            PaymentProcessor.this.setSuccessMessage(it.getMeta().getMessage());
            return PaymentProcessor.this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
        }).doFinally(() -> {
            PaymentProcessor.dismissZakatBuyLoading(progressDialog);
        }).subscribe((ApiResponse<Profile> it) -> {
            PaymentProcessor.onZakatPaySuccess(PaymentProcessor.this, from, context, paymentMethod, onSuccess, it);
        }, (Throwable it) -> {
            PaymentProcessor.handleZakatBuyError(PaymentProcessor.this, onFailed, it);
        });
    }

    private static final void dismissZakatBuyLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    private static final void onZakatPaySuccess(PaymentProcessor processor, String from, FragmentActivity context, PaymentMethodResponse paymentMethod, Function0 $onSuccess, ApiResponse it) {
        AppPreferences.setProfile((Profile) it.getData());
        processor.navigateAfterPayment(from, context, processor.getTransId(), processor.getRedirectLink(), paymentMethod.getPaymentCode(), processor.getSuccessMessage(), "Bayar Zakat", $onSuccess);
    }

    private static final void handleZakatBuyError(PaymentProcessor processor, Function1 $onFailed, Throwable it) {
        ErrorMapper.reportError(processor.getView(), it);
        $onFailed.invoke(it);
    }

    /**
     * Posts the voucher reseller purchase, with "Voucher" as the web view title.
     */
    private final void launchVoucherResellerPayment(String from, PaymentMethodResponse paymentMethod, PostVoucherResellerCalculate data, FragmentActivity context, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailed) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.submitVoucherResellerBuy(data).compose(RxSchedulers.ioToMain()).flatMap((ApiResponse<VoucherResellerBuyResponse> it) -> {
            VoucherResellerBuyResponse idData = it.getData();
            PaymentProcessor.this.setTransId(idData == null ? null : idData.getTransId());
            VoucherResellerBuyResponse linkData = it.getData();
            PaymentProcessor.this.setRedirectLink(linkData == null ? null : linkData.getRedirectLink());
            PaymentProcessor.this.setSuccessMessage(it.getMeta().getMessage());
            return PaymentProcessor.this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
        }).doFinally(() -> {
            PaymentProcessor.dismissVoucherResellerLoading(progressDialog);
        }).subscribe((ApiResponse<Profile> it) -> {
            PaymentProcessor.onVoucherResellerSuccess(PaymentProcessor.this, from, context, paymentMethod, onSuccess, it);
        }, (Throwable it) -> {
            PaymentProcessor.handleVoucherResellerError(PaymentProcessor.this, onFailed, it);
        });
    }

    private static final void dismissVoucherResellerLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    private static final void onVoucherResellerSuccess(PaymentProcessor processor, String from, FragmentActivity context, PaymentMethodResponse paymentMethod, Function0 $onSuccess, ApiResponse it) {
        AppPreferences.setProfile((Profile) it.getData());
        processor.navigateAfterPayment(from, context, processor.getTransId(), processor.getRedirectLink(), paymentMethod.getPaymentCode(), processor.getSuccessMessage(), "Voucher", $onSuccess);
    }

    private static final void handleVoucherResellerError(PaymentProcessor processor, Function1 $onFailed, Throwable it) {
        ErrorMapper.reportError(processor.getView(), it);
        $onFailed.invoke(it);
    }

    /**
     * Serves both giftcards and donations, since both are PostGiftcard requests; paymentMethod may
     * be null here when called for a giftcard.
     */
    private final void launchGiftcardPayment(String from, PaymentMethodResponse paymentMethod, PostGiftcard data, FragmentActivity context, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailed) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.submitGiftcard(data).compose(RxSchedulers.ioToMain()).flatMap((ApiResponse<PostGiftcardResponse> it) -> {
            PostGiftcardResponse idData = it.getData();
            PaymentProcessor.this.setTransId(idData == null ? null : idData.getTransId());
            PostGiftcardResponse linkData = it.getData();
            PaymentProcessor.this.setRedirectLink(linkData == null ? null : linkData.getRedirectLink());
            PaymentProcessor.this.setSuccessMessage(it.getMeta().getMessage());
            return PaymentProcessor.this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
        }).doFinally(() -> {
            PaymentProcessor.dismissGiftcardLoading(progressDialog);
        }).subscribe((ApiResponse<Profile> it) -> {
            PaymentProcessor.onGiftcardSuccess(PaymentProcessor.this, from, context, paymentMethod, onSuccess, it);
        }, (Throwable it) -> {
            PaymentProcessor.handleGiftcardError(PaymentProcessor.this, onFailed, it);
        });
    }

    private static final void dismissGiftcardLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    private static final void onGiftcardSuccess(PaymentProcessor processor, String from, FragmentActivity context, PaymentMethodResponse paymentMethod, Function0 $onSuccess, ApiResponse it) {
        AppPreferences.setProfile((Profile) it.getData());
        String transId = processor.getTransId();
        String redirectLink = processor.getRedirectLink();
        String paymentCode;
        // A null method or empty code navigates as "treasury", which opens the invoice screen,
        // matching the code put into the request.
        if ((paymentMethod == null ? null : paymentMethod.getPaymentCode()) == null || paymentMethod.getPaymentCode().length() == 0) {
            paymentCode = "treasury";
        } else {
            paymentCode = paymentMethod.getPaymentCode();
        }
        processor.navigateAfterPayment(from, context, transId, redirectLink, paymentCode, processor.getSuccessMessage(), "Hadiah Emas", $onSuccess);
    }

    private static final void handleGiftcardError(PaymentProcessor processor, Function1 $onFailed, Throwable it) {
        ErrorMapper.reportError(processor.getView(), it);
        $onFailed.invoke(it);
    }

    /**
     * Posts the jewelry payment with the method code in payment_code and navigates with the title
     * "Beli Perhiasan".
     */
    private final void launchJewelryPayment(String from, PaymentMethodResponse paymentMethod, PostPaymentJewelry data, FragmentActivity context, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailed) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.payJewelry(data).compose(RxSchedulers.ioToMain()).flatMap((ApiResponse<JewelryPayResponse> it) -> {
            JewelryPayResponse idData = it.getData();
            PaymentProcessor.this.setTransId(idData == null ? null : idData.getTransId());
            JewelryPayResponse linkData = it.getData();
            PaymentProcessor.this.setRedirectLink(linkData == null ? null : linkData.getRedirectLink());
            PaymentProcessor.this.setSuccessMessage(it.getMeta().getMessage());
            return PaymentProcessor.this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
        }).doFinally(() -> {
            PaymentProcessor.dismissJewelryLoading(progressDialog);
        }).subscribe((ApiResponse<Profile> it) -> {
            PaymentProcessor.onJewelrySuccess(PaymentProcessor.this, from, context, paymentMethod, onSuccess, it);
        }, (Throwable it) -> {
            PaymentProcessor.handleJewelryError(PaymentProcessor.this, onFailed, it);
        });
    }

    private static final void dismissJewelryLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    private static final void onJewelrySuccess(PaymentProcessor processor, String from, FragmentActivity context, PaymentMethodResponse paymentMethod, Function0 $onSuccess, ApiResponse it) {
        AppPreferences.setProfile((Profile) it.getData());
        processor.navigateAfterPayment(from, context, processor.getTransId(), processor.getRedirectLink(), paymentMethod.getPaymentCode(), processor.getSuccessMessage(), "Beli Perhiasan", $onSuccess);
    }

    private static final void handleJewelryError(PaymentProcessor processor, Function1 $onFailed, Throwable it) {
        ErrorMapper.reportError(processor.getView(), it);
        $onFailed.invoke(it);
    }

    /**
     * Purchase with the voucher wallet, sent through submitDirectTransaction. The amount excludes the
     * tax added for other methods.
     */
    private final void launchTrancastionPayment(String from, PaymentMethodResponse paymentMethod, PostTrancastion data, FragmentActivity context, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailed) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.submitDirectTransaction(data).compose(RxSchedulers.ioToMain()).flatMap((ApiResponse<DirectPurchase> it) -> {
            DirectPurchase idData = it.getData();
            PaymentProcessor.this.setTransId(idData == null ? null : idData.getTransId());
            DirectPurchase linkData = it.getData();
            PaymentProcessor.this.setRedirectLink(linkData == null ? null : linkData.getRedirectLink());
            PaymentProcessor.this.setSuccessMessage(it.getMeta().getMessage());
            return PaymentProcessor.this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
        }).doFinally(() -> {
            PaymentProcessor.dismissTrancastionLoading(progressDialog);
        }).subscribe((ApiResponse<Profile> it) -> {
            PaymentProcessor.onTrancastionSuccess(PaymentProcessor.this, from, context, paymentMethod, onSuccess, it);
        }, (Throwable it) -> {
            PaymentProcessor.handleTrancastionError(PaymentProcessor.this, onFailed, it);
        });
    }

    private static final void dismissTrancastionLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    /**
     * Shares the "Beli Emas" title with the direct purchase; since this path is used for the
     * voucher_wallet code, navigateAfterPayment opens the invoice screen.
     */
    private static final void onTrancastionSuccess(PaymentProcessor processor, String from, FragmentActivity context, PaymentMethodResponse paymentMethod, Function0 $onSuccess, ApiResponse it) {
        AppPreferences.setProfile((Profile) it.getData());
        processor.navigateAfterPayment(from, context, processor.getTransId(), processor.getRedirectLink(), paymentMethod.getPaymentCode(), processor.getSuccessMessage(), "Beli Emas", $onSuccess);
    }

    private static final void handleTrancastionError(PaymentProcessor processor, Function1 $onFailed, Throwable it) {
        ErrorMapper.reportError(processor.getView(), it);
        $onFailed.invoke(it);
    }

    /**
     * Posts the tt signup and navigates with the title "Daftar Teman Treasury".
     */
    private final void launchSignupPayment(String from, PaymentMethodResponse paymentMethod, PostSignupTT data, FragmentActivity context, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailed) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.submitTemanTreasurySignup(data).compose(RxSchedulers.ioToMain()).flatMap((ApiResponse<DaftarTTResponse> it) -> {
            DaftarTTResponse idData = it.getData();
            PaymentProcessor.this.setTransId(idData == null ? null : idData.getTransId());
            DaftarTTResponse linkData = it.getData();
            PaymentProcessor.this.setRedirectLink(linkData == null ? null : linkData.getRedirectLink());
            PaymentProcessor.this.setSuccessMessage(it.getMeta().getMessage());
            return PaymentProcessor.this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
        }).doFinally(() -> {
            PaymentProcessor.dismissSignupLoading(progressDialog);
        }).subscribe((ApiResponse<Profile> it) -> {
            PaymentProcessor.onSignupSuccess(PaymentProcessor.this, from, context, paymentMethod, onSuccess, it);
        }, (Throwable it) -> {
            PaymentProcessor.handleSignupError(PaymentProcessor.this, onFailed, it);
        });
    }

    private static final void dismissSignupLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    private static final void onSignupSuccess(PaymentProcessor processor, String from, FragmentActivity context, PaymentMethodResponse paymentMethod, Function0 $onSuccess, ApiResponse it) {
        AppPreferences.setProfile((Profile) it.getData());
        processor.navigateAfterPayment(from, context, processor.getTransId(), processor.getRedirectLink(), paymentMethod.getPaymentCode(), processor.getSuccessMessage(), "Daftar Teman Treasury", $onSuccess);
    }

    private static final void handleSignupError(PaymentProcessor processor, Function1 $onFailed, Throwable it) {
        ErrorMapper.reportError(processor.getView(), it);
        $onFailed.invoke(it);
    }

    /**
     * Builds a one- or two-button dialog from dialog_information. Type 1 hides cancel and sets a
     * default OK label, after which any non-empty okText or cancelText overrides the labels. The
     * new dialog replaces this.dialog after the old one is dismissed; OK and cancel only run their
     * callbacks and do not dismiss on their own.
     */
    public final void showInformationDialog(FragmentActivity context, String message,
                                            String okText, String cancelText,
                                            int type,
                                            Function1<? super Dialog, Unit> onClickOK,
                                            Function1<? super Dialog, Unit> onClickCancel,
                                            Function1<? super Dialog, Unit> onClickClose,
                                            boolean showClose,
                                            Integer backgroundRes,
                                            String header) {
        // A null context skips everything, including dismissing the previous dialog.
        if (context != null) {
            Dialog oldDialog = this.dialog;
            if (oldDialog != null) {
                oldDialog.dismiss();
            }
            Dialog informationDialog = new Dialog(context);
            this.dialog = informationDialog;
            informationDialog.requestWindowFeature(1);
            informationDialog.setContentView(R.layout.dialog_information);
            // Back presses and outside taps do nothing, so the dialog closes only through the
            // callbacks or the close icon.
            informationDialog.setCancelable(false);
            Window window = informationDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            TextView textTitle = informationDialog.findViewById(R.id.text_title);
            Button btnOk = informationDialog.findViewById(R.id.btn_ok);
            Button btnCancel = informationDialog.findViewById(R.id.btn_cancel);
            ImageView btnClose = informationDialog.findViewById(R.id.btnClose);
            TextView tvHeader = informationDialog.findViewById(R.id.tvHeader);
            // The close icon appears only when showClose is true; its handler runs onClickClose
            // and then dismisses the tracked dialog itself.
            if (showClose) {
                informationDialog.setCancelable(false);
                if (btnClose != null) {
                    UtilExtensionsKt.visible(btnClose);
                    btnClose.setOnClickListener((View v) -> {
                        PaymentProcessor.onDialogCloseClicked(onClickClose, this, v);
                    });
                }
            }
            // A header is shown only for non-null, non-empty text; otherwise the layout's default
            // visibility is kept.
            if (header != null && header.length() != 0) {
                if (tvHeader != null) {
                    tvHeader.setText(header);
                }
                UtilExtensionsKt.visible(tvHeader);
            }
            // One background resource styles both the OK button and the header.
            if (backgroundRes != null) {
                if (btnOk != null) {
                    btnOk.setBackground(UiUtils.getDrawable(context, backgroundRes));
                }
                if (tvHeader != null) {
                    tvHeader.setBackground(UiUtils.getDrawable(context, backgroundRes));
                }
            }
            if (textTitle != null) {
                UtilExtensionsKt.setHtmlText(textTitle, message);
            }
            // Type 1 is a single-button dialog
            if (type == 1) {
                if (btnCancel != null) {
                    UtilExtensionsKt.gone(btnCancel);
                }
                if (btnOk != null) {
                    btnOk.setText("TUTUP");
                }
            }
            // Runs after the type 1 default, so a non-empty okText wins over it.
            if (okText != null && okText.length() != 0 && btnOk != null) {
                btnOk.setText(okText);
            }
            if (cancelText != null && cancelText.length() != 0 && btnCancel != null) {
                btnCancel.setText(cancelText);
            }
            // Cancel and OK listeners are attached even when type 1 has hidden the cancel button.
            View cancelView = informationDialog.findViewById(R.id.btn_cancel);
            if (cancelView != null) {
                cancelView.setOnClickListener((View v) -> {
                    PaymentProcessor.onDialogCancelClicked(onClickCancel, this, v);
                });
            }
            View okView = informationDialog.findViewById(R.id.btn_ok);
            if (okView != null) {
                okView.setOnClickListener((View v) -> {
                    PaymentProcessor.onDialogOkClicked(onClickOK, this, v);
                });
            }
            // When the activity is finishing or destroyed the dialog is built and tracked but
            // never shown.
            if (!context.isFinishing()) {
                if (!informationDialog.isShowing() && !context.isDestroyed()) {
                    // The connection error is shown only once in a row
                    if (!Intrinsics.areEqual(message, "Harap cek koneksi kamu dan coba lagi")) {
                        informationDialog.show();
                    } else if (!Intrinsics.areEqual(message, this.lastDialogMessage)) {
                        informationDialog.show();
                        this.lastDialogMessage = message;
                    }
                }
            }
        }
    }

    /**
     * Passes this.dialog as it is at click time, which is the dialog owning this button unless a
     * newer call has already replaced it.
     */
    private static final void onDialogOkClicked(Function1 onClickOK, PaymentProcessor processor, View it) {
        onClickOK.invoke(processor.getDialog());
    }

    private static final void onDialogCancelClicked(Function1 onClickCancel, PaymentProcessor processor, View it) {
        onClickCancel.invoke(processor.getDialog());
    }

    /**
     * The callback runs before the dismiss, so it still sees the dialog open.
     */
    private static final void onDialogCloseClicked(Function1 $onClickClose, PaymentProcessor processor, View it) {
        $onClickClose.invoke(processor.getDialog());
        Dialog dialog = processor.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Saves transId as the cancel-invoice code, then picks a destination. Wallet and treasury
     * codes open the invoice screen. For other codes, an empty link opens the invoice, a link not
     * starting with http goes to openExternalUrl, the two e-wallet codes open the invoice plus the
     * link, and any other code opens WebviewActivity. Every branch except openExternalUrl calls
     * onSuccess.
     */
    private final void navigateAfterPayment(String from, FragmentActivity context, String transId, String redirectLink, String paymentCode, String successMessage, String title, Function0<Unit> onSuccess) {
        AppPreferences.INSTANCE.setSaveCancelInvoiceCode(transId, context);
        // Wallet payments have nothing to redirect to, so they always show the invoice, whatever
        // the link holds.
        switch (paymentCode) {
            case "voucher_wallet":
            case "treasury":
            case "treasury_wallet":
                context.startActivity(new Intent(context, InvoiceDetailActivity.class).putExtra("value", from).putExtra("transId", transId));
                onSuccess.invoke();
                return;
            default:
                break;
        }
        // A null or empty link for any other code also ends on the invoice screen.
        if (redirectLink == null || redirectLink.length() == 0) {
            context.startActivity(new Intent(context, InvoiceDetailActivity.class).putExtra("value", from).putExtra("transId", transId));
            onSuccess.invoke();
            return;
        }
        // Case-sensitive prefix test: a link starting with "HTTP" in capitals is treated as
        // non-web and goes to openExternalUrl as well.
        if (!StringsKt.startsWith(redirectLink, "http", false)) {
            openExternalUrl(redirectLink, context);
            return;
        }
        switch (paymentCode) {
            case "treasury":
                context.startActivity(new Intent(context, InvoiceDetailActivity.class).putExtra("value", from).putExtra("transId", transId));
                onSuccess.invoke();
                return;
            case "gopay":
            case "shopeepay":
                // E-wallets open the invoice and hand the payment link to the wallet app
                context.startActivity(new Intent(context, InvoiceDetailActivity.class).putExtra("value", from).putExtra("transId", transId));
                // Started after the invoice screen so the wallet app opens on top of it, leaving
                // the invoice underneath when the user returns.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(redirectLink)));
                onSuccess.invoke();
                return;
            default:
                // The web view gets the kind, link, title and code, and canClickBack is false.
                Intent intent = new Intent(context, WebviewActivity.class).putExtra("value", from).putExtra("url", redirectLink).putExtra("title", title).putExtra("canClickBack", false).putExtra("paymentCode", paymentCode);
                // transId is added only when non-empty.
                if (!(transId == null || transId.length() == 0)) {
                    intent.putExtra("transId", transId);
                }
                context.startActivity(intent);
                onSuccess.invoke();
                return;
        }
    }

    /**
     * Used for CetakEmasInsufficient: posts through submitRedeemGoldAlt and navigates with the
     * title "Cetak Emas".
     */
    private final void launchRedeemPayment(String from, PaymentMethodResponse paymentMethod, PostRedeemGold data, FragmentActivity context, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailed) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.submitRedeemGoldAlt(data).compose(RxSchedulers.ioToMain()).flatMap((ApiResponse<RedeemResponse> it) -> {
            RedeemResponse idData = it.getData();
            PaymentProcessor.this.setTransId(idData == null ? null : idData.getTransId());
            RedeemResponse linkData = it.getData();
            PaymentProcessor.this.setRedirectLink(linkData == null ? null : linkData.getRedirectLink());
            PaymentProcessor.this.setSuccessMessage(it.getMeta().getMessage());
            return PaymentProcessor.this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
        }).doFinally(() -> {
            PaymentProcessor.dismissRedeemLoading(progressDialog);
        }).subscribe((ApiResponse<Profile> it) -> {
            PaymentProcessor.onRedeemSuccess(PaymentProcessor.this, from, context, paymentMethod, onSuccess, it);
        }, (Throwable it) -> {
            PaymentProcessor.handleRedeemError(PaymentProcessor.this, onFailed, it);
        });
    }

    private static final void dismissRedeemLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    private static final void onRedeemSuccess(PaymentProcessor processor, String from, FragmentActivity context, PaymentMethodResponse paymentMethod, Function0 $onSuccess, ApiResponse it) {
        AppPreferences.setProfile((Profile) it.getData());
        processor.navigateAfterPayment(from, context, processor.getTransId(), processor.getRedirectLink(), paymentMethod.getPaymentCode(), processor.getSuccessMessage(), "Cetak Emas", $onSuccess);
    }

    private static final void handleRedeemError(PaymentProcessor processor, Function1 $onFailed, Throwable it) {
        ErrorMapper.reportError(processor.getView(), it);
        $onFailed.invoke(it);
    }

    /**
     * Used for CetakEmas: posts through submitRedeemGold and navigates with the same title as the
     * insufficient variant.
     */
    private final void launchRedeemGoldPayment(String from, PaymentMethodResponse paymentMethod, PostRedeemGold data, FragmentActivity context, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailed) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.submitRedeemGold(data).compose(RxSchedulers.ioToMain()).flatMap((ApiResponse<RedeemResponse> it) -> {
            RedeemResponse idData = it.getData();
            PaymentProcessor.this.setTransId(idData == null ? null : idData.getTransId());
            RedeemResponse linkData = it.getData();
            PaymentProcessor.this.setRedirectLink(linkData == null ? null : linkData.getRedirectLink());
            PaymentProcessor.this.setSuccessMessage(it.getMeta().getMessage());
            return PaymentProcessor.this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
        }).doFinally(() -> {
            PaymentProcessor.dismissRedeemGoldLoading(progressDialog);
        }).subscribe((ApiResponse<Profile> it) -> {
            PaymentProcessor.onPrintGoldSuccess(PaymentProcessor.this, from, context, paymentMethod, onSuccess, it);
        }, (Throwable it) -> {
            PaymentProcessor.handleRedeemGoldError(PaymentProcessor.this, onFailed, it);
        });
    }

    private static final void dismissRedeemGoldLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    private static final void onPrintGoldSuccess(PaymentProcessor processor, String from, FragmentActivity context, PaymentMethodResponse paymentMethod, Function0 $onSuccess, ApiResponse it) {
        AppPreferences.setProfile((Profile) it.getData());
        processor.navigateAfterPayment(from, context, processor.getTransId(), processor.getRedirectLink(), paymentMethod.getPaymentCode(), processor.getSuccessMessage(), "Cetak Emas", $onSuccess);
    }

    private static final void handleRedeemGoldError(PaymentProcessor processor, Function1 $onFailed, Throwable it) {
        ErrorMapper.reportError(processor.getView(), it);
        $onFailed.invoke(it);
    }

    /**
     * Opens the link only when the package check succeeds; otherwise the check's own dialog is the
     * only result. In neither case is onSuccess called, so the caller is not told the payment
     * started. AppPreferences.setFromGojek runs before the link opens.
     */
    private final void openExternalUrl(String redirectLink, FragmentActivity context) {
        if (isGojekInstalled(context)) {
            AppPreferences.setFromGojek();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(redirectLink));
            intent.setFlags(67108864);
            context.startActivity(intent);
        }
    }

}
