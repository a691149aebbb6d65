/*
 * Callbacks that SellCryptoPresenter invokes. showCalculation gets the request's isAmount and
 * isFromField flags back, and showMessage gets the sell response's meta message. dismissDialog
 * gets the dialog of a failed sell, and each list callback gets a list paired with its response's
 * meta message.
 */
package com.lanraren.apps.ui.activity_bsell_crypto;

import android.app.Dialog;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.calculate.NominalSuggestionResponse;
import com.lanraren.apps.data.model.crypto.CryptoCalculateResponse;
import com.lanraren.apps.data.model.crypto.CryptoListResponse;
import com.lanraren.apps.data.model.crypto.CryptoSellHistoryResponse;

import java.util.List;

public interface SellCryptoView extends MvpView {
    void showCalculation(CryptoCalculateResponse calculation, boolean isAmount, boolean isFromField);

    void showMessage(String message);

    void showProfileLoaded();

    void dismissDialog(Dialog dialog);

    void showCryptoList(List<CryptoListResponse> cryptoList);

    void showSellHistory(List<CryptoSellHistoryResponse> history, String message);

    void showNominalSuggestions(List<NominalSuggestionResponse> suggestions, String message);
}
