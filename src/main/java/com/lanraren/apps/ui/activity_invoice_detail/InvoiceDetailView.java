/*
 * Callbacks through which the invoice detail presenter hands a fetched transaction detail to the
 * screen, kept apart for first load and refresh.
 */
package com.lanraren.apps.ui.activity_invoice_detail;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.transaction.TransactionDetailResponse;

public interface InvoiceDetailView extends MvpView {
   void showInvoiceDetail(TransactionDetailResponse detail);

   void showRefreshedDetail(TransactionDetailResponse detail);
}
