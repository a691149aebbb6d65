package com.lanraren.apps.ui.activity_emergency_contact;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.EmergencyContactResponse;
import com.lanraren.apps.data.model.PostEmergencyContact;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import h.c.r.b_2;

import l.i0.d.l_2;

/**
 * Presenter for the emergency contact screen. Load and save share one disposable, so either call
 * cancels an unfinished request from the other.
 */
public final class EmergencyContactPresenter extends BasePresenter<EmergencyContactView> {

    private b_2 disposable;

    public EmergencyContactPresenter(final TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }

    /**
     * Hides the loading shown by loadEmergencyContact.
     */
    private static final void onFetchComplete(EmergencyContactPresenter presenter) {
        EmergencyContactView view = (EmergencyContactView)presenter.getView();
        l_2.f(view);
        view.hideLoading();
    }

    /**
     * Response data must be present before it is cast and shown.
     */
    private static final void onContactLoaded(EmergencyContactPresenter presenter, ApiResponse dataResponse) {
        EmergencyContactView view = (EmergencyContactView)presenter.getView();
        l_2.f(view);
        Object data = dataResponse.getData();
        l_2.f(data);
        view.showContact((EmergencyContactResponse)data);
    }

    private static final void onFetchError(EmergencyContactPresenter presenter, Throwable it) {
        ErrorMapper.reportError((MvpView)presenter.getView(), it);
    }

    /**
     * Hides the loading shown by saveEmergencyContact.
     */
    private static final void onSaveComplete(EmergencyContactPresenter presenter) {
        EmergencyContactView view = (EmergencyContactView)presenter.getView();
        l_2.f(view);
        view.hideLoading();
    }

    /**
     * Shows the server's meta message; the saved contact is not returned to the view.
     */
    private static final void onSaveMessage(EmergencyContactPresenter presenter, ApiResponse dataResponse) {
        EmergencyContactView view = (EmergencyContactView)presenter.getView();
        l_2.f(view);
        view.showMessage(dataResponse.getMeta().getMessage());
    }

    private static final void onSaveError(EmergencyContactPresenter presenter, Throwable it) {
        ErrorMapper.reportError((MvpView)presenter.getView(), it);
    }

    /**
     * Loading is shown before the previous request is cancelled, and onFetchComplete hides it.
     */
    public final void loadEmergencyContact() {
        checkAttached();
        EmergencyContactView view = (EmergencyContactView)this.getView();
        l_2.f(view);
        view.showLoading();
        TaskUtils.cancelIfActive(this.disposable);
        EmergencyContactPresenter presenter = this;
        this.disposable = (this.dataManager.fetchEmergencyContactInfo().i(RxSchedulers.ioToMain()).s(() -> onFetchComplete(presenter)).R(response -> onContactLoaded(presenter, response), error -> onFetchError(presenter, error)));
    }

    /**
     * Loading is shown before the previous request is cancelled, and onSaveComplete hides it.
     */
    public final void saveEmergencyContact(PostEmergencyContact postEmergencyContact) {
        checkAttached();
        EmergencyContactView view = (EmergencyContactView)this.getView();
        l_2.f(view);
        view.showLoading();
        TaskUtils.cancelIfActive(this.disposable);
        EmergencyContactPresenter presenter = this;
        this.disposable = (this.dataManager.submitEmergencyContact(postEmergencyContact).i(RxSchedulers.ioToMain()).s(() -> onSaveComplete(presenter)).R(response -> onSaveMessage(presenter, response), error -> onSaveError(presenter, error)));
    }
}
