/*
 * Loads the Jamimas status list and history pages for the list screen, sharing one disposable so
 * each new request cancels the one before. loadStatusList chains two requests: it shows the status
 * list first, then fetches and shows the history for the given status with its meta message.
 * loadHistory fetches a single page for a status. No loading indicator is toggled here.
 */
package com.lanraren.apps.ui.activity_jamimas_list;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class JamimasListPresenter extends BasePresenter<JamimasListView> {
   private Disposable disposable;

   public JamimasListPresenter(TreasuryApiService dataManager) {
      Intrinsics.checkNotNullParameter(dataManager, "dataManager");
      this.dataManager = dataManager;
   }

   public final void loadStatusList(String status) {
      Intrinsics.checkNotNullParameter(status, "status");
      this.checkAttached();
      TaskUtils.cancelIfActive(this.disposable);
      // The status list reaches the view inside flatMap, before the history request starts, so if
      // the history fetch fails the list stays shown while the error goes to ErrorMapper.
      this.disposable = (Disposable)this.dataManager.fetchJamimasStatusList().compose(RxSchedulers.ioToMain()).flatMap((it) -> {
         Intrinsics.checkNotNullParameter(status, "$status");
         Intrinsics.checkNotNullParameter(it, "it");
         JamimasListView listView = this.getView();
         List data = it.getData();
         Intrinsics.checkNotNullExpressionValue(data, "it.data");
         listView.showStatusList(data);
         return this.dataManager.fetchJamimasHistory(status).compose(RxSchedulers.ioToMain());
      }).subscribe((it) -> {
         JamimasListView listView = this.getView();
         Intrinsics.checkNotNullExpressionValue(it, "it");
         String message = it.getMeta().getMessage();
         Intrinsics.checkNotNullExpressionValue(message, "it.meta.message");
         listView.showHistory(it, message);
      }, (error) -> {
         ErrorMapper.reportError(this.getView(), error);
      });
   }

   public final void loadHistory(String status, int page) {
      Intrinsics.checkNotNullParameter(status, "status");
      this.checkAttached();
      TaskUtils.cancelIfActive(this.disposable);
      // Cancelling first means a quick page change drops the earlier response, including a
      // loadStatusList chain still running.
      this.disposable = (Disposable)this.dataManager.fetchJamimasHistoryPage(status, page).compose(RxSchedulers.ioToMain()).subscribe((it) -> {
         JamimasListView listView = this.getView();
         Intrinsics.checkNotNullExpressionValue(it, "it");
         String message = it.getMeta().getMessage();
         Intrinsics.checkNotNullExpressionValue(message, "it.meta.message");
         listView.showHistory(it, message);
      }, (error) -> {
         ErrorMapper.reportError(this.getView(), error);
      });
   }
}
