/*
 * Loads the Jamimas home page for its view, either directly or after cancelling a transaction by
 * id. Both methods require an attached view, cancel the request held in the shared disposable and
 * show loading. They then pass the response data and the meta message to showHomePage and send
 * failures to ErrorMapper.
 */
package com.lanraren.apps.ui.activity_jamimas;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.jamimas.JamimasHomePageResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class JamimasHomePresenter extends BasePresenter<JamimasHomeView> {
   private Disposable disposable;

   public JamimasHomePresenter(TreasuryApiService dataManager) {
      Intrinsics.checkNotNullParameter(dataManager, "dataManager");
      this.dataManager = dataManager;
   }

   public final void loadJamimasHome() {
      this.checkAttached();
      TaskUtils.cancelIfActive(this.disposable);
      ((JamimasHomeView)this.getView()).showLoading();
      // Here doFinally comes before compose, while the other method places it after, and that
      // placement can affect which thread calls hideLoading.
      this.disposable = (Disposable)this.dataManager.fetchJamimasHomePage().doFinally(() -> {
         this.getView().hideLoading();
      }).compose(RxSchedulers.ioToMain()).subscribe((it) -> {
         JamimasHomeView homeView = this.getView();
         Object data = it.getData();
         // A response with null data throws here, and RxJava routes that throw to the error
         // handler below.
         Intrinsics.checkNotNull(data);
         homeView.showHomePage((JamimasHomePageResponse)data, it.getMeta().getMessage());
      }, (error) -> {
         ErrorMapper.reportError(this.getView(), error);
      });
   }

   // Cancels the given transaction, then reloads the home page
   public final void loadJamimasHomeById(int id) {
      this.checkAttached();
      TaskUtils.cancelIfActive(this.disposable);
      MvpView view = this.getView();
      Intrinsics.checkNotNull(view);
      ((JamimasHomeView)view).showLoading();
      // The home page is fetched only after cancelTransaction emits; if cancelling fails, the
      // reload is skipped and the error goes to ErrorMapper.
      this.disposable = (Disposable)this.dataManager.cancelTransaction(id).compose(RxSchedulers.ioToMain()).flatMap((it) -> {
         Intrinsics.checkNotNullParameter(it, "it");
         return this.dataManager.fetchJamimasHomePage().compose(RxSchedulers.ioToMain());
      }).doFinally(() -> {
         MvpView current = this.getView();
         Intrinsics.checkNotNull(current);
         ((JamimasHomeView)current).hideLoading();
      }).subscribe((it) -> {
         JamimasHomeView homeView = this.getView();
         Object data = it.getData();
         Intrinsics.checkNotNull(data);
         homeView.showHomePage((JamimasHomePageResponse)data, it.getMeta().getMessage());
      }, (error) -> {
         ErrorMapper.reportError(this.getView(), error);
      });
   }
}
