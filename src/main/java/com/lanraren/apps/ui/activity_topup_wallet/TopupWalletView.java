/*
 * Callbacks that TopupWalletPresenter makes on the top-up screen, one for each request result,
 * plus the loading and error hooks it drives alongside those of MvpView.
 */
package com.lanraren.apps.ui.activity_topup_wallet;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.bank.account.DebitAccountResponse;
import com.lanraren.apps.data.model.payment.PaymentMethodResponse;
import com.lanraren.apps.data.model.wallet.topup.TopupHistoryResponse;
import com.lanraren.apps.data.model.wallet.topup.TopupWalletCalculateResponse;
import com.lanraren.apps.data.model.wallet.topup.TopupWalletResponse;

import java.util.List;

public interface TopupWalletView extends MvpView {
  void showError();
  void showPaymentMethods(List<PaymentMethodResponse> data);
  void onWalletSubmitted(String message);
  void showTopupResult(TopupWalletResponse data);
  void showDebitAccount(DebitAccountResponse data,PaymentMethodResponse card);
  void showWalletResult(String amount);
  /**
   * Alternative indicator used only by calculate when showProgress is true, in place of
   * showLoading and hideLoading.
   */
  void setLoading(boolean show);
  void showHistory(List<TopupHistoryResponse> data,String message);
  /**
   * refresh carries calculate's showProgress flag.
   */
  void showCalculation(TopupWalletCalculateResponse data,boolean refresh);
}
