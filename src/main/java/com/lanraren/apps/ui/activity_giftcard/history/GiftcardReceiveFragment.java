/*
 * Lists history entries whose isDonation flag is false, with paged loading on scroll,
 * pull-to-refresh and a six-digit PIN dialog that redeems one entry. onCreate injects the two
 * presenters, and onActivityCreated then runs initViews, which builds the adapter over
 * nextDonations and schedules the first load. The presenter answers through the view callbacks.
 * showPage appends a filtered page and stores its pagination, which onLoadMore reads to ask for
 * the next page. A redeem runs showConfirmClaimDialog, then presenter.donate, then
 * showDonateSuccess or showDonateError, and the error path shows the PIN dialog again.
 */
package com.lanraren.apps.ui.activity_giftcard.history;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chaos.view.PinView;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.base.BaseFragment;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GiftcardReceiveFragment extends BaseFragment implements DonationHistoryView {
    /**
     * Both presenters are set by getComponent().inject in onCreate and are read through getters
     * that throw if injection has not run.
     */
    public GeneralPresenter mGeneralPresenter;
    public DonationHistoryPresenter mGiftcardReceiveFragmentPresenter;
    /**
     * Created in initViews. showLoading and hideLoading check it for null, so they do nothing if
     * they run before initViews.
     */
    private ProgressDialog pd;
    /**
     * Rows behind the adapter, passed to its constructor. Every change to this list is followed by
     * a matching notify call so the RecyclerView stays in step.
     */
    private List<GiftcardDonationHistoryResponse> nextDonations;
    /**
     * Last page received by showPage. It is null before the first page and after a refresh, and
     * while it is null onLoadMore requests nothing.
     */
    private ResponseDataPaginate<GiftcardDonationHistoryResponse> nextPagination;
    public GiftcardHistoryAdapter<GiftcardDonationHistoryResponse> adapterReceiveGiftcard;

    /**
     * Needs the created view, because every widget is looked up through getView, and needs the
     * injected presenters, because their getters throw without them.
     */
    public final void initViews() {
        getGeneralPresenter().attachView(this);
        getGiftcardReceiveFragmentPresenter().attachView(this);
        pd = new ProgressDialog(requireContext());
        pd.setMessage("Loading...");
        // Back presses cannot close it; in the shown code only hideLoading dismisses it.
        pd.setCancelable(false);
        nextDonations = new ArrayList<>();
        nextDonations.clear();
        assert nextDonations != null;
        // a null item stands for the loading row
        nextDonations.add(null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        View view = getView();
        RecyclerView rv_content = view == null ? null : view.findViewById(ViewIds.rv_content);
        rv_content.setLayoutManager(linearLayoutManager);

        assert nextDonations != null;

        setAdapter(new GiftcardHistoryAdapter<>(nextDonations, rv_content, requireContext()));
        rv_content.setAdapter(getAdapter());

        getAdapter().setOnLoadMoreListener(new GiftcardHistoryAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Any Throwable from this block, such as a missing view or missing pagination
                // data, is caught, so a failed load-more does not crash the scroll.
                try {
                    if (nextPagination != null) {
                        // Example: current_page 2 of total_pages 5 adds a loading row and asks for
                        // page 3 one second later. Page 5 of 5 does nothing.
                        int currentPage = nextPagination.getPagination().getCurrent_page();
                        if (currentPage < nextPagination.getPagination().getTotal_pages()) {
                            nextDonations.add(null);
                            View view = getView();
                            RecyclerView rv_content = view != null ? view.findViewById(ViewIds.rv_content) : null;
                            // Posting runs the insert notification later on the view's message
                            // queue, not inside the adapter's load-more callback, where the
                            // RecyclerView may still be scrolling or laying out.
                            rv_content.post(() -> {
                                        getAdapter().notifyItemInserted(nextDonations.size() - 1);
                                    }
                            );

                            Handler handler = new Handler();
                            // nextPagination is read again after the delay, so a refresh that
                            // cleared it in the meantime cancels this request.
                            handler.postDelayed(() -> {
                                if (nextPagination != null) {
                                    getGiftcardReceiveFragmentPresenter().loadReceivedPage(nextPagination.getPagination().getCurrent_page() + 1);
                                }
                            }, 1000);
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        });

        Handler handler = new Handler();
        // The first page is requested one second after setup. showPage then removes the initial
        // loading row before it appends rows.
        handler.postDelayed(() -> {
            getGiftcardReceiveFragmentPresenter().loadReceived();
        }, 1000);

        getAdapter().bindClickListener(new GiftcardHistoryAdapter.GiftcardClickListener() {
            @Override
            public void onItemClick(int position, View aView) {
            }

            @Override
            public void onRedeemClick(GiftcardDonationHistoryResponse data) {
                // Both analytics events are sent on every redeem tap, with the transaction ID as
                // invoice_id, before the redeemed state is checked.
                getGeneralPresenter().logMoEngageEvent("Move to my gold balance", CollectionsKt.arrayListOf(new Pair<>("invoice_id", data.getTransId())), requireContext());
                getGeneralPresenter().trackAdjustEvent("pvks0f", CollectionsKt.arrayListOf(new Pair<>("invoice_id", data.getTransId())), requireContext());
                assert data.isRedeem() != null;
                // An entry that is already redeemed is ignored. Otherwise a claim ID that is null,
                // or whose toString is empty, shows a toast instead of the PIN dialog.
                if (!data.isRedeem()) {
                    if (data.getClaimId() != null) {
                        if (!data.getClaimId().toString().isEmpty()) {
                            showConfirmClaimDialog(data);
                        } else {
                            showToast("Claim ID Null");
                        }
                    } else {
                        showToast("Claim ID Null");
                    }
                }
            }
        });
        SwipeRefreshLayout swipeRefresh = view != null ? view.findViewById(ViewIds.swipeRefresh) : null;
        // Refresh drops the pagination and every row, including any loading row, so the next
        // showPage finds an empty list, removes nothing and appends page one.
        swipeRefresh.setOnRefreshListener(() -> {
            nextPagination = null;
            if (nextDonations != null) {
                nextDonations.clear();
            }
            getAdapter().notifyDataSetChanged();
            getGiftcardReceiveFragmentPresenter().loadReceived();
        });
    }

    /**
     * Builds a PIN dialog that the user cannot cancel and that shows the entry's gold amount. Six
     * digits submit the redeem, and the dialog itself goes to the presenter.
     */
    private final void showConfirmClaimDialog(GiftcardDonationHistoryResponse gold) {
        Dialog dialogPin = new Dialog(requireContext());
        dialogPin.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPin.setContentView(R.layout.dialog_confirm_claim_gold);
        dialogPin.setCancelable(false);
        dialogPin.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Asks for the soft keyboard to be visible when the dialog opens, together with the focus
        // request on the PIN field below.
        dialogPin.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        TextView tv_claim_amount = dialogPin.findViewById(ViewIds.tv_claim_amount);
        if (tv_claim_amount != null) {
            tv_claim_amount.setText(UtilExtensionsKt.formatFourDecimals(String.valueOf(gold.getGoldAmount())) + " Gram");
        }
        PinView pinView = dialogPin.findViewById(R.id.etPin);
        pinView.requestFocus();
        TextView tv_forgot = dialogPin.findViewById(ViewIds.tv_forgot);
        // Opens the PIN recovery screen and leaves this dialog open.
        tv_forgot.setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), ForgotPinMethodsActivity.class));
        });

        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires once the sixth digit is typed. Clearing the PIN below calls this watcher
                // again with length 0, which this check ignores, so donate is called once per full
                // entry.
                if (s != null && s.length() == 6) {
                    // The dialog is handed to donate. showDonateError receives a dialog and calls
                    // show on it, which brings the PIN entry back after a failure.
                    getGiftcardReceiveFragmentPresenter().donate(pinView.getText().toString(), "gift_redeem", gold, dialogPin);
                    ((PinView) dialogPin.findViewById(ViewIds.etPin)).setText("");
                    dialogPin.dismiss();
                }
            }
        });

        Button cancel = dialogPin.findViewById(ViewIds.btn_cancel);
        cancel.setOnClickListener(v -> dialogPin.dismiss());
        dialogPin.show();
    }

    /**
     * Works like a Kotlin lateinit property: it throws UninitializedPropertyAccessException,
     * naming the field, if read before injection.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter = this.mGeneralPresenter;
        if (generalPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        }
        return generalPresenter;
    }

    /**
     * Throws in the same way if read before initViews has called setAdapter.
     */
    public final GiftcardHistoryAdapter<GiftcardDonationHistoryResponse> getAdapter() {
        GiftcardHistoryAdapter<GiftcardDonationHistoryResponse> giftcardHistoryAdapter = this.adapterReceiveGiftcard;
        if (giftcardHistoryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterReceiveGiftcard");
        }
        return giftcardHistoryAdapter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_giftcard_receive;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any presenter getter is used, since those getters throw until these
        // fields are set.
        getComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Giftcard Category Fragment");
    }

    public final void setAdapter(GiftcardHistoryAdapter<GiftcardDonationHistoryResponse> giftcardHistoryAdapter) {
        adapterReceiveGiftcard = giftcardHistoryAdapter;
    }

    /**
     * Uses the same lateinit-style check as getGeneralPresenter.
     */
    public final DonationHistoryPresenter getGiftcardReceiveFragmentPresenter() {
        DonationHistoryPresenter donationHistoryContract = mGiftcardReceiveFragmentPresenter;
        if (donationHistoryContract == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGiftcardReceiveFragmentPresenter");
        }
        return donationHistoryContract;
    }

    public final List<GiftcardDonationHistoryResponse> getDonations() {
        return nextDonations;
    }

    public final ResponseDataPaginate<GiftcardDonationHistoryResponse> getPagination() {
        return nextPagination;
    }

    public final void setPagination(ResponseDataPaginate<GiftcardDonationHistoryResponse> responseDataPaginate) {
        nextPagination = responseDataPaginate;
    }

    @Override
    public void showPage(ResponseDataPaginate<GiftcardDonationHistoryResponse> data) {
        nextPagination = data;
        View view = getView();
        LinearLayout ll_empty = view == null ? null : view.findViewById(ViewIds.ll_empty);
        if (ll_empty != null) {
            UtilExtensionsKt.hide(ll_empty);
        }
        // drop the loading row before appending the new page
        if (!(nextDonations == null || nextDonations.isEmpty())) {
            nextDonations.remove(nextDonations.size() - 1);
            // The new size equals the removed row's old index. With 11 rows, index 10 is removed
            // and position 10 is reported.
            getAdapter().notifyItemRemoved(nextDonations.size());
        }
        assert nextPagination != null;
        // Only entries whose isDonation is false are kept. For example, a page of 10 entries with
        // 4 donations appends 6 rows.
        List<GiftcardDonationHistoryResponse> dataDonation = new ArrayList();
        for (GiftcardDonationHistoryResponse gd : nextPagination.getData()) {
            assert gd.isDonation() != null;
            if (!gd.isDonation()) {
                dataDonation.add(gd);
            }
        }

        for (GiftcardDonationHistoryResponse gd : dataDonation) {
            nextDonations.add(gd);
            // Each row is reported on its own at its new last index.
            getAdapter().notifyItemInserted(nextDonations.size() - 1);
        }

        getAdapter().finishLoading();
        // The list is empty only when no row has been kept since the last refresh. The page meta
        // message then fills the empty-state text.
        if (nextDonations.isEmpty()) {
            TextView tv_empty = view == null ? null : view.findViewById(ViewIds.tv_empty);
            if (tv_empty != null) {
                BaseResponse.Meta meta = nextPagination == null ? null : nextPagination.getMeta();
                tv_empty.setText(meta == null ? null : meta.getMessage());
            }
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String message) {
        final class ReloadOnClose extends Lambda implements Function1 {
            /**
             * Resets the same way pull-to-refresh does, but first shows the progress dialog and
             * finally dismisses the information dialog it was given.
             */
            public final void refresh(Dialog dialog) {
                showLoading();
                nextPagination = null;
                if (nextDonations != null) {
                    nextDonations.clear();
                }
                getAdapter().notifyDataSetChanged();
                getGiftcardReceiveFragmentPresenter().loadReceived();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public Object invoke(Object dialog) {
                refresh((Dialog) dialog);
                return Unit.INSTANCE;
            }

            ReloadOnClose() {
                super(1);
            }
        }
        getGeneralPresenter().showInformationDialog(requireActivity(), message, "Tutup", null, 1, new ReloadOnClose(), NoOpDialogAction.INSTANCE, NoOpDialogListener.INSTANCE, false, null, null, null);
    }

    @Override
    public void showMessage(String message, Integer statusCode, String title) {
        hideLoading();
        getGeneralPresenter().attachView(this);
        // The icon title is built as the code in brackets before the title. For example, code 500
        // and title Server Error give (500) Server Error, and a null code prints as (null).
        getGeneralPresenter().loadIcons(message, "(" + statusCode + ") " + title);

        // A 401 opens the expired-token dialog, whose callback records the force-logout close
        // event. Any other code, including null, gets an information dialog with dismiss
        // callbacks.
        if (statusCode != null && statusCode == 401) {
            GeneralPresenter generalPresenter = getGeneralPresenter();
            FragmentActivity activity = requireActivity();
            final class LogoutCloseTracker extends Lambda implements Function0 {
                public final void execute() {
                    trackEvent("GiftcardReceiveFragment", "Click", "Button Close Force Logout");
                }

                @Override
                public Object invoke() {
                    execute();
                    return Unit.INSTANCE;
                }

                LogoutCloseTracker() {
                    super(0);
                }
            }
            generalPresenter.showExpiredTokenDialog(activity, message, new LogoutCloseTracker());
        } else {
            getGeneralPresenter().showInformationDialog(getActivity(), message, null, null, 1, DismissDialogOnClick.INSTANCE, DismissDialogOnCancel.INSTANCE, NoOpDialogCallback.INSTANCE, false, null, null, null);
        }
    }

    @Override
    public void showLoading() {
        if (pd != null) {
            pd.show();
        }

    }

    @Override
    public void hideLoading() {
        View view = getView();
        SwipeRefreshLayout swipeRefresh = view == null ? null : view.findViewById(ViewIds.swipeRefresh);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (pd != null) {
            pd.dismiss();
        }
    }

    @Override
    public void showDonateSuccess(String amount, GiftcardDonationHistoryResponse data, Dialog dialog) {
        getGeneralPresenter().logMoEngageEvent("Pin Confirmation Move Gold", CollectionsKt.arrayListOf(new Pair<>("invoice_id", data.getTransId()), new Pair<>("pin_input", "1")), requireContext());
        getGeneralPresenter().trackAdjustEvent("85kxlt", CollectionsKt.arrayListOf(new Pair<>("invoice_id", data.getTransId()), new Pair<>("pin_input", "1")), requireContext());
        DonationHistoryPresenter donationHistoryContract = getGiftcardReceiveFragmentPresenter();
        assert data.getClaimId() != null;
        donationHistoryContract.fetchDetail(data.getClaimId());
    }

    @Override
    public void showDonateError(Dialog dialog, Throwable throwable, GiftcardDonationHistoryResponse data) {
        getGeneralPresenter().logMoEngageEvent("Pin Confirmation Move Gold", CollectionsKt.arrayListOf(new Pair<>("invoice_id", data.getTransId()), new Pair<>("pin_input", "0")), requireContext());
        getGeneralPresenter().trackAdjustEvent("85kxlt", CollectionsKt.arrayListOf(new Pair<>("invoice_id", data.getTransId()), new Pair<>("pin_input", "0")), requireContext());
        if (throwable != null) {
            Triple<String, Integer, String> triple = ErrorMapper.INSTANCE.mapError(throwable);

            getGeneralPresenter().loadIcons(triple.getFirst(), "(" + triple.getSecond() + ") " + triple.getThird());
            if (triple.getSecond().intValue() == 401) {
                GeneralPresenter generalPresenter = getGeneralPresenter();
                FragmentActivity activity = requireActivity();
                final class ErrorLogoutCloseTracker extends Lambda implements Function0 {
                    public final void execute() {
                        trackEvent("GiftcardReceiveFragment", "Click", "Button Close Force Logout");
                    }

                    @Override
                    public Object invoke() {
                        execute();
                        return Unit.INSTANCE;
                    }

                    ErrorLogoutCloseTracker() {
                        super(0);
                    }
                }
                generalPresenter.showExpiredTokenDialog(activity, triple.getFirst(), new ErrorLogoutCloseTracker());
            } else {
                PinView pinView = dialog.findViewById(R.id.etPin);
                TextView tv_error = dialog.findViewById(R.id.tvError);
                pinView.setLineColor(getResources().getColor(R.color.red));
                tv_error.setText(triple.getFirst());
                UtilExtensionsKt.show(tv_error);
            }
        }
        // Runs on every path, including 401 and a null throwable, so the dialog passed in is shown
        // again.
        dialog.show();
    }
}
