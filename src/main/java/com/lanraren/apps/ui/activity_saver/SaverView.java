/*
 * Callbacks through which SaverPresenter delivers loading state, results and errors to the saver
 * screen. Each row action's success method gets the server message plus the row data, position,
 * child index and adapter from the presenter call, so the screen can update that row itself.
 */
package com.lanraren.apps.ui.activity_saver;

import android.app.Dialog;

import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.saver.SaverGreetingsResponse;
import com.lanraren.apps.data.model.saver.SaverListResponse;
import com.lanraren.apps.base.MvpView;

import java.util.List;

public interface SaverView extends MvpView {

    void showCalculateBuyResult(CalculateBuyResponse response);

    /**
     * data, position, childIndex and adapter are echoed back from the call that started the
     * request.
     */
    void showFetchSuccess(String message, SaverListResponse data, int position, Integer childIndex, ChildItemAdapter adapter);

    void showUpdateSuccess(String message, SaverListResponse data, int position, Integer childIndex, ChildItemAdapter adapter);

    void showSaveSuccess(String message, SaverListResponse data, int position, Integer childIndex, ChildItemAdapter adapter);

    /**
     * certificateUrl is null when the withdraw response has no data.
     */
    void showWithdrawSuccess(String message, SaverListResponse data, int position, Integer childIndex, ChildItemAdapter adapter, String certificateUrl);

    /**
     * Called only when a withdrawal fails, before the error is reported.
     */
    void dismissDialog(Dialog dialog);

    void showGreetings(SaverGreetingsResponse data);

    /**
     * Receives a list already checked to be non-null.
     */
    void showSaverList(List<SaverListResponse> data);
}
