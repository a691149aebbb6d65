/*
 * Receives the non-null dinar history data once the presenter's request succeeds.
 */
package com.lanraren.apps.ui.activity_detail_cetak_dinar;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.dinar.history.HistoryDinarResponse;

public interface DetailCetakDinarView extends MvpView {

    void showDinarHistory(HistoryDinarResponse data);
}
