/*
 * Loads one transaction's detail for the invoice screen. Each method first requires an attached
 * view and shows loading, then cancels any request still held in the shared disposable. It then
 * fetches the detail by id on the io-to-main schedulers and hides loading when the stream ends.
 * The two methods differ only in which view callback gets the data, so a first load and a refresh
 * can render differently.
 */
package com.lanraren.apps.ui.activity_invoice_detail;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.transaction.TransactionDetailResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class InvoiceDetailPresenter extends BasePresenter<InvoiceDetailView> {
   /**
    * Holds the one in-flight detail request, so a new load or refresh cancels the older one and
    * only the latest response reaches the view.
    */
   private Disposable disposable;

   public InvoiceDetailPresenter(TreasuryApiService dataManager) {
      Intrinsics.checkNotNullParameter(dataManager, "dataManager");
      this.dataManager = dataManager;
   }

   public final void loadInvoiceDetail(String transId) {
      Intrinsics.checkNotNullParameter(transId, "transId");
      this.checkAttached();
      MvpView view = this.getView();
      Intrinsics.checkNotNull(view);
      ((InvoiceDetailView)view).showLoading();
      TaskUtils.cancelIfActive(this.disposable);
      // doFinally runs after success, error or disposal, so loading is hidden on each path, but it
      // dereferences the view, which must still be attached then.
      this.disposable = (Disposable)this.dataManager.fetchTransactionDetail(transId).compose(RxSchedulers.ioToMain()).doFinally(() -> {
         MvpView current = this.getView();
         Intrinsics.checkNotNull(current);
         ((InvoiceDetailView)current).hideLoading();
      }).subscribe((res) -> {
         InvoiceDetailView detailView = this.getView();
         Intrinsics.checkNotNull(detailView);
         // A null response becomes a null detail rather than an exception, so showInvoiceDetail
         // must accept null.
         detailView.showInvoiceDetail(res == null ? null : (TransactionDetailResponse)res.getData());
      }, (error) -> {
         ErrorMapper.reportError(this.getView(), error);
      });
   }

   public final void refreshInvoiceDetail(String transId) {
      Intrinsics.checkNotNullParameter(transId, "transId");
      this.checkAttached();
      MvpView view = this.getView();
      Intrinsics.checkNotNull(view);
      ((InvoiceDetailView)view).showLoading();
      TaskUtils.cancelIfActive(this.disposable);
      this.disposable = (Disposable)this.dataManager.fetchTransactionDetail(transId).compose(RxSchedulers.ioToMain()).doFinally(() -> {
         MvpView current = this.getView();
         Intrinsics.checkNotNull(current);
         ((InvoiceDetailView)current).hideLoading();
      }).subscribe((it) -> {
         InvoiceDetailView detailView = this.getView();
         Intrinsics.checkNotNull(detailView);
         detailView.showRefreshedDetail(it == null ? null : (TransactionDetailResponse)it.getData());
      }, (error) -> {
         ErrorMapper.reportError(this.getView(), error);
      });
   }
}
