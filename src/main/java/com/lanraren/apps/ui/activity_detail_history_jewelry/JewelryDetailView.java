/*
 * Callbacks a presenter uses to hand results to the jewelry detail screen: the history record, and
 * the invoice with its PDF address.
 */
package com.lanraren.apps.ui.activity_detail_history_jewelry;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.jewelry.JewelryHistoryResponse;
import com.lanraren.apps.data.model.jewelry.JewelryInvoiceResponse;

/**
 * Jewelry Detail View Interface
 */
public interface JewelryDetailView extends MvpView {
    void showHistory(JewelryHistoryResponse historyResponse);
    void showInvoice(JewelryInvoiceResponse invoiceResponse, String pdfUrl);
}
