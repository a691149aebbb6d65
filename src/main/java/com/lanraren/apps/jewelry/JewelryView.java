/*
 * Contract JewelryFragment implements so the presenter can hand it the jewelry history list.
 */
package com.lanraren.apps.jewelry;

import com.lanraren.apps.data.model.jewelry.JewelryHistoryResponse;
import com.lanraren.apps.base.MvpView;

import java.util.List;

public interface JewelryView extends MvpView {
    void showJewelryHistory(List<JewelryHistoryResponse> response);
}
