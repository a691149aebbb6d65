/*
 * Runs the crypto purchase screen's requests against TreasuryApiService and reports results to
 * BuyCryptoView on the main thread, passing errors to ErrorMapper.reportError. Purchase, price
 * calculation and list loading share one Disposable, so starting one cancels another that is still
 * running. Nominal suggestions use their own Disposable and can run alongside them. A purchase
 * submits the buy, keeps the server's message, refreshes the profile and updates the cached wallet
 * figures before showing that message.
 */
package com.lanraren.apps.ui.activity_buy_crypto;

import android.app.Dialog;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

public final class BuyCryptoPresenter extends BasePresenter<BuyCryptoView> {
    /**
     * Shared by buyCrypto, calculateBuy and loadCryptoList. Each hands the previous subscription
     * to TaskUtils.cancelIfActive before replacing it.
     */
    private Disposable mainDisposable;
    /**
     * Used only by loadNominalSuggestions, so suggestion requests never cancel the main ones.
     */
    private Disposable historyDisposable;

    /**
     * Carries the buy response's meta message from the first flatMap step to the final success
     * handler. It starts empty and is overwritten on each successful buy.
     */
    private String  message = "";

    public BuyCryptoPresenter(TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }

    /**
     * Submits the buy, then fetches the profile and copies its wallet balance and temporary wallet
     * into the profile cached in AppPreferences before showing the buy message. On any failure the
     * PIN dialog is dismissed; on success it is left for the view to handle.
     */
    public void buyCrypto(Double productAmount, Double nominal, String hashedId, String sourceType, int paymentType,Dialog dialogPin) {
        checkAttached();
        TaskUtils.cancelIfActive(mainDisposable);
        if (getView() != null) {
            getView().showLoading();
        }

        mainDisposable = dataManager.submitCryptoBuy(productAmount,nominal,hashedId,sourceType,paymentType)
                .compose(RxSchedulers.ioToMain())
                .flatMap(response -> {
                    message = response.getMeta().getMessage();
                    return dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
                })
                .doFinally(() -> {
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                })
                .subscribe(response -> {
                            Profile profile = AppPreferences.getProfile();
                            if (profile != null) {
                                // A null response, payload or balance makes requireNonNull throw,
                                // so the cached profile is not saved and the message is not shown.
                                Double walletBalance = response != null && response.getData() != null ? response.getData().getWalletBalance() : null;
                                Objects.requireNonNull(walletBalance);
                                profile.setWalletBalance(walletBalance);
                            }
                            if (profile != null) {
                                Double temporaryWallet = response.getData() != null ? response.getData().getTemporaryWallet() : null;
                                Objects.requireNonNull(temporaryWallet);
                                profile.setTemporaryWallet(temporaryWallet);
                            }
                            // Runs even when no profile is cached, in which case null is passed to
                            // setProfile.
                            AppPreferences.setProfile(profile);
                            if (getView() != null) {
                                getView().showBuyMessage(message);
                            }
                        },
                        error -> {
                            if (getView() != null) {
                                getView().dismissDialog(dialogPin);
                            }
                            ErrorMapper.reportError(getView(), error);
                        });
    }

    /**
     * Prices an amount for the crypto identified by cryptoHashedId. isrupiah goes to the service,
     * and it returns to the view unchanged along with onInputValueChange. No loading indicator is
     * shown, and because it shares mainDisposable it cancels a buy or list load that is still
     * running.
     */
    public void calculateBuy(Double value, String input_type, String type, String cryptoHashedId,boolean isrupiah, boolean onInputValueChange) {

        checkAttached();
        TaskUtils.cancelIfActive(mainDisposable);
        mainDisposable = dataManager.calculateCrypto(value, input_type, type, cryptoHashedId,isrupiah)
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {

                            if (getView() != null) {
                                getView().showCryptoCalculation(response.getData(), isrupiah, onInputValueChange);
                            }
                        },
                        error -> ErrorMapper.reportError(getView(), error));
    }

    /**
     * Loads the crypto list, shows it, then loads the buy history. Loading stays visible until the
     * history request ends, and a failed list request skips the history.
     */
    public void loadCryptoList() {
        checkAttached();
        TaskUtils.cancelIfActive(mainDisposable);
        if (getView() != null) {
            getView().showLoading();
        }

        mainDisposable = dataManager.fetchCryptoList()
                .compose(RxSchedulers.ioToMain())
                .flatMap(response -> {
                    if (getView() != null) {
                        getView().showCryptoList(response.getData());
                    }
                    return dataManager.fetchCryptoBuyHistory().compose(RxSchedulers.ioToMain());
                })
                .doFinally(() -> {
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                })
                .subscribe(response -> {
                            if (getView() != null) {
                                getView().showBuyHistory(
                                        response.getData(),
                                        response.getMeta().getMessage()
                                );
                            }
                        },
                        error -> ErrorMapper.reportError(getView(), error));
    }


    /**
     * Requests nominal suggestions of type buy for one crypto and shows them with the response's
     * meta message.
     */
    public void loadNominalSuggestions(String hashedId) {
        checkAttached();
        TaskUtils.cancelIfActive(historyDisposable);
        if (getView() != null) {
            getView().showLoading();
        }

        historyDisposable = dataManager.fetchNominalSuggestions(hashedId,"buy")
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                })
                .subscribe(response -> {
                            if (getView() != null) {
                                getView().showNominalSuggestions(response.getData(), response.getMeta().getMessage());
                            }
                        },
                        error -> ErrorMapper.reportError(getView(), error));
    }
}
