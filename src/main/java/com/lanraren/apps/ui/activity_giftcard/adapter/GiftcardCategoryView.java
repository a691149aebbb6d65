/*
 * View contract for GiftcardCategoryPresenter: adds showCategories, which receives the loaded
 * list, to the MvpView callbacks.
 */
package com.lanraren.apps.ui.activity_giftcard.adapter;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.giftcard.category.GiftcardCategoryResponse;

import java.util.List;

public interface GiftcardCategoryView extends MvpView {
    void showCategories(List<GiftcardCategoryResponse> categories);
}
