/*
 * Rebuilds the jewelry screen each time it resumes while visible: it attaches itself to
 * JewelryPresenter, requests the history, wires the see-all and shortcut buttons, and fills the
 * gold balance from the saved profile. The presenter answers through showJewelryHistory, or
 * through showMessage, which routes to handleError. Every shortcut goes through runIfAllowed, so
 * GeneralPresenter's feature check decides between opening a screen and showing an information
 * dialog. Both presenters arrive through field injection started in onCreate, so nothing may use
 * them before that call.
 */
package com.lanraren.apps.jewelry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.icons.DataItem;
import com.lanraren.apps.data.model.jewelry.JewelryHistoryResponse;
import com.lanraren.apps.base.BaseFragment;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_detail_history_jewelry.DetailHistoryJewelryActivity;
import com.lanraren.apps.ui.activity_history.HistoryActivity;
import com.lanraren.apps.ui.activity_jewelry.JewelryActivity;
import com.lanraren.apps.ui.activity_jewelry_cart.CartActivity;
import com.lanraren.apps.ui.activity_wishlist.WishlistActivity;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.CustomRecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Screen with the jewelry shortcuts, the gold balance and the latest jewelry history. It is the
 * view for JewelryPresenter and uses GeneralPresenter for its dialogs.
 */
public final class JewelryFragment extends BaseFragment implements JewelryView {

    /**
     * Public so JewelryFragmentInjector's static methods can assign it directly, as with
     * mGeneralPresenter below.
     */
    public JewelryPresenter mJewelryPresenter;

    public GeneralPresenter mGeneralPresenter;

    public final JewelryPresenter getJewelryPresenter() {
        return mJewelryPresenter;
    }

    public final GeneralPresenter getGeneralPresenter() {
        return mGeneralPresenter;
    }

    /**
     * Each shortcut supplies its tracking and navigation as a Function0, so this single check for
     * entry 4 / "13" decides for all of them whether the action runs at all.
     */
    private void runIfAllowed(Function0<Unit> action) {
        // when the feature is disabled, show its message instead of running the action
        if (!mGeneralPresenter.isFeatureEnabled(4, "13")) {
            // The entry is looked up again only to take its message; when findDataItem finds
            // nothing the dialog is shown with a null message.
            DataItem item = mGeneralPresenter.findDataItem(4, "13");
            mGeneralPresenter.showInformationDialog(requireActivity(), item == null ? null : item.getMessage(), null, null, 1, DismissFeatureDisabledDialog.INSTANCE, IgnoreFeatureDisabledDialogCancel.INSTANCE, IgnoreFeatureDisabledDialogClose.INSTANCE, false, null, null, null);
            return;
        }

        action.invoke();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_jewelry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onResume and setupViews reach either presenter.
        getComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // if fragment not visible to user, then do nothing
        if (!getUserVisibleHint()) {
            return;
        }

        // Runs on every visible resume, so listeners are set again and the history is reloaded
        // each time the user comes back to this screen.
        setupViews();
        trackScreen("Jewelry (FragmentJewelry)");

    }

    /**
     * Attaching must come before loadHistory, because the presenter checks attachment before it
     * starts the request. Views are looked up from getView() each time, and every optional view is
     * skipped when the layout does not contain it.
     */
    public final void setupViews() {
        getJewelryPresenter().attachJewelryView(this);
        getJewelryPresenter().loadHistory();

        View root = getView();

        TextView mTvViewAll = root == null ? null : root.findViewById(ViewIds.tvSeeAllHistory);
        if (mTvViewAll != null) {
            mTvViewAll.setOnClickListener(view -> {
                trackEvent("FragmentJewelry", "Click", "Button Lihat Semua History Jewelry");
                startActivity(new Intent(getContext(), HistoryActivity.class).putExtra("data", "jewelry"));
            });
        }

        SwipeRefreshLayout mSwipeRefreshLayout = root == null ? null : root.findViewById(ViewIds.swipeRefresh);
        // A pull-to-refresh repeats the same request; the presenter cancels one still running
        // before starting the new one.
        mSwipeRefreshLayout.setOnRefreshListener(() -> getJewelryPresenter().loadHistory());

        LinearLayout mBuyJewel = root == null ? null : root.findViewById(ViewIds.layoutBuyJewel);
        if (mBuyJewel != null) {
            // Wrapped in a Function0 so runIfAllowed can drop the tracking and navigation together
            // when the feature is off.
            mBuyJewel.setOnClickListener(view -> runIfAllowed(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    trackEvent("HomeFragment", "Click", "Button Buy Jewel");
                    startActivity(new Intent(activity, JewelryActivity.class));
                    return Unit.INSTANCE;
                }
            }));
        }

        LinearLayout mWishlist = root == null ? null : root.findViewById(ViewIds.layoutWishlist);
        if (mWishlist != null) {
            mWishlist.setOnClickListener(view -> runIfAllowed(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    trackEvent("HomeFragment", "Click", "Button Wishlist");
                    startActivity(new Intent(activity, WishlistActivity.class));
                    return Unit.INSTANCE;
                }
            }));
        }

        LinearLayout mCart = root == null ? null : root.findViewById(ViewIds.layoutCart);
        if (mCart != null) {
            mCart.setOnClickListener(view -> runIfAllowed(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    trackEvent("HomeFragment", "Click", "Button Cart");
                    startActivity(new Intent(activity, CartActivity.class));
                    return Unit.INSTANCE;
                }
            }));
        }

        final TextView mTvGoldBalance = root == null ? null : root.findViewById(ViewIds.tvGoldBalance);
        if (mTvGoldBalance != null) {
            // The balance is read from the stored profile, not from the history request, and shown
            // with a " Gram" suffix after formatFourDecimals.
            Profile profile = AppPreferences.getProfile();
            mTvGoldBalance.setText(
                    UtilExtensionsKt.formatFourDecimals(String.valueOf(profile == null ? null : profile.getGoldBalance())) + " Gram"
            );
        }

        final TextView mTvGoldBalanceInCurrency = root == null ? null : root.findViewById(ViewIds.tvGoldBalanceCurrency);
        if (mTvGoldBalanceInCurrency != null) {
            Profile profile = AppPreferences.getProfile();
            // The currency value is boxed to Double so both branches of the conditional have one
            // type before the text goes to formatRupiah.
            mTvGoldBalanceInCurrency.setText(
                    UtilExtensionsKt.formatRupiah(String.valueOf(profile != null ? Double.valueOf(profile.getGoldBalanceInCurrency()) : null))
            );
        }

    }

    @Override
    public void showJewelryHistory(List<JewelryHistoryResponse> response) {
        View root = getView();
        if (root == null) {
            return;
        }

        View loadingView = root == null ? null : root.findViewById(ViewIds.loadingView);
        if (loadingView != null) {
            UtilExtensionsKt.hide(loadingView);
        }

        SwipeRefreshLayout mSwipeRefreshLayout = root == null ? null : root.findViewById(ViewIds.swipeRefresh);
        mSwipeRefreshLayout.setRefreshing(false);

        // A null or empty list shows the empty view and hides the list; any entries reverse that.
        if (response == null || response.isEmpty()) {
            UtilExtensionsKt.show(root == null ? null : root.findViewById(ViewIds.emptyView));
            UtilExtensionsKt.hide(root == null ? null : root.findViewById(ViewIds.rvJewelryHistory));
        } else {
            UtilExtensionsKt.hide(root == null ? null : root.findViewById(ViewIds.emptyView));
            UtilExtensionsKt.show(root == null ? null : root.findViewById(ViewIds.rvJewelryHistory));

            final CustomRecyclerView rvBuyGoldHistory = root == null ? null : root.findViewById(ViewIds.rvJewelryHistory);
            // A new layout manager and adapter are installed on every call, so each refresh
            // replaces the previous rows.
            rvBuyGoldHistory.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

            // Null entries are dropped and only the first three kept: for example, five entries
            // with one null give four, of which three are shown.
            final JewelryHistoryAdapter adapter = new JewelryHistoryAdapter(kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.filterNotNull(response), 3), requireContext());
            adapter.setOnItemClickListener(new JewelryHistoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(JewelryHistoryResponse response) {
                    // The detail screen gets the tapped entry's hashedId under the key "hashedId".
                    startActivity(new Intent(requireContext(), DetailHistoryJewelryActivity.class).putExtra("hashedId", response != null ? response.getHashedId() : null));
                }
            });
            rvBuyGoldHistory.setAdapter(adapter);
        }
    }

    /**
     * The presenter calls these around each request, but this screen uses loadingView and the
     * refresh indicator instead, which showJewelryHistory and handleError hide.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message, Integer code, String error) {
        // Every presenter error reported to this view ends up in handleError.
        handleError(message, code, error);
    }

    /**
     * Stops the loading and refresh indicators, then picks a dialog by code: 401 shows the
     * expired-token dialog, any other code the generic information dialog. Each lookup checks for
     * a missing root view, so this also runs after the view is gone.
     */
    public void handleError(String message, int code, String paramString) {
        View root = getView();

        View loadingView = root == null ? null : root.findViewById(ViewIds.loadingView);
        if (loadingView != null) {
            UtilExtensionsKt.hide(loadingView);
        }

        SwipeRefreshLayout mSwipeRefreshLayout = root == null ? null : root.findViewById(ViewIds.swipeRefresh);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if(code == 401) {
            // The 401 branch needs a context and the other branch an activity; without one,
            // neither loadIcons nor a dialog is called.
            if (getContext() != null) {
                // GeneralPresenter is attached to this fragment before loadIcons; the second
                // argument joins code and paramString, so code 500 with "Timeout" gives "(500)
                // Timeout".
                mGeneralPresenter.attachView(this);
                mGeneralPresenter.loadIcons(message, "(" + code + ") " + paramString);
                // The close callback only records the tap; it does no navigation of its own.
                mGeneralPresenter.showExpiredTokenDialog(requireActivity(), message, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        trackEvent("FragmentJewelry", "Click", "Button Close Force Logout");
                        return Unit.INSTANCE;
                    }
                });
            }
        } else {
            if(getActivity() != null) {
                mGeneralPresenter.attachView(this);
                mGeneralPresenter.loadIcons(message, "(" + code + ") " + paramString);
                mGeneralPresenter.showInformationDialog(getActivity(), message, null, null,
                        1, DismissErrorDialog.INSTANCE, IgnoreErrorDialogCancel.INSTANCE, IgnoreErrorDialogClose.INSTANCE, false, null, null, null);
            }
        }

    }

    /**
     * When a pager makes an already resumed fragment visible, onResume is called by hand so
     * setupViews runs; onResume itself skips setup while the fragment is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

}
