/*
 * Loads data for the gift-card summary screen through TreasuryApiService and pushes the results to
 * the attached GiftcardSummaryView. Both public loaders share one disposable field, and each
 * cancels whatever request is still running before it starts its own, so a category load and a
 * contact load never overlap. The category load chains two requests: it shows the category detail,
 * then fetches nominal suggestions. In both loaders loading is hidden in doFinally, whether the
 * work succeeds, fails or is disposed.
 */
package com.lanraren.apps.ui.activity_giftcard_summary;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.contact.Contact;
import com.lanraren.apps.data.model.giftcard.category.GiftcardCategoryDetailResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GiftcardSummaryPresenter extends BasePresenter<GiftcardSummaryView> {
  /**
   * Holds the single in-flight subscription. Each loader cancels it and then replaces it.
   */
  private Disposable disposable;

  public GiftcardSummaryPresenter(TreasuryApiService dataManager) {
    super();
    Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    this.dataManager = dataManager;
  }

  /**
   * flatMap step of the category chain. It shows the detail and then returns the suggestions
   * request, so that request's response reaches onNominalsLoaded. It needs an attached view and
   * non-null data; if checkNotNull throws, the error goes to onNominalsError.
   */
  private static final ObservableSource onCategoryDetailLoaded(GiftcardSummaryPresenter presenter, ApiResponse it) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(it, "it");
    GiftcardSummaryView view = presenter.getView();
    GiftcardCategoryDetailResponse data = (GiftcardCategoryDetailResponse)it.getData();
    Intrinsics.checkNotNull(data);
    view.showCategoryDetail(data);
    return presenter.dataManager.fetchNominalSuggestionsByAmount(8).compose(RxSchedulers.ioToMain());
  }

  /**
   * doFinally also runs when the chain is disposed, so the null check covers a view that has been
   * detached by then.
   */
  private static final void onCategoryDetailFinished(GiftcardSummaryPresenter presenter) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    GiftcardSummaryView view = presenter.getView();
    if(view != null) {
      view.hideLoading();
    }

  }

  /**
   * Receives the suggestions response, which is the last result of the category chain. Its data
   * must be non-null.
   */
  private static final void onNominalsLoaded(GiftcardSummaryPresenter presenter, ApiResponse it) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    GiftcardSummaryView view = presenter.getView();
    List data = (List)it.getData();
    Intrinsics.checkNotNull(data);
    view.showNominalSuggestions(data);
  }

  /**
   * The category chain has one subscriber, so an error from either request, or from showing the
   * detail, lands here.
   */
  private static final void onNominalsError(GiftcardSummaryPresenter presenter, Throwable e) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    ErrorMapper.reportError(presenter.getView(), e);
  }

  private static final void onContactFinished(GiftcardSummaryPresenter presenter) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    GiftcardSummaryView view = presenter.getView();
    if(view != null) {
      view.hideLoading();
    }

  }

  private static final void onContactLoaded(GiftcardSummaryPresenter presenter, ApiResponse it) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    GiftcardSummaryView view = presenter.getView();
    Contact data = (Contact)it.getData();
    Intrinsics.checkNotNull(data);
    view.showContact(data);
  }

  private static final void onContactError(GiftcardSummaryPresenter presenter, Throwable e) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    ErrorMapper.reportError(presenter.getView(), e);
  }

  public final void loadCategoryDetail(String hashedId) {
    Intrinsics.checkNotNullParameter(hashedId, "hashedId");
    checkAttached();
    // Cancels the request from either loader, because both store into the same field.
    TaskUtils.cancelIfActive(this.disposable);
    GiftcardSummaryView view = this.getView();
    if(view != null) {
      view.showLoading();
    }

    disposable = this.dataManager.fetchGiftcardCategoryDetail(hashedId).compose(RxSchedulers.ioToMain()).flatMap(it -> GiftcardSummaryPresenter.onCategoryDetailLoaded(this, (ApiResponse)it)).doFinally(() -> GiftcardSummaryPresenter.onCategoryDetailFinished(this)).subscribe(it -> GiftcardSummaryPresenter.onNominalsLoaded(this, (ApiResponse)it), e -> GiftcardSummaryPresenter.onNominalsError(this, (Throwable)e));
  }

  /**
   * Same pattern as loadCategoryDetail but with a single request. The contact is shown or the
   * error is reported, and loading is hidden either way.
   */
  public final void loadContactByPhone(String phoneNumber) {
    Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
    this.checkAttached();
    TaskUtils.cancelIfActive(this.disposable);
    GiftcardSummaryView view = this.getView();
    if(view != null) {
      view.showLoading();
    }

    disposable = this.dataManager.fetchEmergencyContact(phoneNumber).compose(RxSchedulers.ioToMain()).doFinally(() -> GiftcardSummaryPresenter.onContactFinished(this)).subscribe(it -> GiftcardSummaryPresenter.onContactLoaded(this, (ApiResponse)it), e -> GiftcardSummaryPresenter.onContactError(this, (Throwable)e));
  }
}
