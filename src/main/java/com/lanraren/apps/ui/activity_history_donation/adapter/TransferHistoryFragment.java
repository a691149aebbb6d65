/*
 * Shows a paged list of transfer history, filtered by two mode flags. onCreate restores the flags
 * from the arguments and injects. onActivityCreated binds both presenters and calls
 * setupRecyclerView, which seeds the list with one null placeholder, wires the adapter, load-more
 * and click listeners, and requests the first page one second later. The presenter calls
 * showTransferHistory, which drops the trailing placeholder, appends the items that match the mode
 * and shows the empty view when no rows remain. Load-more adds a placeholder and requests the next
 * page after a delay, until the current page reaches the last page. Errors come through
 * showMessage.
 */
package com.lanraren.apps.ui.activity_history_donation.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.BaseFragment;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.gold_history.transfer.DataItem;
import com.lanraren.apps.data.model.gold_history.transfer.Recipient;
import com.lanraren.apps.data.model.gold_history.transfer.Sender;
import com.lanraren.apps.data.model.gold_history.transfer.TransferHistoryResponse;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_detail_history_donation_recipients.DetailDonationRecipientActivity;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.adapter.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class TransferHistoryFragment extends BaseFragment implements TransferHistoryView {


    public TransferHistoryPresenter presenter;

    public GeneralPresenter generalPresenter;

    public HistoryDonationAdapter adapter;

    /**
     * Rows given to the adapter; a trailing null entry stands for a page still being loaded.
     */
    private List<DataItem> dataItems;

    /**
     * True keeps only donation items; false keeps non-donation transfers whose sender or recipient
     * email matches the stored profile.
     */
    private boolean isDonationMode;
    /**
     * Used only when isDonationMode is false: true compares the sender's email, false the
     * recipient's. It also picks the event name logged on a click.
     */
    private boolean isSenderMode;

    private int lastPage;

    /**
     * Copied from each response in showTransferHistory; the load-more check reads historyData
     * directly rather than this field or lastPage.
     */
    private int currentPage;

    /**
     * Latest response; getHistoryData throws until the first page has arrived.
     */
    public TransferHistoryResponse historyData;

    @Override
    public void showMessage(String message, Integer code, String path) {
        Intrinsics.checkNotNullParameter(message, "message");
        hideLoading();
        // Code 401 opens the expired-token dialog; any other code, including null, opens the
        // information dialog. Each path runs only while the fragment is attached to a context or
        // activity.
        if (code != null && code.intValue() == 401) {
            if (getContext() != null) {
                // Close action for the forced-logout dialog; it only records a tracking event.
                final class ForceLogoutCloseAction extends Lambda implements Function0 {
                    public final void closeForceLogout() {
                        TransferHistoryFragment.this.trackEvent("GiftcardHistoryFragment", "Click", "Button Close Force Logout");
                    }

                    @Override
                    public Object invoke() {
                        closeForceLogout();
                        return Unit.INSTANCE;
                    }

                    ForceLogoutCloseAction() {
                        super(0);
                    }
                }

                // The view is attached before loadIcons and the dialog call. For code 401 and path
                // "/h" the second argument is "(401) /h"; a null code gives "(null) /h".
                this.getGeneralPresenter().attachView(this);
                this.getGeneralPresenter().loadIcons(message, "(" + code + ") " + path);
                GeneralPresenter generalPresenter = this.getGeneralPresenter();
                FragmentActivity activity = this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                generalPresenter.showExpiredTokenDialog(activity, message, new ForceLogoutCloseAction());
            }
        } else if (this.getActivity() != null) {
            this.getGeneralPresenter().attachView(this);
            this.getGeneralPresenter().loadIcons(message, "(" + code + ") " + path);
            // The two dismiss callbacks close the dialog they receive; the third does nothing.
            this.getGeneralPresenter().showInformationDialog(this.getActivity(), message, null, null, 1,
                    DismissDialogCallback.INSTANCE, DismissDialogOnClose.INSTANCE, NoOpDialogCallback.INSTANCE,
                    false, null, null, null);
        }

    }

    /**
     * Empty, so the presenter's loading calls have no visible effect in this fragment.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * This getter and the two after it throw UninitializedPropertyAccessException when injection
     * has not set the field, instead of returning null.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter = this.generalPresenter;
        if (generalPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
            throw null;
        }
        return generalPresenter;
    }

    public final HistoryDonationAdapter getAdapter() {
        HistoryDonationAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("giftcardHistoryAdapter");
            throw null;
        }
        return adapter;
    }

    public final TransferHistoryPresenter getPresenter() {
        TransferHistoryPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return presenter;
    }

    public final void setupRecyclerView() {

        // A new list on each call, so the clear that follows works on an empty list and earlier
        // rows are dropped.
        this.dataItems  = new ArrayList<DataItem>();
        List<DataItem> items = this.dataItems;
        if (items != null) {
            items.clear();
        }

        items = this.dataItems;
        if (items != null) {
            // Placeholder row shown while the first page loads; showTransferHistory removes the
            // last entry before appending, so it expects this row to be there.
            items.add((DataItem)null);
        }

        Context context = this.getContext();
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context, 1,false);
        View rootView = this.getView();
        ((RecyclerView)(rootView == null ? null : rootView.findViewById(ViewIds.rv_content))).setLayoutManager(layoutManager);
        List<DataItem> adapterItems = this.dataItems;
        Intrinsics.checkNotNull(adapterItems);
        View contentView = this.getView();
        View binding;
        if (contentView == null) {
            binding = null;
        } else {
            binding = contentView.findViewById(ViewIds.rv_content);
        }
        Intrinsics.checkNotNullExpressionValue(binding, "rv_content");
        RecyclerView rvContent = (RecyclerView)binding;
        Context requiredContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(requiredContext, "requireContext()");
        // The adapter receives the row list, the RecyclerView, the context and both mode flags.
        this.setAdapter(new HistoryDonationAdapter(adapterItems, rvContent, requiredContext, this.isDonationMode, this.isSenderMode));
        rootView = this.getView();
        ((RecyclerView)(rootView == null ? null : rootView.findViewById(ViewIds.rv_content))).setAdapter(this.getAdapter());
        this.getAdapter().setOnLoadMoreListener(new HistoryDonationAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Before the first response, getHistoryData throws, and a null page number fails
                // checkNotNull; the catch below ignores both, so the scroll triggers nothing.
                try {
                    Integer currentPage = TransferHistoryFragment.this.getHistoryData().getCurrentPage();
                    Intrinsics.checkNotNull(currentPage);
                    int current = currentPage.intValue();
                    Integer lastPage = TransferHistoryFragment.this.getHistoryData().getLastPage();
                    Intrinsics.checkNotNull(lastPage);
                    // Stops at the last page: current 3 with last 3 returns, while current 2 with
                    // last 3 goes on to request page 3.
                    if (current >= lastPage.intValue()) {
                        return;
                    }


                    List<DataItem> loadedItems = TransferHistoryFragment.this.getItems();

                    if (loadedItems != null) {
                        // Placeholder for the page about to load; the next showTransferHistory
                        // call removes it.
                        loadedItems.add((DataItem)null);
                    }

                    View fragmentView = TransferHistoryFragment.this.getView();
                    RecyclerView recyclerView = (RecyclerView)(fragmentView == null ? null : fragmentView.findViewById(ViewIds.rv_content));
                    TransferHistoryFragment fragment = TransferHistoryFragment.this;

                    // The insert notice is posted to the RecyclerView's queue so it runs after the
                    // current callback; it reports the placeholder at index size - 1.
                    recyclerView.post(() -> {

                        RecyclerView.Adapter historyAdapter = fragment.getAdapter();
                        List<DataItem> shownItems = fragment.getItems();
                        Intrinsics.checkNotNull(shownItems);
                        historyAdapter.notifyItemRangeInserted(shownItems.size() - 1, 1);
                    });
                    (new Handler()).postDelayed(() -> {
                        TransferHistoryPresenter historyPresenter = fragment.getPresenter();
                        historyPresenter.bindView(fragment);
                        historyPresenter = fragment.getPresenter();
                        Integer page = fragment.getHistoryData().getCurrentPage();
                        Intrinsics.checkNotNull(page);
                        historyPresenter.loadPage(page.intValue() + 1);

                    }, 1000L);
                } catch (Exception e) {

                }

            }
        });
        (new Handler()).postDelayed(() -> {

            TransferHistoryPresenter historyPresenter = this.getPresenter();
            historyPresenter.bindView(this);
            historyPresenter = this.getPresenter();
            historyPresenter.loadFirstPage();

        }, 1000L);
        // Each click logs two events, then opens the detail activity with from = "transfer" and
        // the row's hashedId; a placeholder row gives a null hashedId extra.
        this.getAdapter().setOnItemClickListener(new HistoryDonationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View aView) {
                Intrinsics.checkNotNullParameter(aView, "aView");
                TransferHistoryFragment.this.trackEvent("GiftcardHistoryFragment", "Click", "Item History Hadiah Emas");
                GeneralPresenter generalPresenter = TransferHistoryFragment.this.getGeneralPresenter();
                // The event name depends on isSenderMode, even when the fragment is in donation
                // mode.
                String eventName = TransferHistoryFragment.this.isSenderMode() ? "Go to Detail Send Gold" : "Go to Detail Receive Gold";
                ArrayList<Pair<String, Object>> attributes = new ArrayList<>();
                Context clickContext = TransferHistoryFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(clickContext, "requireContext()");
                generalPresenter.logMoEngageEvent(eventName, attributes, clickContext);
                Fragment fragment = TransferHistoryFragment.this;
                Intent intent = (new Intent(TransferHistoryFragment.this.getActivity(), DetailDonationRecipientActivity.class)).putExtra("from", "transfer");
                List<DataItem> shownItems = TransferHistoryFragment.this.getItems();
                DataItem item = null;
                if (shownItems != null) {
                    item = shownItems.get(position);
                }

                String hashedId = null;
                if (item != null) {
                    hashedId = item.getHashedId();
                }

                fragment.startActivity(intent.putExtra("hashedId", hashedId));

            }
        });
        showLoading();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both presenters are bound before setupRecyclerView because its delayed callbacks and
        // listeners use them; the fragment's view exists by this point, so the findViewById calls
        // can run.
        this.getPresenter().bindView(this);
        this.getGeneralPresenter().attachView(this);
        this.setupRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The modes come back from the arguments when the system has recreated the fragment.
        this.isDonationMode = this.requireArguments().getBoolean("isDonationMode");
        this.isSenderMode = this.requireArguments().getBoolean("isSenderMode");
        // Injection runs after the flags are restored, so the injected fields are set before
        // onActivityCreated uses them.
        this.getComponent().inject(this);
    }

    public final List<DataItem> getItems() {
        return this.dataItems;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_giftcard_history;
    }


    public final boolean isSenderMode() {
        return this.isSenderMode;
    }

    @Override
    public void showTransferHistory(TransferHistoryResponse data) {

        Intrinsics.checkNotNullParameter(data, "data");
        TransferHistoryResponse resp = data;
        // Stored first because the page checks below and the later load-more calls read it.
        this.setHistoryData(resp);
        Integer page = this.getHistoryData().getCurrentPage();
        Intrinsics.checkNotNull(page);
        this.currentPage = page.intValue();
        page = this.getHistoryData().getLastPage();
        Intrinsics.checkNotNull(page);
        // checkNotNull throws if the response has no current or last page number.
        this.lastPage = page.intValue();
        View rootView = this.getView();
        // The no-data view is hidden first and shown again below only if no rows remain.
        LinearLayout noDataLayout = rootView == null ? null : (LinearLayout)rootView.findViewById(ViewIds.ll_no_data_content);
        if (noDataLayout != null) {
            UtilExtensionsKt.hide(noDataLayout);
        }

        List<DataItem> items = this.dataItems;
        Intrinsics.checkNotNull(items);
        // Removes the last entry, which is expected to be the placeholder; on an empty list,
        // remove(-1) would throw.
        items.remove(items.size() - 1);
        RecyclerView.Adapter historyAdapter = this.getAdapter();

        items = this.dataItems;
        Intrinsics.checkNotNull(items);
        // After the removal the size equals the placeholder's old index, e.g. 11 entries shrink to
        // 10 and index 10 is reported as removed.
        historyAdapter.notifyItemRemoved(items.size());
        List<DataItem> lstData = this.getHistoryData().getData();
        Intrinsics.checkNotNull(lstData);


        Iterator<DataItem> iterator = lstData.iterator();

        // The outer loop runs its body once: the inner loop filters every item, then the method
        // returns.
        while(true) {
            while(iterator.hasNext()) {
                DataItem item = iterator.next();
                if (this.isDonationMode) {
                    Boolean isDonation = item == null ? null : item.isDonation();
                    // A null item, or one with no donation flag, fails checkNotNull in either
                    // mode.
                    Intrinsics.checkNotNull(isDonation);
                    if (isDonation) {
                        items = this.dataItems;
                        Intrinsics.checkNotNull(items);
                        items.add(item);
                        historyAdapter = this.getAdapter();
                        items = this.dataItems;
                        Intrinsics.checkNotNull(items);
                        // Each kept item is reported as a one-row insert at the new last index.
                        historyAdapter.notifyItemRangeInserted(items.size() - 1, 1);
                    }
                }

                if (!this.isDonationMode) {
                    Boolean isDonation = item == null ? null : item.isDonation();
                    Intrinsics.checkNotNull(isDonation);
                    if (!isDonation) {
                        if (this.isSenderMode) {
                            Sender sender = item.getSender();
                            String senderEmail = sender == null ? null : sender.getEmail();
                            Profile profile = AppPreferences.getProfile();

                            if (StringsKt.equals(senderEmail, profile == null ? null : profile.getEmail(), true)) {
                                items = this.dataItems;
                                Intrinsics.checkNotNull(items);
                                items.add(item);
                                historyAdapter = this.getAdapter();
                                items = this.dataItems;
                                Intrinsics.checkNotNull(items);
                                historyAdapter.notifyItemRangeInserted(items.size() - 1, 1);
                            }
                        }

                        if (!this.isSenderMode) {
                            Recipient recipient = item.getRecipient();
                            String recipientEmail = recipient == null ? null : recipient.getEmail();
                            Profile profile = AppPreferences.getProfile();
                            if (StringsKt.equals(recipientEmail, profile == null ? null : profile.getEmail(), true)) {
                                items = this.dataItems;
                                Intrinsics.checkNotNull(items);
                                items.add(item);
                                historyAdapter = this.getAdapter();
                                items = this.dataItems;
                                Intrinsics.checkNotNull(items);
                                historyAdapter.notifyItemRangeInserted(items.size() - 1, 1);
                            }
                        }
                    }
                }
            }

            // Runs after every item is processed, whether or not any were appended.
            this.getAdapter().finishLoading();
            items = this.dataItems;
            Intrinsics.checkNotNull(items);
            // Shown only when no row survives: a first page with no matching items leaves size 0,
            // while later pages keep earlier rows and size stays at least 1.
            if (items.size() < 1) {
                rootView = this.getView();
                ((LinearLayout)(rootView == null ? null : rootView.findViewById(ViewIds.ll_no_data_content))).setVisibility(View.VISIBLE);
            }

            return;
        }
    }

    public final void setAdapter(HistoryDonationAdapter adapter) {
        // A null adapter throws NullPointerException here instead of being stored.
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this.adapter = adapter;
    }

    public final void setHistoryData(TransferHistoryResponse historyData) {
        Intrinsics.checkNotNullParameter(historyData, "<set-?>");
        this.historyData = historyData;
    }

    public final TransferHistoryResponse getHistoryData() {
        TransferHistoryResponse historyData = this.historyData;
        if (historyData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("giftcardHistoryData");
            throw null;
        }

        return historyData;
    }

    /**
     * Stores the flags in fields and also in the arguments bundle, so onCreate can restore them
     * after the system recreates the fragment through the empty constructor.
     */
    public TransferHistoryFragment(boolean isDonationMode,boolean isSenderMode) {
        this.isDonationMode = isDonationMode;
        this. isSenderMode = isSenderMode;
        Bundle arguments = new Bundle();
        arguments.putBoolean("isDonationMode", isDonationMode);
        arguments.putBoolean("isSenderMode", isSenderMode);
        this.setArguments(arguments);
    }

    /**
     * Used by the system when it recreates the fragment; onCreate reads the modes from the
     * arguments.
     */
    public TransferHistoryFragment() {
    }
}
