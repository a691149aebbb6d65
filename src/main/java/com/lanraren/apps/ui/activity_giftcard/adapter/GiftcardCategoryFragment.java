/*
 * Shows the category list in a swipe-to-refresh RecyclerView and opens GiftcardSummaryActivity for
 * the chosen entry. onCreate injects both presenters. onActivityCreated runs initView, which
 * attaches this view, prepares a non-cancelable progress dialog and asks GiftcardCategoryPresenter
 * to load. The presenter then calls showLoading, showCategories or showMessage, and hideLoading
 * when the request ends. Swipe-refresh reloads through the same presenter, and onDestroy detaches
 * it so a pending request is disposed.
 */
package com.lanraren.apps.ui.activity_giftcard.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.BaseFragment;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.giftcard.category.GiftcardCategoryResponse;
import com.lanraren.apps.ui.activity_giftcard_summary.GiftcardSummaryActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class GiftcardCategoryFragment extends BaseFragment implements GiftcardCategoryView {
    /**
     * Both presenters are written by GiftcardCategoryFragmentMembersInjector during onCreate and
     * are null before that.
     */
    public GeneralPresenter generalPresenter;
    public GiftcardCategoryPresenter categoryPresenter;
    /**
     * Created in initView; showLoading and hideLoading skip it while it is still null.
     */
    private ProgressDialog progressDialog;

    private static final void refreshCategories(GiftcardCategoryFragment fragment) {
        fragment.getCategoryPresenter().loadCategories();
    }

    @Override
    public void showMessage(String message, Integer code, String tag) {
        // Loading UI is cleared first, so neither the refresh spinner nor the progress dialog
        // stays up beside the error dialog.
        this.hideLoading();
        this.getGeneralPresenter().attachView(this);
        // A null code is formatted as "(null) tag" here; only a non-null 401 takes the
        // expired-token branch, and every other case gets an information dialog with the Category
        // callbacks.
        this.getGeneralPresenter().loadIcons(message, "(" + code + ") " + tag);
        if (code != null && code == 401) {
            GeneralPresenter presenter = this.getGeneralPresenter();
            FragmentActivity activity = this.requireActivity();
            presenter.showExpiredTokenDialog(activity, message, new Function0<Unit>() {
                public final void trackLogout() {
                    GiftcardCategoryFragment.this.trackEvent("GiftcardCategoryFragment", "Click", "Button Close Force Logout");
                }

                @Override
                public Unit invoke() {
                    this.trackLogout();
                    return Unit.INSTANCE;
                }
            });
        } else {
            this.getGeneralPresenter().showInformationDialog(this.getActivity(), message, null, null, 1, CategoryDismissHandler.INSTANCE, CategoryDismissListener.INSTANCE, CategoryNoOpHandler.INSTANCE, false, null, null, null);
        }
    }

    public final GiftcardCategoryPresenter getCategoryPresenter() {
        return this.categoryPresenter;
    }

    /**
     * Runs from onActivityCreated, after the view exists; the progress dialog must be created
     * before loadCategories because the presenter calls showLoading directly inside that call.
     */
    public final void initView() {
        this.getGeneralPresenter().attachView(this);
        this.getCategoryPresenter().attachView(this);
        this.progressDialog = new ProgressDialog(this.getActivity());
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.setCancelable(false);
        this.getCategoryPresenter().loadCategories();
        View view = this.getView();
        SwipeRefreshLayout swipeRefresh = view == null ? null : view.findViewById(ViewIds.swipeRefresh);
        if (swipeRefresh != null) {
            final GiftcardCategoryFragment fragment = this;
            // Pull-to-refresh repeats the same load, and the presenter's hideLoading callback
            // turns the spinner off when the request ends.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    GiftcardCategoryFragment.refreshCategories(fragment);
                }
            });
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here so both presenters exist before onActivityCreated calls initView.
        this.getComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.trackScreen("Giftcard Category Fragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching makes the presenter dispose any pending category request before dropping this
        // view.
        this.getCategoryPresenter().detachView();
    }

    @Override
    public void hideLoading() {
        View view = this.getView();
        SwipeRefreshLayout swipeRefresh = view == null ? null : view.findViewById(ViewIds.swipeRefresh);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public void showLoading() {
        // Does nothing until initView has created the dialog.
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.show();
        }

    }

    @Override
    public void showCategories(List<GiftcardCategoryResponse> data) {
        View view = this.getView();
        // A result that arrives after the view is gone is dropped.
        if (view == null) {
            return;
        }
        ((RecyclerView) (view == null ? null : view.findViewById(ViewIds.rvCategory))).setLayoutManager(new LinearLayoutManager(this.requireContext(), 1, false));
        Context context = this.requireContext();
        GiftcardCategoryAdapter adapter = new GiftcardCategoryAdapter(data, context);
        adapter.setOnCategoryClickListener(new GiftcardCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(String hashedId) {
                GeneralPresenter presenter = GiftcardCategoryFragment.this.getGeneralPresenter();
                ArrayList attributes = CollectionsKt.arrayListOf(new Pair[]{new Pair<>("theme_id", hashedId)});
                Context context = GiftcardCategoryFragment.this.requireContext();
                presenter.logMoEngageEvent("Select Theme Gift", attributes, context);
                presenter = GiftcardCategoryFragment.this.getGeneralPresenter();
                attributes = CollectionsKt.arrayListOf(new Pair[]{new Pair<>("theme_id", hashedId)});
                context = GiftcardCategoryFragment.this.requireContext();
                presenter.trackAdjustEvent("77vz9e", attributes, context);
                GiftcardCategoryFragment.this.startActivity((new Intent(GiftcardCategoryFragment.this.requireContext(), GiftcardSummaryActivity.class)).putExtra("hashedId", hashedId));
            }
        });
        View rootView = this.getView();
        ((RecyclerView) (rootView == null ? null : rootView.findViewById(ViewIds.rvCategory))).setAdapter(adapter);
    }

    public final GeneralPresenter getGeneralPresenter() {
        return this.generalPresenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_giftcard_category;
    }
}
