/*
 * Callbacks JewelryDetailPresenter uses to deliver results: showDetail after loadDetail,
 * showFilteredItems after filterItems, showSearchMessage after searchItems and showMessage after
 * submitRequest.
 */
package com.lanraren.apps.ui.activity_jewelry_detail;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.jewelry.JewelryDetailResponse;
import com.lanraren.apps.data.model.jewelry.JewelryResponse;

public interface JewelryDetailView extends MvpView {
    void showSearchMessage(String message);

    void showDetail(JewelryDetailResponse jewelryDetailResponse);

    void showFilteredItems(ResponseDataPaginate<JewelryResponse> responseDataPaginate);

    void showMessage(String message);
}
