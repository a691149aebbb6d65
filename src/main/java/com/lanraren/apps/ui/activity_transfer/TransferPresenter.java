/*
 * Runs three independent network requests for the transfer screen (profile, sell calculation and
 * contact lookup), each composed with RxSchedulers.ioToMain(), and hands the results to the
 * attached TransferView. Each request keeps its own Disposable, so restarting one cancels only
 * that request's pending call. Every entry point begins with checkAttached, so a view has to be
 * attached first. The profile and contact lookups show the loader before the call and hide it in
 * doFinally. Success handlers cast the response payload to the model the view expects.
 */
package com.lanraren.apps.ui.activity_transfer;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.calculate.Calculate;
import com.lanraren.apps.data.model.calculate.CalculateSellResponse;
import com.lanraren.apps.data.model.contact.Contact;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

public final class TransferPresenter extends BasePresenter<TransferView> {

  /**
   * Handle for the latest profile request, replaced on every loadProfile call.
   */
  private Disposable profileDisposable;
  private Disposable contactDisposable;
  private Disposable calculateDisposable;

  /**
   * Stores the API service in the inherited dataManager field that every request method reads.
   */
  public TransferPresenter(TreasuryApiService dataManager) {
    this.dataManager = dataManager;
  }

  public final void loadProfile() {
    this.checkAttached();
    this.getView().showLoading();
    // Cancels a profile request still pending, so its callbacks no longer reach the view.
    TaskUtils.cancelIfActive(profileDisposable);
    TransferPresenter presenter = this;
    // doFinally runs after success or error, so the loader shown above is hidden either way. The
    // handlers are static and receive the presenter explicitly.
    profileDisposable = this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain()).doFinally(() -> onProfileFinally(presenter)).subscribe(response -> onProfileSuccess(presenter,response),e -> onProfileError(presenter,e));
  }

  private static final void onProfileSuccess(TransferPresenter presenter, ApiResponse dataResponse) {
    // Saves the profile through AppPreferences before passing it to the view. Both calls cast the
    // same payload to Profile.
    AppPreferences.setProfile((Profile) dataResponse.getData());
    presenter.getView().showProfile((Profile) dataResponse.getData());
  }

  private static final void onProfileError(TransferPresenter presenter, Throwable e) {
    ErrorMapper.reportError(presenter.getView(), e);
  }

  private static final void onProfileFinally(TransferPresenter presenter) {
    presenter.getView().hideLoading();
  }

  /**
   * Uses its own Disposable, so starting it again cancels only a pending calculation.
   * No loading indicator is shown or hidden here.
   */
  public final void calculateSell(Calculate request){
    checkAttached();
    TaskUtils.cancelIfActive(calculateDisposable);
    TransferPresenter presenter = this;
    calculateDisposable = dataManager.calculateSell(request).compose(RxSchedulers.ioToMain()).
      subscribe(response -> onCalculateSuccess(presenter,response),
        e -> onCalculateError(presenter,e));
  }

  private static final void onCalculateSuccess(TransferPresenter presenter, ApiResponse response) {
    // A null payload makes requireNonNull throw a NullPointerException here instead of reaching
    // the view.
    presenter.getView().showCalculateResult((CalculateSellResponse) Objects.requireNonNull(response.getData()));
  }

  private static final void onCalculateError(TransferPresenter presenter, Throwable e) {
    ErrorMapper.reportError(presenter.getView(), e);
  }

  public final void searchContact(String phoneNumber) {
    checkAttached();
    TaskUtils.cancelIfActive(contactDisposable);
    // Unlike loadProfile, the view is null-checked before showing the loader, and again in
    // onContactFinally.
    TransferView transferView = this.getView();
    if (transferView != null) {
      transferView.showLoading();
    }
    TransferPresenter presenter = this;
    // The phone number is sent to fetchEmergencyContact. The loader shown above is hidden in
    // onContactFinally whether the lookup succeeds or fails.
    contactDisposable = dataManager.fetchEmergencyContact(phoneNumber).compose(RxSchedulers.ioToMain())
      .doFinally(() -> onContactFinally(presenter))
      .subscribe(response-> onContactSuccess(presenter,response),throwable -> onContactError(presenter,throwable));
  }

  private static final void onContactFinally(TransferPresenter presenter) {
    TransferView transferView = presenter.getView();
    if (transferView != null)
    {
      transferView.hideLoading();
    }
  }

  private static final void onContactSuccess(TransferPresenter presenter, ApiResponse response) {
    // Casts the non-null payload to Contact before handing it to the view.
    presenter.getView().showContact((Contact) Objects.requireNonNull(response.getData()));
  }

  private static final void onContactError(TransferPresenter presenter, Throwable e) {
    ErrorMapper.reportError(presenter.getView(), e);
  }
}
