/*
 * Drives the sell-gold screen. Each public method checks that the view is attached, starts one
 * request on TreasuryApiService, moves the result to the main thread through RxSchedulers.ioToMain
 * and passes it to SellGoldView, sending failures to ErrorMapper.reportError. All requests share
 * one Disposable, so starting any of them first hands the running one to TaskUtils.cancelIfActive.
 * A sale runs as submitSell, which verifies the PIN and returns control to the view through
 * proceedWithSell, followed later by submitTransaction. loadInitialData chains three requests in a
 * fixed order, and loadBanks caches accounts in AppPreferences instead of passing them to the
 * view.
 */
package com.lanraren.apps.ui.activity_bsell_gold;

import android.app.Dialog;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.PostTrancastion;
import com.lanraren.apps.data.model.bank.BankAccountDetailResponse;
import com.lanraren.apps.data.model.calculate.Calculate;
import com.lanraren.apps.data.model.calculate.CalculateSellResponse;
import com.lanraren.apps.data.model.gold_history.sell.DataItem;
import com.lanraren.apps.data.model.gold_history.sell.SellGoldResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public final class SellGoldPresenter extends BasePresenter<SellGoldView>{

    /**
     * Holds the latest subscription for every method. Because it is shared, a new call such as
     * calculateSell replaces and cancels a sell, bank or history request that is still in flight.
     */
    private Disposable disposable;


    /**
     * Keeps the service in the dataManager field, which every request method calls.
     */
    public SellGoldPresenter(TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }

    /**
     * Asks the server to price a sale and shows the result. The three flags are not used here and
     * reach showCalculation unchanged, for the view to interpret.
     */
    public void calculateSell(Calculate postCalculate, final boolean otransaction,final boolean oGrams, final boolean otValue){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.calculateSell(postCalculate)
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                            assert getView() != null;
                            // The payload is cast to CalculateSellResponse. A null payload makes
                            // requireNonNull throw inside the success consumer instead of reaching
                            // showCalculation.
                            CalculateSellResponse data = (CalculateSellResponse) response.getData();
                            Objects.requireNonNull(data);
                            getView().showCalculation(data,otransaction,oGrams,otValue);
                        },
                        error -> ErrorMapper.reportError(getView(),error));

    }

    /**
     * Verifies the PIN for deviceModel before any sale. On success the view continues through
     * proceedWithSell, which takes from before pin. On failure the PIN dialog is dismissed first
     * and the error is reported after.
     */
    public void submitSell(String pin, String from, String deviceModel, Dialog dialogPin){
        checkAttached();
        assert getView() != null;
        getView().showLoading();

        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.checkPin(pin,deviceModel)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    assert getView() != null;
                    getView().hideLoading();
                })
                .subscribe(response -> {
                    assert getView() != null;
                    getView().proceedWithSell(from,pin,dialogPin);
                }, error->{
                    assert getView() != null;
                    getView().dismissDialog(dialogPin);
                    ErrorMapper.reportError(getView(),error);
                });

    }

    /**
     * Posts the transaction for transactionId and shows the resulting SellGoldResponse. A null
     * response becomes a null argument to showSellResult.
     */
    public void submitTransaction(String transactionId, PostTrancastion postTrancastion) {
        checkAttached();
        assert getView() != null;
        getView().showLoading();

        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.sellGoldTransaction(transactionId, postTrancastion)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    assert getView() != null;
                    getView().hideLoading();
                })
                .subscribe(response -> {
                            assert getView() != null;
                            getView().showSellResult(response != null ? (SellGoldResponse) response.getData() : null);
                        },
                        error -> ErrorMapper.reportError(getView(),error));
    }

    /**
     * Fetches the user's bank accounts and stores them with AppPreferences.setBankAccounts before
     * calling showBankList. That callback takes no data, so the view must read the list from
     * preferences after this call.
     */
    public void loadBanks() {
        checkAttached();
        assert getView() != null;
        getView().showLoading();

        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.fetchBankAccounts("")
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    assert getView() != null;
                    getView().hideLoading();
                })
                .subscribe(response -> {
                            AppPreferences.setBankAccounts(response.getData());
                            assert getView() != null;
                            getView().showBankList();
                        },
                        error -> ErrorMapper.reportError(getView(),error));
    }

    /**
     * Loads one account's detail and writes the requested hashedId onto it, so the view receives
     * the id together with the detail. A null detail skips that step and is still passed to
     * showBankDetail along with the bank list dialog.
     */
    public void loadBankDetail(String hashedId, Dialog olDialogBankList) {
        checkAttached();
        assert getView() != null;
        getView().showLoading();

        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.fetchBankAccountDetail(hashedId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    assert getView() != null;
                    getView().hideLoading();
                })
                .subscribe(response -> {
                            BankAccountDetailResponse data = response.getData();
                            if (data != null) {
                                data.setHashedId(hashedId);
                            }
                            assert getView() != null;
                            getView().showBankDetail(response.getData(),olDialogBankList);
                        },
                        error -> ErrorMapper.reportError(getView(),error));
    }

    /**
     * Loads sell history, then gold rate, then gold balance, one after another through flatMap, so
     * a failing step skips the later ones and goes straight to the error handler. Each step
     * updates the view only while it is attached. Loading is hidden in the final success and error
     * handlers rather than in doFinally. The method returns Kotlin's Unit singleton.
     */
    public Unit loadInitialData(){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        if (getView() != null) {
            getView().showLoading();
        }

        disposable = dataManager.fetchSellHistory()
                .compose(RxSchedulers.ioToMain())
                .flatMap(sellResponse -> {
                    if (getView() != null) {
                        // Unwraps the nested history list while a view is attached. If either
                        // level is null, requireNonNull throws, and the chain ends in the error
                        // handler before the gold rate is fetched.
                        List<DataItem> sellHistory = sellResponse.getData() == null ? null : sellResponse.getData().getData();
                        Objects.requireNonNull(sellHistory);
                        getView().showSellHistory(sellHistory);
                    }
                    return dataManager.fetchGoldRate().compose(RxSchedulers.ioToMain());
                })
                .flatMap(goldResponse -> {
                    if (getView() != null) {
                        getView().showGoldRate(goldResponse.getData());
                    }
                    return dataManager.fetchUserGoldBalance().compose(RxSchedulers.ioToMain());
                })
                .subscribe(balanceResponse -> {
                            if (getView() != null) {
                                getView().showGoldBalance(balanceResponse.getData() != null ? balanceResponse.getData() : null);
                            }
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                        },
                        error -> {
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                            ErrorMapper.reportError(getView(),error);
                        });

        return Unit.INSTANCE;
    }

}
