/*
 * Contract the presenter uses to hand the fetched jewelry list to the screen, in addition to
 * MvpView.
 */
package com.lanraren.apps.ui.activity_list_my_jewelry;

import com.lanraren.apps.data.model.MyJewelry;
import com.lanraren.apps.base.MvpView;

import java.util.List;

public interface ListMyJewelryView extends MvpView {
    void showJewelries(List<? extends MyJewelry> data);
}
