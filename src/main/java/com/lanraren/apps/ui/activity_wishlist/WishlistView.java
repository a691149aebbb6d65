/*
 * Callbacks driven by WishlistPresenter: a wishlist page to append, the jewelry list to show
 * alongside it, and a plain message such as the text returned after a removal.
 */
package com.lanraren.apps.ui.activity_wishlist;

import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.jewelry.JewelryResponse;
import com.lanraren.apps.data.model.jewelry.JewelryWishlistResponse;
import com.lanraren.apps.base.MvpView;

public interface WishlistView extends MvpView {
    void showWishlistPage(ResponseDataPaginate<JewelryWishlistResponse> products);

    void showJewelryList(ResponseDataPaginate<JewelryResponse> products);

    void showMessage(String message);
}
