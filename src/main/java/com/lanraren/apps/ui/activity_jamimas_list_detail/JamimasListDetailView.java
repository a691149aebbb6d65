/*
 * Declares the callbacks JamimasListDetailPresenter invokes on its screen: dismissDialog and
 * onPinVerified end a failed or passed pin check, and the other three each show the data of one
 * response type.
 */
package com.lanraren.apps.ui.activity_jamimas_list_detail;

import android.app.Dialog;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.jamimas.JamimasCalculatePaySingleResponse;
import com.lanraren.apps.data.model.jamimas.JamimasHistoryDetailResponse;
import com.lanraren.apps.data.model.jamimas.JamimasPayResponse;

public interface JamimasListDetailView extends MvpView {
  void dismissDialog(Dialog dialog);

  void onPinVerified(String str, Dialog dialog);

  void showCalculation(JamimasCalculatePaySingleResponse jamimasCalculatePaySingleResponse);

  void showHistoryDetail(JamimasHistoryDetailResponse jamimasHistoryDetailResponse);

  void showPaymentResult(JamimasPayResponse jamimasPayResponse);
}
