/*
 * Shows the detail of one direct gold purchase from the transaction history. onCreate injects the
 * two presenters, builds a non-cancelable progress dialog and attaches the view. Each onResume
 * asks the presenter to load the detail for the "transId" intent extra, and the presenter answers
 * through showDetail, which fills every view in renderDetail. Failures arrive through showMessage
 * and showError, which use the general presenter to open an expired-token dialog for status 401 or
 * an information dialog otherwise. Click handlers close the screen, open the invoice or help page
 * in WebviewActivity, or open the store listing.
 */
package com.lanraren.apps.ui.activity_buy_gold;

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

import com.lanraren.apps.R;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.authentication.UserCard;
import com.lanraren.apps.data.model.gold_history.buy.DirectPurchaseHistoryDetailResponse;
import com.lanraren.apps.data.model.tnc.TncListResponse;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BuyGoldHistoryDetailActivity extends DialogActivity implements BuyGoldHistoryDetailView {

    /**
     * Public so BuyGoldHistoryDetailActivityInjector can assign it during the inject call in
     * onCreate; it is null until then.
     */
    public BuyGoldHistoryDetailPresenter presenter;

    /**
     * Used only when an error is shown, where it is attached to this activity again before each
     * use.
     */
    public GeneralPresenter generalPresenter;

    /**
     * Created in onCreate and shown or dismissed only through showLoading and hideLoading, which
     * the presenter calls around each request.
     */
    private ProgressDialog progressDialog;

    public BuyGoldHistoryDetailActivity() {
    }

    public final BuyGoldHistoryDetailPresenter getPresenter() {
        return presenter;
    }

    public final GeneralPresenter getGeneralPresenter() {
        return generalPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_gold_history_detail);
        // Injection must come before getPresenter().attachView below, because the presenter field
        // is null until the injector fills it.
        getActivityComponent().inject(this);

        progressDialog = new ProgressDialog(this);
        if (progressDialog != null) {
            progressDialog.setMessage("Loading...");
        }

        if (progressDialog != null) {
            // Non-cancelable, so back presses cannot dismiss the loader while a request is
            // running; only hideLoading closes it.
            progressDialog.setCancelable(false);
        }

        // The view is attached here, but loading starts in onResume, so the presenter always has a
        // view before the first loadDetail.
        getPresenter().attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleExpiredPrompt(this);
        trackScreen("Detail History Beli Emas (BuyGoldHistoryDetailActivity)");
        // The detail is requested on every resume, so coming back from the web view reloads it.
        // requireNonNull throws NullPointerException if the activity was started without a
        // "transId" extra.
        getPresenter().loadDetail(Objects.requireNonNull(getIntent().getStringExtra("transId")));
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        rescheduleExpiredPrompt(this);
    }

    /**
     * Each call rebinds the click listeners and overwrites every field, so a reload replaces the
     * earlier content instead of adding to it.
     */
    public final void renderDetail(DirectPurchaseHistoryDetailResponse data) {
        BuyGoldHistoryDetailActivity activity = this;
        ImageView ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> onCloseClick(activity, v));

        // A null or empty link hides the invoice button. The listener is still set below, and
        // onInvoiceClick checks the link again.
        boolean isRedirectLinkEmpty = data.getRedirectLink() == null
                || data.getRedirectLink().length() == 0;
        Button btnInvoice = findViewById(R.id.btnInvoice);
        if (isRedirectLinkEmpty) {
            UtilExtensionsKt.hide(btnInvoice);
        } else {
            UtilExtensionsKt.show(btnInvoice);
        }

        btnInvoice.setOnClickListener(v -> onInvoiceClick(data, activity, v));

        TextView tvCreatedAt = findViewById(R.id.tvCreatedAt);
        if (tvCreatedAt != null) {
            String createdAt = data.getCreatedAt();
            // The server time is reformatted from "yyyy-MM-dd HH:mm:ss" to "dd-MMM-yyyy HH:mm"
            // using Indonesian formatting; a null createdAt clears the text.
            tvCreatedAt.setText(
                    createdAt != null
                            ? UtilExtensionsKt.formatDateIndonesian(createdAt, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm")
                            : null);
        }

        TextView tvDetailTransId = findViewById(R.id.tvDetailTransId);
        if (tvDetailTransId != null) {
            tvDetailTransId.setText(data.getTransId());
        }

        ImageView imgPaymentMethod = findViewById(R.id.imgPaymentMethod);
        if (imgPaymentMethod != null) {
            UtilExtensionsKt.loadImage(imgPaymentMethod, data.getPaymentPhoto());
        }

        TextView tvPaymentMethodName = findViewById(R.id.tvPaymentMethodName);
        if (tvPaymentMethodName != null) {
            tvPaymentMethodName.setText(data.getPaymentName());
        }

        // True only for an active promotion whose type is "gram_percent" or "gram", which are the
        // types shown as a gold bonus instead of a money discount.
        boolean usesGramSummary = data.getPromotion() != null
                && Boolean.TRUE.equals(data.getPromotion().getStatus())
                && ("gram_percent".equals(data.getPromotion().getType())
                || "gram".equals(data.getPromotion().getType()));
        // The branches are checked in priority order. First an active gram promotion, then an
        // active gram promotion code when the promotion is absent or inactive, then any other
        // active promotion, then any other active code, otherwise nothing. For example, an active
        // "gram" promotion together with an active code shows only the promotion, in the gram
        // layout.
        if (data.getPromotion() != null && Boolean.TRUE.equals(data.getPromotion().getStatus())
                && usesGramSummary) {
            TextView promoGramName = findViewById(R.id.promoGramName);
            if (promoGramName != null) {
                promoGramName.setText(data.getPromotion().getName());
            }

            TextView promoGramAmount = findViewById(R.id.promoGramAmount);
            if (promoGramAmount != null) {
                // The bonus gold is turned into a string and formatted to four decimals before
                // display.
                promoGramAmount.setText(UtilExtensionsKt.formatFourDecimals(String.valueOf(data.getPromotion().getGold())));
            }

            TextView promoGramNominalAmount = findViewById(R.id.promoGramNominalAmount);
            if (promoGramNominalAmount != null) {
                promoGramNominalAmount.setText(data.getPromotion().getAmountDisplay());
            }

            // A null or empty maximum hides the label rather than showing a blank line.
            boolean isMaxAmountEmpty = data.getPromotion() == null
                    || data.getPromotion().getMaxAmount() == null
                    || data.getPromotion().getMaxAmount().length() == 0;
            TextView promoGramNominalLabel4 = findViewById(R.id.promoGramNominalLabel4);
            if (!isMaxAmountEmpty) {
                if (promoGramNominalLabel4 != null) {
                    promoGramNominalLabel4.setText(data.getPromotion().getMaxAmount());
                }

                UtilExtensionsKt.show(findViewById(R.id.promoGramNominalLabel4));
            } else {
                UtilExtensionsKt.hide(findViewById(R.id.promoGramNominalLabel4));
            }

            // Exactly one of the two promo layouts is visible in each active-promo branch.
            UtilExtensionsKt.hide(findViewById(R.id.layoutPromoNominal));
            UtilExtensionsKt.show(findViewById(R.id.layoutPromoGram));
        } else if (!(data.getPromotion() != null && Boolean.TRUE.equals(data.getPromotion().getStatus()))
                && data.getPromotionCode() != null && Boolean.TRUE.equals(data.getPromotionCode().getStatus())
                && ("gram_percent".equals(data.getPromotionCode().getType())
                || "gram".equals(data.getPromotionCode().getType()))) {
            // Reached only when there is no active promotion, so an active gram-type code fills
            // the same gram views the promotion would have used.
            TextView promoGramName = findViewById(R.id.promoGramName);
            if (promoGramName != null) {
                promoGramName.setText(data.getPromotionCode().getName());
            }

            TextView promoGramAmount = findViewById(R.id.promoGramAmount);
            if (promoGramAmount != null) {
                promoGramAmount.setText(
                        UtilExtensionsKt.formatFourDecimals(String.valueOf(data.getPromotionCode().getGold())));
            }

            TextView promoGramNominalAmount = findViewById(R.id.promoGramNominalAmount);
            if (promoGramNominalAmount != null) {
                promoGramNominalAmount.setText(data.getPromotionCode().getAmountDisplay());
            }

            boolean isMaxAmountEmpty = data.getPromotionCode() == null
                    || data.getPromotionCode().getMaxAmount() == null
                    || data.getPromotionCode().getMaxAmount().length() == 0;
            TextView promoGramNominalLabel4 = findViewById(R.id.promoGramNominalLabel4);
            if (!isMaxAmountEmpty) {
                if (promoGramNominalLabel4 != null) {
                    promoGramNominalLabel4.setText(data.getPromotionCode().getMaxAmount());
                }

                UtilExtensionsKt.show(findViewById(R.id.promoGramNominalLabel4));
            } else {
                UtilExtensionsKt.hide(findViewById(R.id.promoGramNominalLabel4));
            }

            UtilExtensionsKt.hide(findViewById(R.id.layoutPromoNominal));
            UtilExtensionsKt.show(findViewById(R.id.layoutPromoGram));
        } else if (data.getPromotion() != null && Boolean.TRUE.equals(data.getPromotion().getStatus())) {
            // A non-gram active promotion uses the nominal layout. This branch is taken even if an
            // active gram code exists, because the promotion takes precedence.
            TextView promoName = findViewById(R.id.promoName);
            if (promoName != null) {
                promoName.setText(data.getPromotion().getName());
            }

            TextView promoAmount = findViewById(R.id.promoAmount);
            if (promoAmount != null) {
                promoAmount.setText(data.getPromotion().getAmountDisplay());
            }

            boolean isMaxAmountEmpty = data.getPromotion() == null
                    || data.getPromotion().getMaxAmount() == null
                    || data.getPromotion().getMaxAmount().length() == 0;
            TextView promoMaxAmount = findViewById(R.id.promoMaxAmount);
            if (!isMaxAmountEmpty) {
                if (promoMaxAmount != null) {
                    promoMaxAmount.setText(data.getPromotion().getMaxAmount());
                }

                UtilExtensionsKt.show(findViewById(R.id.promoMaxAmount));
            } else {
                UtilExtensionsKt.hide(findViewById(R.id.promoMaxAmount));
            }

            UtilExtensionsKt.show(findViewById(R.id.layoutPromoNominal));
            UtilExtensionsKt.hide(findViewById(R.id.layoutPromoGram));
        } else if (data.getPromotionCode() != null && Boolean.TRUE.equals(data.getPromotionCode().getStatus())) {
            // Reached only for an active non-gram code when the promotion is absent or inactive,
            // since active gram codes were handled by the second branch.
            TextView promoName = findViewById(R.id.promoName);
            if (promoName != null) {
                promoName.setText(data.getPromotionCode().getName());
            }

            TextView promoAmount = findViewById(R.id.promoAmount);
            if (promoAmount != null) {
                promoAmount.setText(data.getPromotionCode().getAmountDisplay());
            }

            boolean isMaxAmountEmpty = data.getPromotionCode() == null
                    || data.getPromotionCode().getMaxAmount() == null
                    || data.getPromotionCode().getMaxAmount().length() == 0;
            TextView promoMaxAmount = findViewById(R.id.promoMaxAmount);
            if (!isMaxAmountEmpty) {
                if (promoMaxAmount != null) {
                    promoMaxAmount.setText(data.getPromotionCode().getMaxAmount());
                }

                UtilExtensionsKt.show(findViewById(R.id.promoMaxAmount));
            } else {
                UtilExtensionsKt.hide(findViewById(R.id.promoMaxAmount));
            }

            UtilExtensionsKt.show(findViewById(R.id.layoutPromoNominal));
            UtilExtensionsKt.hide(findViewById(R.id.layoutPromoGram));
        } else {
            // Neither a promotion nor a code is active, so both promo layouts are hidden.
            UtilExtensionsKt.hide(findViewById(R.id.layoutPromoNominal));
            UtilExtensionsKt.hide(findViewById(R.id.layoutPromoGram));
        }

        TextView goldDirectAmount = findViewById(R.id.goldDirectAmount);
        if (goldDirectAmount != null) {
            // The purchased grams are formatted to four decimals and " Gram" is appended.
            goldDirectAmount.setText(UtilExtensionsKt.formatFourDecimals(String.valueOf(data.getGoldDirectAmount())) + " Gram");
        }

        TextView currencyDirectAmount = findViewById(R.id.currencyDirectAmount);
        if (currencyDirectAmount != null) {
            currencyDirectAmount.setText(data.getCurrencyDirectAmount());
        }

        // Boolean.TRUE.equals treats a null flag as false, which hides the donation row.
        if (Boolean.TRUE.equals(data.getWithDonation())) {
            UtilExtensionsKt.show(findViewById(R.id.layoutDonationPrice));
        } else {
            UtilExtensionsKt.hide(findViewById(R.id.layoutDonationPrice));
        }

        // Only a positive tax shows the tax row and the NPWP label; zero or a negative value hides
        // both.
        if (data.getTax() > 0) {
            TextView taxAmount = findViewById(R.id.taxAmount);
            if (taxAmount != null) {
                taxAmount.setText(UtilExtensionsKt.formatRupiah(String.valueOf(data.getTax())));
            }

            TextView npwpLabel5 = findViewById(R.id.npwpLabel5);
            if (npwpLabel5 != null) {
                // The NPWP text comes from the profile saved in preferences, not from the
                // response. It falls back to an empty string if the profile, the user card or the
                // text is missing.
                Profile profile = AppPreferences.getProfile();
                UserCard userCard = profile != null ? profile.getUserCard() : null;
                Object npwpText = userCard != null ? userCard.getNpwpText() : null;
                npwpLabel5.setText(npwpText != null ? String.valueOf(npwpText) : "");
            }

            UtilExtensionsKt.show(findViewById(R.id.layoutTaxAmount));
        } else {
            UtilExtensionsKt.hide(findViewById(R.id.layoutTaxAmount));
            UtilExtensionsKt.hide(findViewById(R.id.npwpLabel5));
        }

        TextView bankAdmin = findViewById(R.id.bankAdmin);
        if (bankAdmin != null) {
            // Both fees and the total are converted with String.valueOf and shown in rupiah
            // format.
            bankAdmin.setText(UtilExtensionsKt.formatRupiah(String.valueOf(data.getBankFee())));
        }

        TextView bookingFee = findViewById(R.id.bookingFee);
        if (bookingFee != null) {
            bookingFee.setText(UtilExtensionsKt.formatRupiah(String.valueOf(data.getBookingFee())));
        }

        TextView tvTotalAmount = findViewById(R.id.tvTotalAmount);
        if (tvTotalAmount != null) {
            tvTotalAmount.setText(UtilExtensionsKt.formatRupiah(String.valueOf(data.getAmount())));
        }

        TextView tvStatus = findViewById(R.id.tvStatus);
        if (tvStatus != null) {
            // The status text is rendered as HTML, so markup sent by the server is applied and not
            // shown literally.
            UtilExtensionsKt.setHtmlText(tvStatus, data.getStatusText());
        }

        Button btnRateApp = findViewById(R.id.btnRateApp);
        if (btnRateApp != null) {
            btnRateApp.setOnClickListener(v -> onRateAppClick(activity, v));
        }

        Button btn_help = findViewById(R.id.btn_help);
        if (btn_help != null) {
            btn_help.setOnClickListener(v -> onHelpClick(activity, v));
        }
    }

    /**
     * Finishing the activity returns to the previous screen; the clicked view is not used.
     */
    private static final void onCloseClick(BuyGoldHistoryDetailActivity activity, View it) {
        activity.finish();
    }

    /**
     * Opens the invoice page in WebviewActivity with back navigation disabled, passing the
     * transaction id and the payment code. An empty link only shows a toast, which covers a
     * listener call while the button is hidden.
     */
    private static final void onInvoiceClick(DirectPurchaseHistoryDetailResponse data, BuyGoldHistoryDetailActivity activity, View it) {
        if (data.getRedirectLink() == null || data.getRedirectLink().length() == 0) {
            activity.showToast("Invoice tidak ditemukan", "default", Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent(activity, WebviewActivity.class).putExtra("url", data.getRedirectLink()).putExtra("title", "Detail Beli Emas").putExtra("canClickBack", false);
            String paymentCode = data.getPaymentCode();
            String lowerCasePaymentCode;
            if (paymentCode != null) {
                // Locale.ROOT keeps the lowercasing independent of the device language, so "BCA"
                // always becomes "bca". A null code is passed on as a null extra.
                lowerCasePaymentCode = paymentCode.toLowerCase(Locale.ROOT);
            } else {
                lowerCasePaymentCode = null;
            }

            activity.startActivity(intent.putExtra("paymentCode", lowerCasePaymentCode).putExtra("transId", data.getTransId()));
        }
    }

    /**
     * First tries the market: scheme for the installed store app. If no activity handles it, it
     * falls back to the https listing in a browser; both use this app's package name.
     */
    private static final void onRateAppClick(BuyGoldHistoryDetailActivity activity, View it) {
        try {
            activity.startActivity((new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName()))));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity((new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()))));
        }
    }

    private static final void onHelpClick(BuyGoldHistoryDetailActivity activity, View it) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        Iterable tncListResponses = AppPreferences.INSTANCE.getTncList();
        // If no terms list is stored, the web view opens with a null url.
        String tncUrl = null;
        if (tncListResponses != null) {
            // The help page is the terms entry with id 22; a missing entry is an error.
            Iterator iterator = tncListResponses.iterator();
            TncListResponse element;
            Integer id;
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                // Entries with a null id are skipped; the loop stops at the first entry whose id
                // equals 22.
                element = (TncListResponse) iterator.next();
                id = element.getId();
            } while (id == null || id.intValue() != 22);

            if (element != null) {
                tncUrl = element.getUrl();
            }
        }

        // Unlike the invoice page, the help page allows back navigation inside the web view.
        activity.startActivity((intent.putExtra("url", tncUrl))
                .putExtra("title", "Bantuan")
                .putExtra("canClickBack", true));
    }

    @Override
    public void showLoading() {
        // Showing or dismissing a dialog on a finishing or destroyed activity can fail with a
        // window error. The presenter's completion callback may run after the user has left, so
        // both calls are skipped then.
        if (!isDestroyed() && !isFinishing() && progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (!isDestroyed() && !isFinishing() && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String title, Integer statusCode, String message) {
        // The Integer status is unboxed for showError, so a null status code throws
        // NullPointerException.
        showError(title, statusCode, message);
    }

    public void showError(String errorTitle, int statusCode, String errorDesc) {
        // The loader is closed before an error dialog opens, so the two never overlap.
        hideLoading();
        getGeneralPresenter().attachView(this);
        // The status code is put in parentheses before the description, so 500 with "Server error"
        // becomes "(500) Server error".
        getGeneralPresenter().loadIcons(errorTitle, "(" + statusCode + ") " + errorDesc);
        // Only 401 opens the expired-token dialog, with ForceLogoutAction as its callback. Every
        // other code gets an information dialog whose callbacks are the dismiss and no-op actions
        // from this package.
        if (statusCode == 401) {
            getGeneralPresenter().showExpiredTokenDialog(this, errorTitle,
                    new BuyGoldHistoryDetailActivity.ForceLogoutAction());
        } else {
            getGeneralPresenter().showInformationDialog(this, errorTitle, null, null, 1,
                    DismissDialogAction.INSTANCE,
                    DismissDialogOnCancelAction.INSTANCE,
                    NoOpDialogAction.INSTANCE, false, null,
                    null, null);
        }
    }

    @Override
    public void showDetail(DirectPurchaseHistoryDetailResponse data) {
        // Called by the presenter on the main thread once a non-null detail has arrived.
        renderDetail(data);
    }

    /**
     * A Kotlin zero-argument function handed to the expired-token dialog. Invoking it records a
     * tracking event for the close button of the forced-logout dialog and returns Unit.
     */
    private final class ForceLogoutAction extends Lambda implements Function0 {

        public final void trackCloseClick() {
            BuyGoldHistoryDetailActivity.this.trackEvent("BuySellHistoryDetailActivity", "Click", "Button Close Force Logout");
        }

        ForceLogoutAction() {
            // The arity 0 passed to Lambda matches Function0.
            super(0);
        }

        @Override
        public Object invoke() {
            this.trackCloseClick();
            return Unit.INSTANCE;
        }
    }
}
