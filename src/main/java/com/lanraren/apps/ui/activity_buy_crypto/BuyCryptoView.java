/*
 * Callbacks BuyCryptoPresenter makes on the crypto purchase screen once its requests return.
 */
package com.lanraren.apps.ui.activity_buy_crypto;

import android.app.Dialog;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.calculate.NominalSuggestionResponse;
import com.lanraren.apps.data.model.crypto.CryptoBuyHistoryResponse;
import com.lanraren.apps.data.model.crypto.CryptoCalculateResponse;
import com.lanraren.apps.data.model.crypto.CryptoListResponse;

import java.util.List;

public interface BuyCryptoView extends MvpView {



    void showNominalSuggestions(List<NominalSuggestionResponse> data, String message);

    void showCryptoList(List<CryptoListResponse> data);

    /**
     * The message comes from the history response's meta block.
     */
    void showBuyHistory(List<CryptoBuyHistoryResponse> data, String message);

    void showBuyMessage(String data);

    /**
     * Both flags come back exactly as they were passed to calculateBuy.
     */
    void showCryptoCalculation(CryptoCalculateResponse data, boolean isrupiah, boolean onInputValue);

    /**
     * Called only when a purchase fails, to close the PIN dialog.
     */
    void dismissDialog(Dialog pinDialog);
}
