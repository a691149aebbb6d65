/*
 * Loads and saves the user's emergency contact. Both methods share one disposable, show loading
 * first, and hide it in doFinally once the request ends or is disposed. Loaded data goes to
 * showContact, the save response's meta message goes to showMessage, and errors of either kind go
 * to ErrorMapper.reportError.
 */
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

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class EmergencyContactPresenter extends BasePresenter<EmergencyContactView> {

    /**
     * Holds the latest load or save, so starting a save while a load is in flight replaces that
     * load's subscription.
     */
    private Disposable disposable;

    public EmergencyContactPresenter(final TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }

    /**
     * Called from doFinally, so it also runs after an error or a disposal. checkNotNull throws if
     * the view is gone by then.
     */
    private static final void onFetchComplete(EmergencyContactPresenter presenter) {
        EmergencyContactView view = (EmergencyContactView)presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
    }

    /**
     * The response data must be non-null. An empty body fails at checkNotNull, and the subscriber
     * then reports that failure instead of showing a contact.
     */
    private static final void onContactLoaded(EmergencyContactPresenter presenter, ApiResponse dataResponse) {
        EmergencyContactView view = (EmergencyContactView)presenter.getView();
        Intrinsics.checkNotNull(view);
        Object data = dataResponse.getData();
        Intrinsics.checkNotNull(data);
        view.showContact((EmergencyContactResponse)data);
    }

    private static final void onFetchError(EmergencyContactPresenter presenter, Throwable it) {
        ErrorMapper.reportError((MvpView)presenter.getView(), it);
    }

    private static final void onSaveComplete(EmergencyContactPresenter presenter) {
        EmergencyContactView view = (EmergencyContactView)presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
    }

    /**
     * Shows only the server's meta message; the saved data is not read back.
     */
    private static final void onSaveMessage(EmergencyContactPresenter presenter, ApiResponse dataResponse) {
        EmergencyContactView view = (EmergencyContactView)presenter.getView();
        Intrinsics.checkNotNull(view);
        view.showMessage(dataResponse.getMeta().getMessage());
    }

    private static final void onSaveError(EmergencyContactPresenter presenter, Throwable it) {
        ErrorMapper.reportError((MvpView)presenter.getView(), it);
    }

    /**
     * Unlike the edit-profile presenter, this shows loading before the previous subscription is
     * handed to TaskUtils.cancelIfActive.
     */
    public final void loadEmergencyContact() {
        checkAttached();
        EmergencyContactView view = (EmergencyContactView)this.getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();
        TaskUtils.cancelIfActive(this.disposable);
        EmergencyContactPresenter presenter = this;
        this.disposable = (this.dataManager.fetchEmergencyContactInfo().compose(RxSchedulers.ioToMain()).doFinally(() -> onFetchComplete(presenter)).subscribe(response -> onContactLoaded(presenter, response), error -> onFetchError(presenter, error)));
    }

    /**
     * Same flow as loadEmergencyContact, except that it posts the given contact instead of
     * fetching one.
     */
    public final void saveEmergencyContact(PostEmergencyContact postEmergencyContact) {
        checkAttached();
        EmergencyContactView view = (EmergencyContactView)this.getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();
        TaskUtils.cancelIfActive(this.disposable);
        EmergencyContactPresenter presenter = this;
        this.disposable = (this.dataManager.submitEmergencyContact(postEmergencyContact).compose(RxSchedulers.ioToMain()).doFinally(() -> onSaveComplete(presenter)).subscribe(response -> onSaveMessage(presenter, response), error -> onSaveError(presenter, error)));
    }
}
