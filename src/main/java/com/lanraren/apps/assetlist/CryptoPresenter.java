/*
 * Loads crypto data for an attached CryptoView: a crypto list followed by articles for the query
 * "Crypto", price data for a search, a promotion popup, and a request keyed by an article id. Each
 * request type holds its own Disposable, which is cancelled before the new request is stored, so a
 * repeated call replaces only the earlier request of that type. Every request runs through
 * RxSchedulers.ioToMain, checks the view for null before each update, and sends failures to
 * ErrorMapper.reportError with the current view.
 */
package com.lanraren.apps.assetlist;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponsePage;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class CryptoPresenter extends BasePresenter<CryptoView> {
   /**
    * Covers the whole list-then-articles chain, so cancelling it also stops the article request.
    */
   private Disposable listSubscription;
   private Disposable searchSubscription;
   private Disposable promoSubscription;
   private Disposable priceSubscription;

   public final void loadCryptoList() {
      // Throws MvpViewNotAttachedException when no view is attached, so attachView must come
      // before any load call.
      checkAttached();
      TaskUtils.cancelIfActive(listSubscription);
      CryptoView view = getView();
      if(view != null) {
         view.showLoading();
      }

      // The list is shown as soon as it arrives, then flatMap switches to the article search; a
      // failure in either step skips the rest and reaches the error consumer.
      listSubscription = dataManager.fetchCryptoList().compose(RxSchedulers.ioToMain()).flatMap(
                      (list) -> {
                         CryptoView currentView = this.getView();
                         if(currentView != null) {
                            currentView.showCryptoList(list.getData());
                         }

                         return this.dataManager.fetchArticlesByQuery("Crypto").compose(RxSchedulers.ioToMain());
                      }
              )
              .doFinally(
                      () -> {
                         // Runs on completion, error or disposal, so the loading indicator opened
                         // above is hidden whenever a view is still attached.
                         CryptoView currentView = this.getView();
                         if(currentView != null) {
                            currentView.hideLoading();
                         }

                      }
              ).subscribe(
                      (response) -> {
                         Object it = (response).getData();
                         // Throws NullPointerException when the response holds no page.
                         Intrinsics.checkNotNull(it);
                         // Articles are shown only when the page itself has data; a page with null
                         // data leaves the view unchanged.
                         if(((ApiResponsePage) it).getData() != null) {
                            CryptoView currentView = this.getView();
                            if(currentView != null) {
                               Object articles = (response).getData();
                               Intrinsics.checkNotNull(articles);
                               currentView.showArticles((ApiResponsePage)articles);
                            }
                         }
                      }
                      ,
                      (throwable) -> {
                         ErrorMapper.reportError(this.getView(), throwable);
                      }
              );
   }

   public final void loadPriceHistory(int article_id) {
      checkAttached();
      // Keeps its own subscription, so a new call hands only the previous price-history request
      // to cancelIfActive.
      TaskUtils.cancelIfActive(priceSubscription);
      // The result is discarded; only errors reach the view.
      priceSubscription = dataManager.cancelTransaction(article_id).compose(RxSchedulers.ioToMain()).subscribe(
              (response) -> {
              },
              (throwable) -> {
                 ErrorMapper.reportError(this.getView(), throwable);
              }
      );
   }

   public final void loadPromotion(int pid) {
      checkAttached();
      TaskUtils.cancelIfActive(promoSubscription);
      promoSubscription = dataManager.fetchPromotionPopup(pid).compose(RxSchedulers.ioToMain()).subscribe(
              (response) -> {
                 CryptoView view = this.getView();
                 if(view != null) {
                    // The payload is cast to PopupPromotionResponse, so a payload of another type
                    // throws ClassCastException.
                    view.showPromotion((PopupPromotionResponse)(response).getData());
                 }
              },
              (throwable) -> {
                 ErrorMapper.reportError(this.getView(), throwable);
              }
      );
   }

   public final void searchCrypto(String hashedId, String timeRange, String query) {
      checkAttached();
      TaskUtils.cancelIfActive(searchSubscription);
      searchSubscription = dataManager.fetchCryptoPrices(hashedId, timeRange, query).compose(RxSchedulers.ioToMain())
              .subscribe(
                      (response) -> {
                         CryptoView view = this.getView();
                         if(view != null) {
                            view.showPrices(response.getData());
                         }
                      },
                      (throwable) -> {
                         ErrorMapper.reportError(this.getView(), throwable);
                      }
              );
   }

   /**
    * Stores the service in the public dataManager field inherited from BasePresenter, which every
    * load method uses.
    */
   public CryptoPresenter(TreasuryApiService dataManager) {
      this.dataManager = dataManager;
   }
}
