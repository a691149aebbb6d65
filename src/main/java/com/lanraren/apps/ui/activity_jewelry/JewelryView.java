/*
 * Screen contract that JewelryPresenter drives. showJewelryPage receives results from
 * filterJewelry and loadJewelryPage, appendJewelryPage receives pages from loadMoreJewelry and the
 * initial load, and the other methods receive the cart list, filter list, promotion popup and
 * delete-voucher message.
 */
package com.lanraren.apps.ui.activity_jewelry;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.jewelry.JewelryCartResponse;
import com.lanraren.apps.data.model.jewelry.JewelryFilterListResponse;
import com.lanraren.apps.data.model.jewelry.JewelryResponse;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;

import java.util.List;

public interface JewelryView extends MvpView {
    void showCategories(List<JewelryCartResponse> categories);

    void showFilterList(JewelryFilterListResponse filtersResponse);

    void showJewelryPage(ResponseDataPaginate<JewelryResponse> response);

    void appendJewelryPage(ResponseDataPaginate<JewelryResponse> response);

    void showPromotionPopup(PopupPromotionResponse response);

    void showMessage(String message);
}
