/*
 * View contract that adds one callback to MvpView for rendering the loaded top-up detail.
 */
package com.lanraren.apps.ui.activity_detail_history_topup;

import com.lanraren.apps.data.model.wallet.topup.TopupHistoryResponse;
import com.lanraren.apps.base.MvpView;

public interface TopupHistoryDetailView extends MvpView {
  void showTopupHistory(TopupHistoryResponse data);
}
