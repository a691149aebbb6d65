package com.lanraren.apps.ui.activity_redeem_gold;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.minting.ProductResponse;
import com.lanraren.apps.data.model.redeem.cart.GetCartResponse;

/**
 * View contract of the redeem screens: a page of products with the quantities in the cart, and the cart.
 */
public interface RedeemGoldView extends MvpView {
    void showProducts(ResponseDataPaginate<ProductResponse> page);

    void showCart(GetCartResponse cart);
}
