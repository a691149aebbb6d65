package com.lanraren.apps.ui.activity_tnc_crypto;

import android.app.Dialog;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.crypto.CryptoGreetingResponse;

/**
 * View contract for TnC crypto screen.
 */
public interface TnCCryptoView extends MvpView {

    /**
     * Render greeting payload returned by the API.
     *
     * @param payload greeting data from server
     */
    void showGreeting(CryptoGreetingResponse payload);

    void dismissDialog(Dialog loadingDialog);

    void showResultMessage(String message);
}
