/*
 * Screen that shows the wishlist in a paged RecyclerView plus a horizontal jewelry list, with
 * toolbar shortcuts to the cart and jewelry screens. On every resume it rebuilds the list with a
 * single null placeholder row and, one second later, asks WishlistPresenter for the first page;
 * showWishlistPage swaps the trailing null for the received items. Reaching the end of the list
 * appends another null row and requests the next page after a second, using the pagination of the
 * last received page. The presenters arrive through WishlistActivityInjector, and their getters
 * throw until injected.
 */
package com.lanraren.apps.ui.activity_wishlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.jewelry.JewelryResponse;
import com.lanraren.apps.data.model.jewelry.JewelryWishlistResponse;
import com.lanraren.apps.data.model.jewelry.PostFilterJewelry;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_jewelry.JewelryActivity;
import com.lanraren.apps.ui.activity_jewelry_cart.CartActivity;
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryAdapter;
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryDetailActivity;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WishlistActivity extends DialogActivity implements WishlistView {
    public WishlistPresenter wishlistPresenter;

    public GeneralPresenter generalPresenter;

    /**
     * Backing list shared with the adapter; a null entry marks a loading row, and showWishlistPage
     * assumes the last entry is one.
     */
    private List<JewelryWishlistResponse> wishlistItems;

    public WishlistAdapter<JewelryWishlistResponse> wishlistAdapter;

    /**
     * Last received page, read for pagination; it is unset until the first response, and
     * getWishlistPage throws until then.
     */
    public ResponseDataPaginate<JewelryWishlistResponse> listWishlist;

    public WishlistActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wishlist);
        // Injection runs before setupToolbar, which attaches the presenter and would otherwise
        // throw from getWishlistPresenter.
        getActivityComponent().inject(WishlistActivity.this);
        setupToolbar();
    }

    public final void setupToolbar() {
        this.setSupportActionBar((Toolbar) this.findViewById(ViewIds.toolbar));
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(ViewIds.toolbarTitle)).setText("Wishlist");

        // The view is attached once per creation, before onResume starts any request.
        getWishlistPresenter().attachWishlistView(this);

        ((ImageView) findViewById(ViewIds.cartIcon)).setOnClickListener(view ->
                openCart(this, view)
        );

        ((TextView) findViewById(ViewIds.homeButton)).setOnClickListener(view ->
                openJewelryHome(this, view)
        );

        ((TextView) findViewById(ViewIds.listButton)).setOnClickListener(view ->
                openJewelryList(this, view)
        );
    }

    @Override
    public void onUserInteraction() {
        // Every touch or key event goes to rescheduleExpiredPrompt, the counterpart of
        // scheduleExpiredPrompt in onResume.
        rescheduleExpiredPrompt(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Every item is reported as handled by returning true; only the home arrow hides the
        // keyboard and closes the screen.
        switch(item.getItemId()) {
            case android.R.id.home: {
                AppUtils.hideKeyboard(this);
                finish();
            }
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleExpiredPrompt(this);
        trackScreen("Wishlist (WishlistActivity)");
        AppPreferences preferences = AppPreferences.INSTANCE;
        // The cart badge shows the stored count only when it is positive: a count of 3 shows "3",
        // and 0 hides the badge.
        if (preferences.getCartCount(this) > 0) {
            UtilExtensionsKt.show((TextView) findViewById(ViewIds.cartCount));
            ((TextView) findViewById(ViewIds.cartCount)).setText(String.valueOf(preferences.getCartCount(this)));
        } else {
            UtilExtensionsKt.hide((TextView) findViewById(ViewIds.cartCount));
        }

        // Called on every resume, so coming back from a detail screen discards the old list and
        // reloads from the first page.
        setupWishlistView();
    }

    private void setupWishlistView() {
        wishlistItems = new ArrayList<>();
        wishlistItems.clear();
        // placeholder row shown while the first page loads
        wishlistItems.add(((JewelryWishlistResponse) null));
        // Vertical orientation (1), not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        ((CustomRecyclerView) findViewById(ViewIds.rvProduct)).setLayoutManager(layoutManager);

        // The adapter receives this same list instance, so later add and remove calls on
        // wishlistItems change what it displays once the matching notify call is made.
        setWishlistAdapter(
            new WishlistAdapter<JewelryWishlistResponse>(
                wishlistItems,
                (CustomRecyclerView) findViewById(ViewIds.rvProduct),
                WishlistActivity.this
            )
        );
        ((CustomRecyclerView) findViewById(ViewIds.rvProduct)).setAdapter(getWishlistAdapter());

        getWishlistAdapter().setClickListener(
            new WishlistAdapter.WishlistClickListener () {
                @Override
                public void onItemClick(int position, View aView) {
                    Intrinsics.checkNotNullParameter(aView, "aView");
                    Activity activity = WishlistActivity.this;
                    // position indexes wishlistItems directly, so it counts any null loading rows
                    // too.
                    JewelryWishlistResponse item = wishlistItems.get(position);
                    Intent intent = (new Intent(WishlistActivity.this, JewelryDetailActivity.class))
                        .putExtra("hashedId", item == null ? null : item.getHashedId())
                        .putExtra("finishing", wishlistItems.get(position).getProductFinishing());

                    activity.startActivity(intent.putExtra("size", wishlistItems.get(position).getProductSize()));
                }

                @Override
                public void onItemDelete(String hashedId) {
                    Intrinsics.checkNotNullParameter(hashedId, "hashedId");
                    // The request goes to the presenter, whose success callback only shows the
                    // server's message.
                    getWishlistPresenter().removeFromWishlist(hashedId);
                    if (getWishlistAdapter().getDataSize() == 0) {
                        ((LinearLayout) findViewById(ViewIds.emptyLayout)).setVisibility(View.VISIBLE);
                    }

                }
            });

        getWishlistAdapter().setOnLoadMoreListener(
            new WishlistAdapter.WishlistLoadMoreListener () {
                @Override
                public void onLoadMore() {
                    try {
                        // A next page is requested only while current_page < total_pages, so page
                        // 2 of 3 requests page 3 and page 3 of 3 stops. Before the first page
                        // arrives, getWishlistPage throws and the catch below skips the step.
                        if (getWishlistPage().getPagination().getCurrent_page() < getWishlistPage().getPagination().getTotal_pages()) {
                            // A null row becomes the loading indicator; posting the insert
                            // notification to the RecyclerView runs it on a later pass of the
                            // message loop rather than inside this listener call.
                            wishlistItems.add(null);
                            ((CustomRecyclerView) findViewById(ViewIds.rvProduct)).post(() -> refreshAfterInsert(WishlistActivity.this));

                            Handler handler = new Handler();
                            // The next page is requested one second later through a Handler on the
                            // current thread's looper.
                            handler.postDelayed(() -> loadNextPage(WishlistActivity.this), 1000L);
                            String message = "load";
                            System.out.println(message);
                        }
                    } catch (Throwable ignored) {
                        // a failed pagination step is silently skipped
                    }
                }
            }
        );

        // The first load is also delayed by one second, and the null placeholder stays in the list
        // until showWishlistPage removes it.
        Handler handlerPagination = new Handler();
        handlerPagination.postDelayed(() -> requestWishlist(WishlistActivity.this), 1000L);
    }

    @Override
    public void showMessage(String message) {
        showToast(message, "default", Toast.LENGTH_SHORT);
    }

    @Override
    public void showMessage(String message, Integer status, String errorCode) {
        // status is unboxed into showError's int parameter, so a null status throws
        // NullPointerException.
        showError(message, status, errorCode);
    }

    public final List<JewelryWishlistResponse> getWishlistItems() {
        return wishlistItems;
    }

    /**
     * The getters throw Kotlin's UninitializedPropertyAccessException, naming the property as
     * given, until the injector sets the field.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter presenter = this.generalPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        }

        return presenter;
    }

    public final WishlistPresenter getWishlistPresenter() {
        WishlistPresenter presenter = this.wishlistPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWishlistPresenter");
        }

        return presenter;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The counterpart of the resume-time scheduling runs on stop rather than on pause.
        onActivityPaused(this);
    }

    /**
     * Loading calls from the presenter have no visible effect on this screen; the null rows act as
     * the indicator.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public void showError(String message, int code, String errorCode) {
        Intrinsics.checkNotNullParameter(message, "message");
        getGeneralPresenter().attachView(this);
        // The second argument joins the code and the error code, so 500 and "E1" give "(500) E1".
        getGeneralPresenter().loadIcons(message, "(" + code + ") " + errorCode);
        // A 401 opens the expired-token dialog, whose close callback records a tracking event; any
        // other code opens an information dialog whose dismiss callback closes it.
        if (code == 401) {
            final class ForceLogoutCloseCallback extends Lambda implements Function0 {
                ForceLogoutCloseCallback() {
                    super(0);
                }

                public final void onCloseClicked() {
                    WishlistActivity.this.trackEvent("WishlistActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Object invoke() {
                    this.onCloseClicked();
                    return Unit.INSTANCE;
                }
            }
            getGeneralPresenter().showExpiredTokenDialog(WishlistActivity.this, message, new ForceLogoutCloseCallback());
        } else {
            // DismissDialogCallback and NoOpDialogCallback are shared singletons, so no new
            // callback objects are created for each error.
            getGeneralPresenter().showInformationDialog(WishlistActivity.this, message, null, null, 1, DismissDialogCallback.instance, NoOpDialogCallback.instance, NoOpDialogOnCloseCallback.instance, false, null, null, null);
        }
    }

    public final ResponseDataPaginate<JewelryWishlistResponse> getWishlistPage() {
        ResponseDataPaginate<JewelryWishlistResponse> page = this.listWishlist;
        if (page == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listWishlist");
        }

        return page;
    }

    /**
     * The setters reject null through checkNotNullParameter.
     */
    public final void setWishlistPage(ResponseDataPaginate<JewelryWishlistResponse> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.listWishlist = value;
    }

    public final WishlistAdapter<JewelryWishlistResponse> getWishlistAdapter() {
        WishlistAdapter<JewelryWishlistResponse> adapter = this.wishlistAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wishlistAdapter");
        }

        return adapter;
    }

    public final void setWishlistAdapter(WishlistAdapter<JewelryWishlistResponse> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.wishlistAdapter = value;
    }

    @Override
    public void showWishlistPage(ResponseDataPaginate<JewelryWishlistResponse> products) {
        Intrinsics.checkNotNullParameter(products, "products");
        setWishlistPage(products);
        UtilExtensionsKt.hide((LinearLayout) findViewById(ViewIds.emptyLayout));
        UtilExtensionsKt.show((LinearLayout) findViewById(ViewIds.contentLayout));
        // Drops the trailing null loading row; after the removal size() equals its old index, so
        // [a, b, null] becomes [a, b] and notifyItemRemoved(2) is sent.
        wishlistItems.remove(wishlistItems.size() - 1);
        getWishlistAdapter().notifyItemRemoved(wishlistItems.size());
        // Each received item is appended and announced one by one at its new last index, so page
        // 2's items follow page 1's.
        Iterator<JewelryWishlistResponse> iterator = getWishlistPage().getData().iterator();

        while(iterator.hasNext()) {
            JewelryWishlistResponse product = iterator.next();
            wishlistItems.add(product);
            getWishlistAdapter().notifyItemInserted(wishlistItems.size() - 1);
        }

        getWishlistAdapter().finishLoading();
        // With no items at all, as after an empty first page, the empty layout is shown again
        // after being hidden above.
        if (wishlistItems.isEmpty()) {
            UtilExtensionsKt.show((LinearLayout) findViewById(ViewIds.emptyLayout));
        }

    }

    @Override
    public void showJewelryList(ResponseDataPaginate<JewelryResponse> products) {
        ((RecyclerView) this.findViewById(ViewIds.rvJewelryList)).setLayoutManager(new LinearLayoutManager(this, 0, false));
        // Everything is rebuilt on every call: a horizontal layout manager (orientation 0), a
        // copied list and a new adapter.
        List<JewelryResponse> resultList = new ArrayList<>();
        Iterator<JewelryResponse> iterator = products.getData().iterator();

        while(iterator.hasNext()) {
            JewelryResponse i = iterator.next();
            resultList.add(i);
        }

        JewelryAdapter mAdapter = new JewelryAdapter(resultList, this, false);
        // Selecting a card opens its detail screen with the same hashedId, finishing and size
        // extras as a wishlist row; toggling the wishlist from here does nothing.
        mAdapter.setListener(new JewelryAdapter.OnJewelryActionListener () {
            @Override
            public void onItemSelected(JewelryResponse dataJewelry) {
                Intrinsics.checkNotNullParameter(dataJewelry, "dataJewelry");
                startActivity((new Intent(WishlistActivity.this, JewelryDetailActivity.class))
                        .putExtra("hashedId", dataJewelry.getHashedId())
                        .putExtra("finishing", dataJewelry.getProductFinishing())
                        .putExtra("size", dataJewelry.getProductSize()));
            }

            @Override
            public void onWishlistToggled(int pos, boolean isAdd) {}
        });

        ((RecyclerView) findViewById(ViewIds.rvJewelryList)).setAdapter(mAdapter);
    }

    private static void openCart(WishlistActivity activity, View view) {
        activity.startActivity(new Intent(activity, CartActivity.class));
    }

    /**
     * openJewelryHome and openJewelryList both start JewelryActivity with no extras, and the
     * clicked view is not used.
     */
    private static void openJewelryHome(WishlistActivity activity, View view) {
        activity.startActivity(new Intent(activity, JewelryActivity.class));
    }

    private static void openJewelryList(WishlistActivity activity, View view) {
        activity.startActivity(new Intent(activity, JewelryActivity.class));
    }

    /**
     * To request wishlist data
     */
    private static void requestWishlist(WishlistActivity activity) {
        // all filter fields left at their defaults
        activity.getWishlistPresenter().loadFilteredWishlist(new PostFilterJewelry(null, null, null, null, null, null, null, null, 255, null));
    }

    /**
     * Pagination
     */
    private static void loadNextPage(WishlistActivity activity) {
        // Requests the page after the last received one, so current_page 2 loads page 3; the reply
        // is appended through showWishlistPage.
        activity.getWishlistPresenter().loadPage((activity.getWishlistPage().getPagination().getCurrent_page() + 1));
    }

    private static void refreshAfterInsert(WishlistActivity activity) {
        // Announces the null row that onLoadMore just added at the list's last index.
        activity.getWishlistAdapter().notifyItemInserted((activity.getWishlistItems().size() - 1));
    }
}
