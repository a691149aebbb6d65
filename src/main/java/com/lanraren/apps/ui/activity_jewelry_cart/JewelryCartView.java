/*
 * Callbacks the cart presenter drives: cart lists from the filter and update requests, a paginated
 * jewelry page, and server messages. showLoading and hideLoading come from MvpView.
 */
package com.lanraren.apps.ui.activity_jewelry_cart;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.jewelry.JewelryCartResponse;
import com.lanraren.apps.data.model.jewelry.JewelryResponse;

import java.util.List;

public interface JewelryCartView extends MvpView {

    void showFilteredCartItems(List<JewelryCartResponse> cartResponse);

    void showResponseMessage(String aNull);

    void showUpdatedCartItems(List<JewelryCartResponse> cartResponse);

    void showPaginatedCart(ResponseDataPaginate<JewelryResponse> pageResponse);

    void showMessage(String message);

}
