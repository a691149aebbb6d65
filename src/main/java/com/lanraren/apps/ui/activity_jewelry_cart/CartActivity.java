/*
 * Shows the jewelry cart and drives checkout through the presenter's callbacks. onResume asks
 * JewelryCartPresenter.filterCart for the cart, and showFilteredCartItems stores the groups in
 * cartList and binds that same list to the adapter. The total is recalculated from cartList
 * whenever the adapter reports a change. The checkout button sends an updateCart for every item
 * and sets checkoutPending, so the following showUpdatedCartItems opens the checkout with the
 * checked groups as JSON; an error in showMessage clears that flag instead.
 */
package com.lanraren.apps.ui.activity_jewelry_cart;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.jewelry.Cart;
import com.lanraren.apps.data.model.jewelry.CartItem;
import com.lanraren.apps.data.model.jewelry.JewelryCartResponse;
import com.lanraren.apps.data.model.jewelry.JewelryResponse;
import com.lanraren.apps.data.model.jewelry.PostFilterJewelry;
import com.lanraren.apps.data.model.jewelry.PostUpdateCartJewelry;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_jewelry_checkout.CheckoutJewelryActivity;
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryAdapter;
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryDetailActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Jewelry cart: the cart's items grouped by brand, with checks, notes and quantities, the total of
 * the checked items, and recommendations. Checkout first saves quantities and notes, then opens the
 * checkout with the checked items.
 */
public final class CartActivity extends DialogActivity implements JewelryCartView {

    /**
     * Set by injection in onCreate and null before it; the same holds for the general presenter
     * below.
     */
    public JewelryCartPresenter mJewelryCartPresenter;
    public GeneralPresenter mGeneralPresenter;

    /**
     * Starts empty, so showTotal before the first answer gives zero; each filterCart answer
     * replaces it, and the adapter is handed this same list instance.
     */
    private List<JewelryCartResponse> cartList = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * True from a checkout click until the next update answer or error, so only an update started
     * by the checkout button leads to the checkout screen.
     */
    private boolean checkoutPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jewelry_cart);
        // Injection must come before attach, since the presenter fields are null until it runs.
        getActivityComponent().inject(this);
        mJewelryCartPresenter.attach(this);
        // Not cancelable, so the back button cannot dismiss the loading overlay while a request
        // runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(ViewIds.toolbarTitle)).setText("Keranjang");
        ((RecyclerView) findViewById(ViewIds.rvCart)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((Button) findViewById(ViewIds.btnCheckout)).setOnClickListener(v -> onCheckoutClick());
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleExpiredPrompt(this);
        trackScreen("Keranjang (CartActivity)");
        // The cart is fetched again on every resume, so any change made while the screen was
        // hidden shows on return.
        mJewelryCartPresenter.filterCart(new PostFilterJewelry());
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        // Returns true for every item, so no menu item falls through to the superclass handling.
        return true;
    }

    @Override
    public void showFilteredCartItems(List<JewelryCartResponse> cartResponse) {
        // A copy, so later changes to the presenter's list do not reach cartList.
        cartList = new ArrayList<>(cartResponse);
        JewelryCartAdapter adapter = new JewelryCartAdapter(cartList, this);
        adapter.setListener(new JewelryCartAdapter.JewelryCartListener() {
            // Checks, quantities and replaced items can all change the sum, so each of these
            // callbacks recomputes it from cartList.
            @Override
            public void onCartChanged(int position, List<CartItem> items) {
                showTotal();
            }

            @Override
            public void onQuantityChanged(int position, List<CartItem> items) {
                showTotal();
            }

            @Override
            public void onItemsReplaced(int position, List<CartItem> items) {
                showTotal();
            }

            @Override
            public void onHashedIdSelected(String hashedId) {
                mJewelryCartPresenter.removeCartItem(hashedId);
            }

            @Override
            public void onItemRemoved(CartItem item) {
                // The presenter reloads using the removed item's cart id; showTotal runs at once
                // on cartList as the adapter left it, before any server answer.
                mJewelryCartPresenter.loadCartDetails(item.getCartId());
                showTotal();
            }
        });
        ((RecyclerView) findViewById(ViewIds.rvCart)).setAdapter(adapter);
        // Badge and total are computed right after binding, so they match new data even if the
        // adapter never reports a change.
        showTotal();
    }

    /** Counts the cart's items for the badge, shows the empty state, and sums the checked items. */
    private void showTotal() {
        int count = 0;
        long total = 0;
        for (JewelryCartResponse group : cartList) {
            for (CartItem item : group.getCartItem()) {
                count++;
                // Only an explicit FALSE excludes an item, so a null check counts as checked;
                // items out of stock or without a price still count in the badge but not in the
                // sum.
                if (!Boolean.FALSE.equals(item.isChecked()) && item.getStock() > 0 && item.getPrice() != null) {
                    // Price is widened to long before multiplying. For example, a checked item at
                    // 150000 with qty 2 and an unchecked-null item at 90000 with qty 1 give
                    // 390000; an item at 50000 with stock 0 adds nothing.
                    total += (long) item.getPrice() * item.getQty();
                }
            }
        }
        // The badge count includes every item, checked or not, so it can exceed the number that
        // goes to checkout.
        AppPreferences.setCartCount(count, this);
        findViewById(ViewIds.layoutEmpty).setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(ViewIds.tvTotalPrice)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(total)));
    }

    /** Saves every item's quantity and note; the answer then leads to the checkout. */
    private void onCheckoutClick() {
        // Uses the same check and stock rule as the total, so a cart with only unchecked or
        // out-of-stock items shows the alert and sends nothing.
        if (checkedItems().isEmpty()) {
            showInlineAlert((RelativeLayout) findViewById(ViewIds.rlOuterCart), "Harap pilih produk terlebih dahulu.");
            return;
        }
        // Every item is sent, unchecked ones included, so quantities and notes of the whole cart
        // are saved before leaving.
        List<Cart> carts = new ArrayList<>();
        for (JewelryCartResponse group : cartList) {
            for (CartItem item : group.getCartItem()) {
                carts.add(new Cart(item.getCartId(), item.getQty(), item.getNotes()));
            }
        }
        // Set just before the request so that its answer opens the checkout; showMessage clears it
        // if the request fails.
        checkoutPending = true;
        mJewelryCartPresenter.updateCart(new PostUpdateCartJewelry(carts));
    }

    /** The brand groups with only their checked items in stock; groups left empty are dropped. */
    private List<JewelryCartResponse> checkedItems() {
        List<JewelryCartResponse> selected = new ArrayList<>();
        for (JewelryCartResponse group : cartList) {
            List<CartItem> items = new ArrayList<>();
            for (CartItem item : group.getCartItem()) {
                if (!Boolean.FALSE.equals(item.isChecked()) && item.getStock() > 0) items.add(item);
            }
            if (!items.isEmpty()) {
                // A new group object is built, so filtering never removes items from the groups
                // held in cartList.
                selected.add(new JewelryCartResponse(group.getBrand(), group.getBrandId(), items, true, null, null));
            }
        }
        return selected;
    }

    @Override
    public void showUpdatedCartItems(List<JewelryCartResponse> cartResponse) {
        // The answer's list is not used; the checkout receives checkedItems computed from cartList
        // as it stands when the answer arrives.
        if (checkoutPending) {
            // Cleared before starting the activity, so a second update answer cannot open the
            // checkout again.
            checkoutPending = false;
            startActivity(new Intent(this, CheckoutJewelryActivity.class)
                    .putExtra("cart_json", new Gson().toJson(checkedItems())));
        }
    }

    @Override
    public void showResponseMessage(String message) {
        showToast(message, "default", Toast.LENGTH_SHORT);
    }

    @Override
    public void showMessage(String message) {
        showToast(message, "default", Toast.LENGTH_SHORT);
    }

    @Override
    public void showPaginatedCart(ResponseDataPaginate<JewelryResponse> pageResponse) {
        RecyclerView recommendations = findViewById(ViewIds.rvRecommendation);
        // The layout manager is set again on each call, and the adapter below replaces any earlier
        // one.
        recommendations.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Local copy that the listener reads by adapter position.
        List<JewelryResponse> items = new ArrayList<>(pageResponse.getData());
        JewelryAdapter adapter = new JewelryAdapter(items, this, true);
        adapter.setListener(new JewelryAdapter.OnJewelryActionListener() {
            @Override
            public void onItemSelected(JewelryResponse item) {
                startActivity(new Intent(CartActivity.this, JewelryDetailActivity.class)
                        .putExtra("hashedId", item.getHashedId())
                        .putExtra("finishing", item.getProductFinishing())
                        .putExtra("size", item.getProductSize()));
            }

            @Override
            public void onWishlistToggled(int position, boolean checked) {
                // Calls removeCartItem with the hashed id of the product at that adapter position.
                mJewelryCartPresenter.removeCartItem(items.get(position).getHashedId());
            }
        });
        recommendations.setAdapter(adapter);
    }

    @Override
    public void showMessage(String message, Integer code, String error) {
        hideLoading();
        // Cleared so that an update answer arriving after a failure does not open the checkout.
        checkoutPending = false;
        // The general presenter is attached here rather than in onCreate, so it gets a view before
        // each use.
        mGeneralPresenter.attachView(this);
        // A null code reads as "(null)"; for example, code 500 with error "Server" gives "(500)
        // Server".
        mGeneralPresenter.loadIcons(message, "(" + code + ") " + error);
        // Only 401 gets the expired-token dialog, whose close action records an event. Any other
        // code, or null, shows an information dialog whose first action dismisses it and whose
        // other two do nothing.
        if (code != null && code == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this, message, () -> {
                trackEvent("CartActivity", "Click", "Button Close Force Logout");
                return Unit.INSTANCE;
            });
        } else {
            mGeneralPresenter.showInformationDialog(this, message, null, null, 1, dialog -> {
                if (dialog != null) dialog.dismiss();
                return Unit.INSTANCE;
            }, dialog -> Unit.INSTANCE, dialog -> Unit.INSTANCE, false, null, null, null);
        }
    }

    @Override
    public void showLoading() {
        // Not shown once the activity is finishing.
        if (!isFinishing()) progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Dismisses only while showing, so repeated hideLoading calls are harmless.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }
}
