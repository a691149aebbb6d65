/*
 * Shows one paged transaction-history list, chosen by the "data" string extra of the launching
 * intent (for example "topup", "sell" or "historyAll"). setupToolbar runs from onCreate after
 * injection and builds the pieces for that mode: a list holding a single null placeholder, a
 * vertical RecyclerView adapter over it, a load-more listener and an item-click listener. It then
 * asks HistoryPresenter for the first page after a 1000 ms delay. The presenter answers through
 * the matching HistoryView show method, which stores the response, drops the trailing null,
 * appends the new rows and shows an empty-state layout if the list is still empty. Each mode's
 * list, adapter and response field are created and used only by that mode, and the error paths
 * open GeneralPresenter dialogs.
 */
package com.lanraren.apps.ui.activity_history;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.allHistory.DataItem;
import com.lanraren.apps.data.model.allHistory.ResponseAllHistory;
import com.lanraren.apps.data.model.crypto.CryptoBuyHistoryResponse;
import com.lanraren.apps.data.model.crypto.CryptoSellHistoryResponse;
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse;
import com.lanraren.apps.data.model.gold_history.buy.DirectPurchaseHistoryResponse;
import com.lanraren.apps.data.model.gold_history.sell.SellHistoryResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingHistoryResponse;
import com.lanraren.apps.data.model.jewelry.JewelryHistoryResponse;
import com.lanraren.apps.data.model.voucher.VoucherHistoryResponse;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerBuyHistoryResponse;
import com.lanraren.apps.data.model.wallet.topup.TopupHistoryResponse;
import com.lanraren.apps.data.model.wallet.withdraw.WithdrawHistoryResponse;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_buy_crypto.BuyCryptoHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_buy_voucher_reseller.DetailHistoryBuyVoucherResellerActivity;
import com.lanraren.apps.ui.activity_detail_history_giftcard_sender.DetailGiftcardSenderHistoryActivity;
import com.lanraren.apps.ui.activity_detail_history_jewelry.DetailHistoryJewelryActivity;
import com.lanraren.apps.ui.activity_detail_history_sell_crypto.SellCryptoHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_topup.TopupHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_voucher.VoucherHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_withdraw.WithdrawHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_transaksi.DetailTransactionActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_sell_history_detail.BuySellHistoryDetailActivity;
import com.lanraren.apps.ui.activity_staking_gold_start.StakingGoldStartActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Implements HistoryView so the presenter can push pages and messages back through the show
 * methods below. trackEvent, scheduleExpiredPrompt and the component lookup are inherited, not
 * declared here.
 */
public final class HistoryActivity extends DialogActivity implements HistoryView {

  /**
   * Filled by getActivityComponent().inject(this) in onCreate. Until then getHistoryPresenter
   * throws, so no code may reach the presenter before that call.
   */
  @Inject public HistoryPresenter historyPresenter;
  /**
   * Used here for the error dialogs, loadIcons and the analytics events sent from item clicks.
   * Like the other injected field, it is unusable before injection.
   */
  @Inject public GeneralPresenter mGeneralPresenter;

  /**
   * A null field makes this throw UninitializedPropertyAccessException naming the field, instead
   * of returning null. Every get accessor for an adapter, presenter or response field in this
   * class follows that rule. The accessors for the item lists just return the field, which may be
   * null.
   */
  public final HistoryPresenter getHistoryPresenter() {
    HistoryPresenter presenter = this.historyPresenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("historyPresenter");
    }

    return presenter;
  }

  public final GeneralPresenter getGeneralPresenter() {
    GeneralPresenter presenter = this.mGeneralPresenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
    }

    return presenter;
  }

  /**
   * Adapter for the "historyAll" mode only. It stays null in every other mode, so getAdapter would
   * throw there.
   */
  public TransactionHistoryAdapter<DataItem> adapter;



  /**
   * Latest all-history response. showAllHistory replaces it with each page, and the all-history
   * loadNextPage reads its current page to ask for the next one.
   */
  public ResponseAllHistory allHistoryData;

  public final ResponseAllHistory getAllHistoryData() {
    ResponseAllHistory allHistoryData = this.allHistoryData;
    if(allHistoryData == null) {
      Intrinsics.throwUninitializedPropertyAccessException("allHistoryData");
    }

    return allHistoryData;
  }

  /**
   * checkNotNullParameter rejects null, so once a setter has stored a value these fields can no
   * longer return to null through the setters.
   */
  public final void setAllHistoryData(ResponseAllHistory data) {
    Intrinsics.checkNotNullParameter(data, "<set-?>");
    this.allHistoryData = data;
  }

// withdrawhistory
  public WithdrawHistoryAdapter<WithdrawHistoryResponse> withdrawHistoryAdapter;

  /**
   * Last withdraw page received. Its pagination current_page and total_pages decide whether the
   * "withdraw" load-more listener asks for another page.
   */
  public ResponseDataPaginate<WithdrawHistoryResponse> withdrawHistoryData;

  /**
   * Throws until setupToolbar has built the withdraw adapter, so only the "withdraw" mode may call
   * this.
   */
  public final WithdrawHistoryAdapter<WithdrawHistoryResponse> getWithdrawHistoryAdapter() {
    WithdrawHistoryAdapter<WithdrawHistoryResponse> historyAdapter = this.withdrawHistoryAdapter;
    if (historyAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("withdrawHistoryAdapter");
    }

    return historyAdapter;
  }

  public final void setWithdrawHistoryAdapter(WithdrawHistoryAdapter<WithdrawHistoryResponse> adapter) {
    Intrinsics.checkNotNullParameter(adapter, "<set-?>");
    this.withdrawHistoryAdapter = adapter;
  }

  public final ResponseDataPaginate<WithdrawHistoryResponse> getWithdrawHistoryData() {
    ResponseDataPaginate<WithdrawHistoryResponse> historyData = this.withdrawHistoryData;
    if (historyData == null) {
      Intrinsics.throwUninitializedPropertyAccessException("withdrawHistoryData");
    }

    return historyData;
  }

  public final void setWithdrawHistoryData(ResponseDataPaginate<WithdrawHistoryResponse> data) {
    Intrinsics.checkNotNullParameter(data, "<set-?>");
    this.withdrawHistoryData = data;
  }

  @Override
  public void showWithdrawHistory(ResponseDataPaginate<WithdrawHistoryResponse> withdrawHistoryResponse) {
    // A null response throws here, before any view or list has changed.
    Intrinsics.checkNotNull(withdrawHistoryResponse);
    this.setWithdrawHistoryData(withdrawHistoryResponse);
    // The empty layout is hidden up front and made visible again below only if the list ends up
    // with no rows.
    UtilExtensionsKt.hide((LinearLayout)this.findViewById(ViewIds.layout_empty));
    // Null unless the "withdraw" branch of setupToolbar ran, in which case the next check throws.
    List<WithdrawHistoryResponse> items = this.withdrawHistoryItems;
    Intrinsics.checkNotNull(items);
    // remove(size - 1) takes off the trailing null. On a list that is already empty this index is
    // -1 and remove throws IndexOutOfBoundsException.
    items.remove(items.size() - 1);
    this.getWithdrawHistoryAdapter().notifyItemRemoved(items.size());
    List<WithdrawHistoryResponse> data = withdrawHistoryResponse.getData();
    Intrinsics.checkNotNull(data);
    // Each appended record is followed by an insert notification built from the list size after
    // the add.
    for (WithdrawHistoryResponse it : data) {
      items.add(it);
      this.getWithdrawHistoryAdapter().notifyItemInserted(items.size());
    }

    // Tells the adapter the load finished once the whole page is in. The withdraw adapter calls
    // this setLoaded, while several other adapters use finishLoading.
    this.getWithdrawHistoryAdapter().setLoaded();
    // Later pages are appended after earlier rows, so the list can be empty here only when the
    // first page brought no records.
    if (items.size() < 1) {
      ((LinearLayout)this.findViewById(ViewIds.layout_empty)).setVisibility(View.VISIBLE);
      // The AppPreferences flag picks which of two drawables fills the empty-state image. The view
      // is null-checked because findViewById returns null when the layout has no view with that
      // id.
      if (AppPreferences.INSTANCE.isSectionSevenActive()) {
        ImageView emptyImage = (ImageView)this.findViewById(ViewIds.iv_empty);
        if (emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_crypbro_toa);
        }
      } else {
        ImageView emptyImage = (ImageView)this.findViewById(ViewIds.iv_empty);
        if (emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_toa);
        }
      }
    }
  }

  // topup history
  public TopupHistoryAdapter<TopupHistoryResponse> topupHistoryAdapter;
  /**
   * Last topup page received. Its pagination fields gate the "topup" load-more listener and give
   * the next page number.
   */
  public ResponseDataPaginate<TopupHistoryResponse> topupHistoryData;

  public final TopupHistoryAdapter<TopupHistoryResponse> getTopupHistoryAdapter() {
    TopupHistoryAdapter<TopupHistoryResponse> historyAdapter = this.topupHistoryAdapter;
    if (historyAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("topupHistoryAdapter");
    }

    return historyAdapter;
  }

  public final void setTopupHistoryAdapter(TopupHistoryAdapter<TopupHistoryResponse> adapter) {
    Intrinsics.checkNotNullParameter(adapter, "<set-?>");
    this.topupHistoryAdapter = adapter;
  }

  public final ResponseDataPaginate<TopupHistoryResponse> getTopupHistoryData() {
    ResponseDataPaginate<TopupHistoryResponse> historyData = this.topupHistoryData;
    if (historyData == null) {
      Intrinsics.throwUninitializedPropertyAccessException("topupHistoryData");
    }

    return historyData;
  }

  public final void setTopupHistoryData(ResponseDataPaginate<TopupHistoryResponse> data) {
    Intrinsics.checkNotNullParameter(data, "<set-?>");
    this.topupHistoryData = data;
  }

  @Override
  public void showTopupHistory(ResponseDataPaginate<TopupHistoryResponse> topupHistoryResponse) {
    Intrinsics.checkNotNull(topupHistoryResponse);
    this.setTopupHistoryData(topupHistoryResponse);
    UtilExtensionsKt.hide((LinearLayout)this.findViewById(ViewIds.layout_empty));
    List<TopupHistoryResponse> items = this.topupHistoryItems;
    Intrinsics.checkNotNull(items);
    items.remove(items.size() - 1);
    this.getTopupHistoryAdapter().notifyItemRemoved(items.size());
    List<TopupHistoryResponse> data = topupHistoryResponse.getData();
    Intrinsics.checkNotNull(data);
    for (TopupHistoryResponse it : data) {
      items.add(it);
      this.getTopupHistoryAdapter().notifyItemInserted(items.size());
    }

    // The topup adapter ends its load state through finishLoading rather than setLoaded.
    this.getTopupHistoryAdapter().finishLoading();
    if (items.size() < 1) {
      ((LinearLayout)this.findViewById(ViewIds.layout_empty)).setVisibility(View.VISIBLE);
      if (AppPreferences.INSTANCE.isSectionSevenActive()) {
        ImageView emptyImage = (ImageView)this.findViewById(ViewIds.iv_empty);
        if (emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_crypbro_toa);
        }
      } else {
        ImageView emptyImage = (ImageView)this.findViewById(ViewIds.iv_empty);
        if (emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_toa);
        }
      }
    }
  }

  /**
   * The sell-gold response keeps its page numbers as top-level Integer current and last page
   * fields, not in a pagination object. So the "sell" mode reads them differently from the other
   * modes.
   */
  public SellHistoryResponse sellHistoryData;
  public GoldSellHistoryAdapter<DataItem> sellHistoryAdapter;

  /**
   * Last direct-purchase page received. Its pagination current_page and total_pages gate the
   * "direct_purchase" load-more listener.
   */
  public ResponseDataPaginate<DirectPurchaseHistoryResponse> directPurchaseHistoryData;

  public DirectPurchaseHistoryAdapter<DataItem> directPurchaseAdapter;

  public final DirectPurchaseHistoryAdapter<DataItem> getDirectPurchaseAdapter() {
    DirectPurchaseHistoryAdapter<DataItem> historyAdapter = directPurchaseAdapter;
    if(historyAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("directPurchaseAdapter");
    }

    return historyAdapter;
  }

  public final void setDirectPurchaseAdapter(DirectPurchaseHistoryAdapter<DataItem> adapter) {
    Intrinsics.checkNotNullParameter(adapter, "<set-?>");
    this.directPurchaseAdapter = adapter;
  }

  public final ResponseDataPaginate<DirectPurchaseHistoryResponse> getDirectPurchaseHistoryData() {
    ResponseDataPaginate<DirectPurchaseHistoryResponse> historyData = this.directPurchaseHistoryData;
    if(historyData == null) {
      Intrinsics.throwUninitializedPropertyAccessException("directPurchaseHistoryData");
    }

    return historyData;
  }

  public final void setDirectPurchaseHistoryData(ResponseDataPaginate<DirectPurchaseHistoryResponse> data) {
      Intrinsics.checkNotNullParameter(data, "<set-?>");
      this.directPurchaseHistoryData = data;
  }

  @Override
  public void showDirectPurchaseHistory(ResponseDataPaginate<DirectPurchaseHistoryResponse> directPurchaseHistoryResponse) {
    Intrinsics.checkNotNullParameter(directPurchaseHistoryResponse, "directPurchaseHistoryResponse");
    setDirectPurchaseHistoryData(directPurchaseHistoryResponse);
    LinearLayout emptyLayout = (LinearLayout)this.findViewById(ViewIds.layout_empty);
    if (emptyLayout != null) {
      UtilExtensionsKt.hide(emptyLayout);
    }

    // Null unless the "direct_purchase" mode was set up; checkNotNull then throws before anything
    // is removed.
    List<DirectPurchaseHistoryResponse> items = this.directPurchaseItems;
    Intrinsics.checkNotNull(items);
    items.remove(items.size() - 1);
    this.getDirectPurchaseAdapter().notifyItemRemoved(items.size());
    List<DirectPurchaseHistoryResponse> data = directPurchaseHistoryResponse.getData();
    Intrinsics.checkNotNull(data);
    for (DirectPurchaseHistoryResponse it : data) {
      items.add(it);
      this.getDirectPurchaseAdapter().notifyItemInserted(items.size());
    }

    this.getDirectPurchaseAdapter().setLoaded();
    if (items.size() < 1) {
      ((LinearLayout)this.findViewById(ViewIds.layout_empty)).setVisibility(View.VISIBLE);
      if (AppPreferences.INSTANCE.isSectionSevenActive()) {
        ImageView emptyImage = (ImageView)this.findViewById(ViewIds.iv_empty);
        if (emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_crypbro_toa);
        }
      } else {
        ImageView emptyImage = (ImageView)this.findViewById(ViewIds.iv_empty);
        if (emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_toa);
        }
      }
    }
  }

  /**
   * Throws unless the "historyAll" branch of setupToolbar has run.
   */
  public final TransactionHistoryAdapter<DataItem> getAdapter() {
    TransactionHistoryAdapter<DataItem> historyAdapter = this.adapter;
    if (historyAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }

    return historyAdapter;
  }

  public final void setAdapter(TransactionHistoryAdapter<DataItem> adapter) {
    Intrinsics.checkNotNullParameter(adapter, "<set-?>");
    this.adapter = adapter;
  }

  /**
   * Reports a failed request. A 401 code opens the expired-token dialog; any other code opens a
   * plain information dialog.
   */
  public void showErrorMessage(String message, int errorCode, String errorMessage) {
    Intrinsics.checkNotNullParameter(message, "message");
    // The general presenter is attached to this activity on each error before its dialog and icon
    // calls are made.
    this.getGeneralPresenter().attachView(this);
    // Gives loadIcons the message plus a formatted detail. For example, code 500 with "Server
    // error" gives "(500) Server error".
    this.getGeneralPresenter().loadIcons(message, "(" + errorCode + ") " + errorMessage);
    // 401 is the one code routed to the expired-token dialog. Its callback object is
    // ForceLogoutAction, which records a close-click event.
    if (errorCode == 401) {
      this.getGeneralPresenter().showExpiredTokenDialog(this, message, new HistoryActivity.ForceLogoutAction());
    } else {
      // The three singleton callbacks passed here are picked up by package-qualified name and all
      // return Unit. The 1 and false are forwarded as they are.
      this.getGeneralPresenter().showInformationDialog(this, message, null, null, 1, com.lanraren.apps.ui.activity_history.DismissDialogFallbackAction.INSTANCE, com.lanraren.apps.ui.activity_history.DismissDialogAction.INSTANCE, com.lanraren.apps.ui.activity_history.NoOpDialogAction.INSTANCE, false, null, null, null);
    }

  }

  @Override
  public void showAllHistory(ResponseAllHistory histories) {
    Intrinsics.checkNotNullParameter(histories, "histories");

    this.setAllHistoryData(histories);
    // getAllHistoryData cannot throw here, because the setter on the line before has just stored a
    // non-null value.
    this.allHistoryCurrentPage = this.getAllHistoryData().getCurrentPage();
    this.allHistoryLastPage = this.getAllHistoryData().getLastPage();

    LinearLayout emptyLayout = (LinearLayout)this.findViewById(ViewIds.layout_empty);
    if (emptyLayout != null) {
      UtilExtensionsKt.hide(emptyLayout);
    }

    // Drop the loading placeholder before appending the new page
    List<DataItem> items = this.allHistoryItems;
    Intrinsics.checkNotNull(items);
    items.remove(items.size() - 1);
    this.getAdapter().notifyItemRemoved(items.size());

    // The page's data list is not null-checked before iteration, so a response with null data
    // throws here, after the placeholder has already been removed.
    for (DataItem item : histories.getData()) {
      items.add(item);
      this.getAdapter().notifyItemInserted(items.size());
    }
    // Ends the adapter's load state only after every row of the page has been inserted.
    this.getAdapter().finishLoading();
    if (items.size() < 1) {
      ((LinearLayout)this.findViewById(ViewIds.layout_empty)).setVisibility(View.VISIBLE);
      if(AppPreferences.INSTANCE.isSectionSevenActive()) {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if(emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_crypbro_toa);
        }
      }
      else {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if(emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_toa);
        }
      }
    }
  }

  // Riwayat Beli Crypto
  public CryptoBuyHistoryAdapter<CryptoBuyHistoryResponse> buyCryptoHistoryAdapter;

  /**
   * Last buy-crypto page received. Its pagination fields gate the "buy_crypto" load-more listener
   * and give the next page number.
   */
  public ResponseDataPaginate<CryptoBuyHistoryResponse> buyCryptoHistoryData;

  public final CryptoBuyHistoryAdapter<CryptoBuyHistoryResponse> getBuyCryptoHistoryAdapter() {
    CryptoBuyHistoryAdapter<CryptoBuyHistoryResponse> historyAdapter = this.buyCryptoHistoryAdapter;
    if (historyAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("buyCryptoHistoryAdapter");
    }

    return historyAdapter;
  }

  public final void setBuyCryptoHistoryAdapter(CryptoBuyHistoryAdapter<CryptoBuyHistoryResponse> adapter) {
    Intrinsics.checkNotNullParameter(adapter, "<set-?>");
    this.buyCryptoHistoryAdapter = adapter;
  }

  public final ResponseDataPaginate<CryptoBuyHistoryResponse> getBuyCryptoHistoryData() {
    ResponseDataPaginate<CryptoBuyHistoryResponse> historyData = this.buyCryptoHistoryData;
    if (historyData == null) {
      Intrinsics.throwUninitializedPropertyAccessException("buyCryptoHistoryData");
    }

    return historyData;
  }

  public final void setBuyCryptoHistoryData(ResponseDataPaginate<CryptoBuyHistoryResponse> data) {
    Intrinsics.checkNotNullParameter(data, "<set-?>");
    this.buyCryptoHistoryData = data;
  }

  @Override
  public void showCryptoBuyHistory(ResponseDataPaginate<CryptoBuyHistoryResponse> buyCryptoHistoryResponse) {
    Intrinsics.checkNotNull(buyCryptoHistoryResponse);
    this.setBuyCryptoHistoryData(buyCryptoHistoryResponse);
    UtilExtensionsKt.hide((LinearLayout)this.findViewById(ViewIds.layout_empty));
    List<CryptoBuyHistoryResponse> items = this.buyCryptoHistoryItems;
    Intrinsics.checkNotNull(items);
    items.remove(items.size() - 1);
    this.getBuyCryptoHistoryAdapter().notifyItemRemoved(items.size());
    List<CryptoBuyHistoryResponse> data = buyCryptoHistoryResponse.getData();
    Intrinsics.checkNotNull(data);
    for (CryptoBuyHistoryResponse it : data) {
      items.add(it);
      this.getBuyCryptoHistoryAdapter().notifyItemInserted(items.size());
    }

    this.getBuyCryptoHistoryAdapter().setLoaded();
    if (items.size() < 1) {
      // The layout is passed without a null check, so this relies on the activity_history layout
      // having layout_empty.
      UtilExtensionsKt.show2((LinearLayout)this.findViewById(ViewIds.layout_empty));
      if(AppPreferences.INSTANCE.isSectionSevenActive()) {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if(emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_crypbro_toa);
        }
      }
      else {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if(emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_toa);
        }
      }
    }
  }

  // Buy Voucher Reseller
  public VoucherResellerHistoryAdapter<VoucherResellerBuyHistoryResponse> buyVoucherResellerHistoryAdapter;
  /**
   * Last voucher-reseller page received. Its pagination fields gate the "voucher_reseller"
   * load-more listener.
   */
  public ResponseDataPaginate<VoucherResellerBuyHistoryResponse> voucherResellerHistoryData;

  public final VoucherResellerHistoryAdapter<VoucherResellerBuyHistoryResponse> getBuyVoucherResellerHistoryAdapter() {
    VoucherResellerHistoryAdapter<VoucherResellerBuyHistoryResponse> historyAdapter = this.buyVoucherResellerHistoryAdapter;
    if (historyAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("buyVoucherResellerHistoryAdapter");
    }

    return historyAdapter;
  }

  public final void setBuyVoucherResellerHistoryAdapter(VoucherResellerHistoryAdapter<VoucherResellerBuyHistoryResponse> adapter) {
    Intrinsics.checkNotNullParameter(adapter, "<set-?>");
    this.buyVoucherResellerHistoryAdapter = adapter;
  }

  public final ResponseDataPaginate<VoucherResellerBuyHistoryResponse> getVoucherResellerHistoryData() {
    ResponseDataPaginate<VoucherResellerBuyHistoryResponse> historyData = this.voucherResellerHistoryData;
    if (historyData == null) {
      Intrinsics.throwUninitializedPropertyAccessException("voucherResellerHistoryData");
    }

    return historyData;
  }

  public final void setVoucherResellerHistoryData(ResponseDataPaginate<VoucherResellerBuyHistoryResponse> data) {
    Intrinsics.checkNotNullParameter(data, "<set-?>");
    this.voucherResellerHistoryData = data;
  }

  @Override
  public void showVoucherResellerBuyHistory(ResponseDataPaginate<VoucherResellerBuyHistoryResponse> voucherResellerHistoryResponse) {
    Intrinsics.checkNotNull(voucherResellerHistoryResponse);
    this.setVoucherResellerHistoryData(voucherResellerHistoryResponse);
    UtilExtensionsKt.hide((LinearLayout)this.findViewById(ViewIds.layout_empty));
    List<VoucherResellerBuyHistoryResponse> items = this.voucherResellerHistoryItems;
    Intrinsics.checkNotNull(items);
    items.remove(items.size() - 1);
    this.getBuyVoucherResellerHistoryAdapter().notifyItemRemoved(items.size());
    List<VoucherResellerBuyHistoryResponse> data = voucherResellerHistoryResponse.getData();
    Intrinsics.checkNotNull(data);
    for (VoucherResellerBuyHistoryResponse it : data) {
      items.add(it);
      this.getBuyVoucherResellerHistoryAdapter().notifyItemInserted(items.size());
    }

    this.getBuyVoucherResellerHistoryAdapter().setLoaded();
    // Among the show methods, only this one, the gift card one and the staking one write the
    // response's meta message into tv_empty_message. The rest leave that view unchanged.
    if (items.size() < 1) {
      ((TextView)this.findViewById(ViewIds.tv_empty_message)).setText(voucherResellerHistoryResponse.getMeta().getMessage());
      UtilExtensionsKt.show2((LinearLayout)this.findViewById(ViewIds.layout_empty));
      if(AppPreferences.INSTANCE.isSectionSevenActive()) {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if(emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_crypbro_toa);
        }
      }
      else {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if(emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_toa);
        }
      }
    }
  }

  // Riwayat Jual Crypto
  public CryptoSellHistoryAdapter<CryptoSellHistoryResponse> sellCryptoHistoryAdapter;

  /**
   * Last sell-crypto page received. Its pagination fields gate the "sell_crypto" load-more
   * listener.
   */
  public ResponseDataPaginate<CryptoSellHistoryResponse> sellCryptoHistoryData;

  public final CryptoSellHistoryAdapter<CryptoSellHistoryResponse> getSellCryptoHistoryAdapter() {
    CryptoSellHistoryAdapter<CryptoSellHistoryResponse> historyAdapter = this.sellCryptoHistoryAdapter;
    if (historyAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sellCryptoHistoryAdapter");
    }

    return historyAdapter;
  }

  public final void setSellCryptoHistoryAdapter(CryptoSellHistoryAdapter<CryptoSellHistoryResponse> adapter) {
    Intrinsics.checkNotNullParameter(adapter, "<set-?>");
    this.sellCryptoHistoryAdapter = adapter;
  }

  public final ResponseDataPaginate<CryptoSellHistoryResponse> getSellCryptoHistoryData() {
    ResponseDataPaginate<CryptoSellHistoryResponse> historyData = this.sellCryptoHistoryData;
    if (historyData == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sellCryptoHistoryData");
    }

    return historyData;
  }

  public final void setSellCryptoHistoryData(ResponseDataPaginate<CryptoSellHistoryResponse> data) {
    Intrinsics.checkNotNullParameter(data, "<set-?>");
    this.sellCryptoHistoryData = data;
  }

  @Override
  public void showCryptoSellHistory(ResponseDataPaginate<CryptoSellHistoryResponse> cryptoSellHistoryResponse) {
    Intrinsics.checkNotNull(cryptoSellHistoryResponse);
    this.setSellCryptoHistoryData(cryptoSellHistoryResponse);
    UtilExtensionsKt.hide((LinearLayout)this.findViewById(ViewIds.layout_empty));
    List<CryptoSellHistoryResponse> items = this.sellCryptoHistoryItems;
    Intrinsics.checkNotNull(items);
    items.remove(items.size() - 1);
    this.getSellCryptoHistoryAdapter().notifyItemRemoved(items.size());
    List<CryptoSellHistoryResponse> data = cryptoSellHistoryResponse.getData();
    Intrinsics.checkNotNull(data);
    for (CryptoSellHistoryResponse it : data) {
      items.add(it);
      this.getSellCryptoHistoryAdapter().notifyItemInserted(items.size());
    }

    this.getSellCryptoHistoryAdapter().finishLoading();
    if (items.size() < 1) {
      UtilExtensionsKt.show2((LinearLayout)this.findViewById(ViewIds.layout_empty));
      if(AppPreferences.INSTANCE.isSectionSevenActive()) {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if(emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_crypbro_toa);
        }
      }
      else {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if(emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_toa);
        }
      }
    }
  }

  // Riwayat Tukar Voucher
  public VoucherHistoryAdapter<VoucherHistoryResponse> voucherHistoryAdapter;

  /**
   * Last voucher-exchange page received. Its pagination fields gate the "voucher" load-more
   * listener.
   */
  public ResponseDataPaginate<VoucherHistoryResponse> voucherHistoryData;

  public final VoucherHistoryAdapter<VoucherHistoryResponse> getVoucherHistoryAdapter() {
    VoucherHistoryAdapter<VoucherHistoryResponse> historyAdapter = this.voucherHistoryAdapter;
    if (historyAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("voucherHistoryAdapter");
    }

    return historyAdapter;
  }

  public final void setVoucherHistoryAdapter(VoucherHistoryAdapter<VoucherHistoryResponse> adapter) {
    Intrinsics.checkNotNullParameter(adapter, "<set-?>");
    this.voucherHistoryAdapter = adapter;
  }

  public final ResponseDataPaginate<VoucherHistoryResponse> getVoucherHistoryData() {
    ResponseDataPaginate<VoucherHistoryResponse> historyData = this.voucherHistoryData;
    if (historyData == null) {
      Intrinsics.throwUninitializedPropertyAccessException("voucherHistoryData");
    }

    return historyData;
  }

  public final void setVoucherHistoryData(ResponseDataPaginate<VoucherHistoryResponse> data) {
    Intrinsics.checkNotNullParameter(data, "<set-?>");
    this.voucherHistoryData = data;
  }

  @Override
  public void showVoucherHistory(ResponseDataPaginate<VoucherHistoryResponse> voucherHistoryResponse) {
    Intrinsics.checkNotNull(voucherHistoryResponse);
    this.setVoucherHistoryData(voucherHistoryResponse);
    UtilExtensionsKt.hide((LinearLayout)this.findViewById(ViewIds.layout_empty));
    List<VoucherHistoryResponse> items = this.voucherHistoryItems;
    Intrinsics.checkNotNull(items);
    items.remove(items.size() - 1);
    this.getVoucherHistoryAdapter().notifyItemRemoved(items.size());
    List<VoucherHistoryResponse> data = voucherHistoryResponse.getData();
    Intrinsics.checkNotNull(data);
    for (VoucherHistoryResponse it : data) {
      items.add(it);
      this.getVoucherHistoryAdapter().notifyItemInserted(items.size());
    }

    this.getVoucherHistoryAdapter().setLoaded();
    if (items.size() < 1) {
      UtilExtensionsKt.show2((LinearLayout)this.findViewById(ViewIds.layout_empty));
      if(AppPreferences.INSTANCE.isSectionSevenActive()) {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if(emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_crypbro_toa);
        }
      }
      else {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if(emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_toa);
        }
      }
    }
  }

  // GoldStakingHistory method
  public GoldStakingHistoryAdapter<GoldStakingHistoryResponse> goldStakingHistoryAdapter;

  /**
   * Last staking page received. Its pagination fields gate the "staking_gold" load-more listener,
   * and its meta message fills the empty text.
   */
  public ResponseDataPaginate<GoldStakingHistoryResponse> goldStakingHistoryData;

  public final GoldStakingHistoryAdapter<GoldStakingHistoryResponse> getGoldStakingHistoryAdapter() {
    GoldStakingHistoryAdapter<GoldStakingHistoryResponse> historyAdapter = goldStakingHistoryAdapter;
    if(historyAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("goldStakingHistoryAdapter");
    }

    return historyAdapter;
  }

  public final void setGoldStakingHistoryAdapter(GoldStakingHistoryAdapter<GoldStakingHistoryResponse> adapter) {
    Intrinsics.checkNotNullParameter(adapter, "<set-?>");
    goldStakingHistoryAdapter = adapter;
  }

  public final ResponseDataPaginate<GoldStakingHistoryResponse> getGoldStakingHistoryData() {
    ResponseDataPaginate<GoldStakingHistoryResponse> historyData = goldStakingHistoryData;
    if(historyData == null) {
      Intrinsics.throwUninitializedPropertyAccessException("goldStakingHistoryData");
    }

    return historyData;
  }

  public final void setGoldStakingHistoryData(ResponseDataPaginate<GoldStakingHistoryResponse> data) {
    Intrinsics.checkNotNullParameter(data, "<set-?>");
    this.goldStakingHistoryData = data;
  }

  @Override
  public void showGoldStakingHistory(ResponseDataPaginate<GoldStakingHistoryResponse> goldStakingHistoryResponse) {
    Intrinsics.checkNotNull(goldStakingHistoryResponse);
    this.setGoldStakingHistoryData(goldStakingHistoryResponse);
    UtilExtensionsKt.hide((LinearLayout)this.findViewById(ViewIds.layout_empty));
    List<GoldStakingHistoryResponse> items = this.goldStakingHistoryItems;
    Intrinsics.checkNotNull(items);
    items.remove(items.size() - 1);
    this.getGoldStakingHistoryAdapter().notifyItemRemoved(items.size());
    List<GoldStakingHistoryResponse> data = goldStakingHistoryResponse.getData();
    Intrinsics.checkNotNull(data);
    for (GoldStakingHistoryResponse it : data) {
      items.add(it);
      this.getGoldStakingHistoryAdapter().notifyItemInserted(items.size());
    }

    getGoldStakingHistoryAdapter().finishLoading();
    Collection<GoldStakingHistoryResponse> collection = this.goldStakingHistoryItems;
    // Checks the field rather than the local list. Both refer to the same list here, because the
    // local was read from the field and checked non-null above.
    if(collection == null || collection.isEmpty()) {
      // Hiding the RecyclerView leaves only the empty layout, message and button on screen for
      // this mode.
      RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.rv_content);
      if (recyclerView != null) {
        UtilExtensionsKt.hide(recyclerView);
      }

      TextView messageView = (TextView)this.findViewById(ViewIds.tv_empty_message);
      if (messageView != null) {
        // setHtmlText is used instead of setText, so the meta message may carry markup.
        UtilExtensionsKt.setHtmlText(messageView, goldStakingHistoryResponse.getMeta().getMessage());
      }

      UtilExtensionsKt.show2((LinearLayout)this.findViewById(ViewIds.layout_empty));
      // The start-staking button is looked up by id twice: once to show it and once to wire its
      // click.
      int buttonId = ViewIds.btn_start_staking;
      Button button = (Button)this.findViewById(buttonId);
      if (button != null) {
        UtilExtensionsKt.show2(button);
      }

      Button startButton = (Button)this.findViewById(buttonId);
      if (startButton != null) {
        // setOnClickListener replaces any earlier listener, so repeated empty responses do not
        // stack handlers.
        startButton.setOnClickListener(view -> onStakingGoldButtonClick(this, view));
      }

      // The same flag-based drawable choice as in the other show methods.
      if(AppPreferences.INSTANCE.isSectionSevenActive()) {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if (emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_crypbro_toa);
        }
      }else {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if (emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_toa);
        }
      }
    }
  }

  /**
   * This function will be triggered on clicking the Staking Gold Start button
   * this will start the Staking Gold Start Activity
   *
   * @param activity the history screen
   * @param view the clicked button
   */
  private static void onStakingGoldButtonClick(HistoryActivity activity, View view) {
     // The activity is both the null-checked target and the Context of the new Intent.
     Intrinsics.checkNotNullParameter(activity, "this$0");
     activity.startActivity(new Intent(activity, StakingGoldStartActivity.class));

  }

  /**
   * Backing lists for the adapters, one per mode. setupToolbar creates only the list for the
   * chosen mode, and the rest stay null. The show methods change the chosen list in place and then
   * send position notifications to its adapter, so code that swaps a list must also rebuild the
   * adapter.
   */
  private List<DirectPurchaseHistoryResponse> directPurchaseItems;
  private List<DataItem> allHistoryItems;
  private List<com.lanraren.apps.data.model.gold_history.sell.DataItem> sellGoldHistoryItems;
  private List<WithdrawHistoryResponse> withdrawHistoryItems;
  private List<TopupHistoryResponse> topupHistoryItems;
  private List<CryptoBuyHistoryResponse> buyCryptoHistoryItems;
  private List<VoucherResellerBuyHistoryResponse> voucherResellerHistoryItems;
  private List<CryptoSellHistoryResponse> sellCryptoHistoryItems;
  private List<VoucherHistoryResponse> voucherHistoryItems;
  private List<GiftcardDonationHistoryResponse> giftcardHistoryItems;
  private List<GoldStakingHistoryResponse> goldStakingHistoryItems;

  private List<JewelryHistoryResponse> jewelryHistoryItems;

  /**
   * These list getters return the raw field, null outside their own mode. Every caller in this
   * class wraps them in checkNotNull or a null test.
   */
  public final List<DirectPurchaseHistoryResponse> getDirectPurchaseItems() {
    return directPurchaseItems;
  }

  public final List<DataItem> getAllHistoryItems() {
    return allHistoryItems;
  }

  public final List<com.lanraren.apps.data.model.gold_history.sell.DataItem> getSellGoldHistoryItems() {
    return sellGoldHistoryItems;
  }

  public final List<WithdrawHistoryResponse> getWithdrawHistoryItems() {
    return withdrawHistoryItems;
  }

  public final List<TopupHistoryResponse> getTopupHistoryItems() {
    return topupHistoryItems;
  }

  public final List<CryptoBuyHistoryResponse> getBuyCryptoHistoryItems() {
    return buyCryptoHistoryItems;
  }

  public final List<VoucherResellerBuyHistoryResponse> getVoucherResellerHistoryItems() {
    return voucherResellerHistoryItems;
  }

  public final List<CryptoSellHistoryResponse> getSellCryptoHistoryItems() {
    return sellCryptoHistoryItems;
  }

  public final List<VoucherHistoryResponse> getVoucherHistoryItems() {
    return voucherHistoryItems;
  }

  public final List<GiftcardDonationHistoryResponse> getGiftcardHistoryItems() {
    return giftcardHistoryItems;
  }

  public final List<GoldStakingHistoryResponse> getGoldStakingHistoryItems() {
    return goldStakingHistoryItems;
  }

  public final List<JewelryHistoryResponse> getJewelryHistoryItems() {
    return jewelryHistoryItems;
  }

  /**
   * Adapter for the "jewelry" mode. It is built in setupToolbar over jewelryHistoryItems.
   */
  public JewelryHistoryAdapter<JewelryHistoryResponse> jewelryHistoryAdapter;

  /**
   * Last jewelry page received. Its pagination current_page and total_pages gate the jewelry
   * load-more listener.
   */
  public ResponseDataPaginate<JewelryHistoryResponse> jewelryHistoryData;



  public final JewelryHistoryAdapter<JewelryHistoryResponse> getJewelryHistoryAdapter() {
    JewelryHistoryAdapter<JewelryHistoryResponse> historyAdapter = jewelryHistoryAdapter;
    if (historyAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("jewelryHistoryAdapter");
    }

    return historyAdapter;
  }

  public final void setJewelryHistoryAdapter(JewelryHistoryAdapter<JewelryHistoryResponse> adapter) {
    Intrinsics.checkNotNullParameter(adapter, "<set-?>");
    jewelryHistoryAdapter = adapter;
  }

  public final ResponseDataPaginate<JewelryHistoryResponse> getJewelryHistoryData() {
    ResponseDataPaginate<JewelryHistoryResponse> historyData = jewelryHistoryData;
    if (historyData == null) {
      Intrinsics.throwUninitializedPropertyAccessException("jewelryHistoryData");
    }

    return historyData;
  }

  public final void setJewelryHistoryData(ResponseDataPaginate<JewelryHistoryResponse> data) {
    Intrinsics.checkNotNullParameter(data, "<set-?>");
    jewelryHistoryData = data;
  }

  @Override
  public void showJewelryHistory(ResponseDataPaginate<JewelryHistoryResponse> jewelryHistoryList) {
    Intrinsics.checkNotNullParameter(jewelryHistoryList, "list");
    setJewelryHistoryData(jewelryHistoryList);

    LinearLayout emptyLayout = (LinearLayout)this.findViewById(ViewIds.layout_empty);
    if (emptyLayout != null) {
      UtilExtensionsKt.hide(emptyLayout);
    }

    // Null unless the "jewelry" mode was set up; checkNotNull then throws.
    List<JewelryHistoryResponse> items = jewelryHistoryItems;
    Intrinsics.checkNotNull(items);
    items.remove(items.size() - 1);
    getJewelryHistoryAdapter().notifyItemRemoved(items.size());

    List<JewelryHistoryResponse> data = jewelryHistoryList.getData();
    Intrinsics.checkNotNull(data);
    for (JewelryHistoryResponse item : data) {
      items.add(item);
      getJewelryHistoryAdapter().notifyItemInserted(items.size());
    }
    getJewelryHistoryAdapter().finishLoading();

    if(items.size() < 1) {
      ((LinearLayout) this.findViewById(ViewIds.layout_empty)).setVisibility(View.VISIBLE);

      if(AppPreferences.INSTANCE.isSectionSevenActive()) {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if(emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_crypbro_toa);
        }
      }
      else {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if(emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_toa);
        }
      }
    }
  }

  /**
   * Throws until showSellHistory has stored the first sell page. The "sell" load-more listener
   * relies on that throw, which its try block swallows before any page exists.
   */
  public final SellHistoryResponse getSellHistoryData() {
    SellHistoryResponse historyData = this.sellHistoryData;
    if (historyData == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sellHistoryData");
    }

    return historyData;
  }

  public final void setSellHistoryData(SellHistoryResponse data) {
    Intrinsics.checkNotNullParameter(data, "<set-?>");
    this.sellHistoryData = data;
  }

  public final GoldSellHistoryAdapter<DataItem> getSellHistoryAdapter() {
    GoldSellHistoryAdapter<DataItem> historyAdapter = this.sellHistoryAdapter;
    if (historyAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sellHistoryAdapter");
    }

    return historyAdapter;
  }

  /**
   * The adapter field is typed over the all-history DataItem, while the list it displays holds the
   * sell-history DataItem.
   */
  public final void setSellHistoryAdapter(GoldSellHistoryAdapter<DataItem> adapter) {
    Intrinsics.checkNotNullParameter(adapter, "<set-?>");
    this.sellHistoryAdapter = adapter;
  }

  // Sell Riwayat page
  @Override
  public void showSellHistory(SellHistoryResponse sellHistoryResponse) {
    Intrinsics.checkNotNullParameter(sellHistoryResponse, "sellHistoryResponse");
    this.setSellHistoryData(sellHistoryResponse);

    Integer currentPage = sellHistoryResponse.getCurrentPage();
    Intrinsics.checkNotNull(currentPage);
    // Writes the same two int fields that showAllHistory uses. The sell load-more check reads
    // getSellHistoryData directly, so here these copies are read only by the all-history getters.
    allHistoryCurrentPage = currentPage;
    Integer lastPage = sellHistoryResponse.getLastPage();
    Intrinsics.checkNotNull(lastPage);
    allHistoryLastPage = lastPage;

    LinearLayout emptyLayout = (LinearLayout)this.findViewById(ViewIds.layout_empty);
    if (emptyLayout != null) {
      UtilExtensionsKt.hide(emptyLayout);
    }

    List<com.lanraren.apps.data.model.gold_history.sell.DataItem> items = this.sellGoldHistoryItems;
    Intrinsics.checkNotNull(items);
    // Removes the trailing null as in the other modes, so a response without a preceding
    // placeholder would instead remove the last real row.
    items.remove(items.size() - 1);
    this.getSellHistoryAdapter().notifyItemRemoved(items.size());
    List<com.lanraren.apps.data.model.gold_history.sell.DataItem> data = sellHistoryResponse.getData();
    Intrinsics.checkNotNull(data);
    for (com.lanraren.apps.data.model.gold_history.sell.DataItem item : data) {
      items.add(item);
      this.getSellHistoryAdapter().notifyItemInserted(items.size());
    }
    this.getSellHistoryAdapter().finishLoading();

    if(items.size() < 1) {
      ((LinearLayout) this.findViewById(ViewIds.layout_empty)).setVisibility(View.VISIBLE);
      if(AppPreferences.INSTANCE.isSectionSevenActive()) {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if(emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_crypbro_toa);
        }
      }
      else {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if(emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_toa);
        }
      }
    }
  }

  /**
   * Page numbers cached from the latest all-history or sell-gold response. They start at 0 and are
   * reset to 0 by the "historyAll" setup, so 0 < 0 blocks load-more until the first page has
   * arrived.
   */
  private int allHistoryCurrentPage;
  private int allHistoryLastPage;

  public final int getAllHistoryCurrentPage() {
    return this.allHistoryCurrentPage;
  }

  public final int getAllHistoryLastPage() {
    return this.allHistoryLastPage;
  }

  // Gift Card
  public GiftcardHistoryAdapter<GiftcardDonationHistoryResponse> giftcardSendHistoryAdapter;

  /**
   * Last gift-card page received. Its pagination fields gate the "giftcard" load-more listener.
   */
  public ResponseDataPaginate<GiftcardDonationHistoryResponse> giftcardSendHistoryData;

  public final GiftcardHistoryAdapter<GiftcardDonationHistoryResponse> getGiftcardSendHistoryAdapter() {
    GiftcardHistoryAdapter<GiftcardDonationHistoryResponse> historyAdapter = giftcardSendHistoryAdapter;
    if(historyAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("giftcardSendHistoryAdapter");
    }

    return historyAdapter;
  }

  public final void setGiftcardSendHistoryAdapter(GiftcardHistoryAdapter<GiftcardDonationHistoryResponse> adapter) {
    Intrinsics.checkNotNullParameter(adapter, "<set-?>");
    giftcardSendHistoryAdapter = adapter;
  }

  public final ResponseDataPaginate<GiftcardDonationHistoryResponse> getGiftcardSendHistoryData() {
    ResponseDataPaginate<GiftcardDonationHistoryResponse> historyData = giftcardSendHistoryData;
    if(historyData == null) {
      Intrinsics.throwUninitializedPropertyAccessException("giftcardSendHistoryData");
    }

    return historyData;
  }

  public final void setGiftcardSendHistoryData(ResponseDataPaginate<GiftcardDonationHistoryResponse> data) {
    Intrinsics.checkNotNullParameter(data, "<set-?>");
    giftcardSendHistoryData = data;

  }

  @Override
  public void showGiftcardDonationHistory(ResponseDataPaginate<GiftcardDonationHistoryResponse> giftcardSendHistoryResponse) {
    Intrinsics.checkNotNull(giftcardSendHistoryResponse);
    setGiftcardSendHistoryData(giftcardSendHistoryResponse);

    UtilExtensionsKt.hide((LinearLayout) findViewById(ViewIds.layout_empty));

    List<GiftcardDonationHistoryResponse> items = giftcardHistoryItems;
    Intrinsics.checkNotNull(items);
    // Removes the placeholder before filtering, so the null goes even when no record on the page
    // passes the filter.
    items.remove(items.size() - 1);
    getGiftcardSendHistoryAdapter().notifyItemRemoved(items.size());
    List<GiftcardDonationHistoryResponse> data = giftcardSendHistoryResponse.getData();
    Intrinsics.checkNotNull(data);
    for (GiftcardDonationHistoryResponse it : data) {
      // Only gifts that are not donations are listed
      if(Intrinsics.areEqual(it.isDonation(), Boolean.FALSE)) {
        // areEqual(null, FALSE) is false, so records with no donation flag are skipped as well.
        // Example: flags false, true, null add only the first record.
        items.add(it);
        // size - 1 is the index the record was just added at.
        getGiftcardSendHistoryAdapter().notifyItemInserted(items.size() - 1);
      }
    }

    getGiftcardSendHistoryAdapter().finishLoading();
    // If every record on the first page is a donation, the list stays empty and the empty state
    // appears even though the server returned rows.
    if(items.size() < 1) {
      ((TextView) this.findViewById(ViewIds.tv_empty_message)).setText(giftcardSendHistoryResponse.getMeta().getMessage());

      UtilExtensionsKt.show2((LinearLayout) this.findViewById(ViewIds.layout_empty));
      if(AppPreferences.INSTANCE.isSectionSevenActive()) {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if(emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_crypbro_toa);
        }
      }
      else {
        ImageView emptyImage = this.findViewById(ViewIds.iv_empty);
        if(emptyImage != null) {
          UtilExtensionsKt.loadImage(emptyImage, R.drawable.ic_goldie_toa);
        }
      }
    }
  }

  @Override
  public void onUserInteraction() {
    this.rescheduleExpiredPrompt(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_history);
    this.getActivityComponent().inject(this);
    this.setupToolbar();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    this.finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    if (item.getItemId() == android.R.id.home) {
      AppUtils.hideKeyboard(this);
      this.finish();
    }

    return true;
  }

  @Override
  public void onResume() {
    super.onResume();
    this.scheduleExpiredPrompt(this);
    this.trackScreen("Riwayat : " + this.getIntent().getStringExtra("data") + " (HistoryActivity)");
  }

  @Override
  public void onStop() {
    // After the base class stops, the inherited onActivityPaused is given this activity, paired
    // with the scheduling in onResume.
    super.onStop();
    this.onActivityPaused(this);
  }

  /**
   * Sets up the toolbar, then builds exactly one list mode from the "data" extra. Each branch sets
   * the title, creates the placeholder list, attaches a vertical layout manager and adapter,
   * installs load-more and click listeners, and posts the first load after 1000 ms. A null or
   * unrecognised extra leaves the RecyclerView without an adapter and makes no request.
   */
  public final void setupToolbar() {
    // Attaches the presenter before any listener or delayed load can call it. The loaders attach
    // again right before each request.
    this.getHistoryPresenter().attachView(this);
    this.setSupportActionBar((Toolbar)this.findViewById(ViewIds.toolbar));
    ActionBar actionBar = this.getSupportActionBar();
    // getSupportActionBar is re-read and null-checked before each setter. It is non-null once
    // setSupportActionBar has received the toolbar, and checkNotNull throws otherwise.
    Intrinsics.checkNotNull(actionBar);
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(actionBar);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(actionBar);
    actionBar.setDisplayShowHomeEnabled(true);
    String historyType = this.getIntent().getStringExtra("data");
    if (historyType != null) {
      // The switch on a String compares with equals, so the match is case-sensitive and must be
      // exact.
      switch (historyType) {
        // "staking_gold" mode: staking history, with clicks opening InvoiceDetailActivity.
        case "staking_gold": {
          ((TextView)this.findViewById(ViewIds.toolbar_title)).setText("Riwayat Panen Emas");
          // A null item shows the loading row until the first page arrives
          List<GoldStakingHistoryResponse> items = new ArrayList<>();
          this.goldStakingHistoryItems = items;
          items.clear();
          items.add(null);
          // Orientation 1 is LinearLayoutManager.VERTICAL, with reverse layout off.
          LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setLayoutManager(layoutManager);
          RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.rv_content);
          Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_content");
          // The adapter receives the list, the RecyclerView and this activity. It keeps the
          // load-more and click listeners that are set just below.
          this.setGoldStakingHistoryAdapter(new GoldStakingHistoryAdapter<>(items, recyclerView, this));
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setAdapter(this.getGoldStakingHistoryAdapter());
          // Load-more handler. When the stored page is below the total, it appends a null
          // placeholder, posts an insert notification for it and requests the next page 1000 ms
          // later. The show method then swaps that null for the rows. The other modes below use
          // the same scheme.
          this.getGoldStakingHistoryAdapter().setOnLoadMoreListener(new GoldStakingHistoryAdapter.OnLoadMoreListener() {
            // size - 1 is the index of the null appended in onLoadMore, which makes the adapter
            // show the loading row.
            private void showLoadingItem() {
              List<GoldStakingHistoryResponse> list = getGoldStakingHistoryItems();
              Intrinsics.checkNotNull(list);
              getGoldStakingHistoryAdapter().notifyItemInserted(list.size() - 1);
            }

            private void loadNextPage() {
              getHistoryPresenter().attachView(HistoryActivity.this);
              // The next page is the stored current_page plus 1. For example, after page 2 has
              // been shown, page 3 is requested.
              getHistoryPresenter().loadGoldStakingHistoryPage(getGoldStakingHistoryData().getPagination().getCurrent_page() + 1);
            }

            @Override
            public void onLoadMore() {
              // Before the first page arrives, getGoldStakingHistoryData throws
              // UninitializedPropertyAccessException. The catch swallows it, so nothing is
              // appended and no request starts.
              try {
                // Example: current 2 of total 5 loads page 3; current 5 of total 5 does nothing.
                // So the last page never gets a placeholder.
                if (getGoldStakingHistoryData().getPagination().getCurrent_page()
                    < getGoldStakingHistoryData().getPagination().getTotal_pages()) {
                  List<GoldStakingHistoryResponse> list = getGoldStakingHistoryItems();
                  Intrinsics.checkNotNull(list);
                  list.add(null);
                  RecyclerView contentView = (RecyclerView)findViewById(ViewIds.rv_content);
                  // Posted to the RecyclerView's queue, so the notification runs after the current
                  // callback has returned rather than inside it.
                  contentView.post(() -> showLoadingItem());
                  // new Handler() binds to the calling thread's Looper. The request therefore runs
                  // on that thread one second later, after the placeholder notification.
                  new Handler().postDelayed(() -> loadNextPage(), 1000L);
                  System.out.println("load");
                }
              } catch (Exception ignored) {
              }
            }
          });
          // The first request is delayed 1000 ms like the later ones. The placeholder row shown
          // until then is the null put in the list above.
          new Handler().postDelayed(() -> loadStakingGoldHistory(this), 1000L);
          // Clicking a row sends two analytics events through GeneralPresenter and opens the
          // invoice detail with "value" set to "staking_gold". A null row, such as the
          // placeholder, passes a null transId.
          this.getGoldStakingHistoryAdapter().setOnItemClickListener(new GoldStakingHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View aView) {
              Intrinsics.checkNotNullParameter(aView, "aView");
              trackEvent("HistoryActivity", "Click", "Item History Withdraw");
              getGeneralPresenter().logMoEngageEvent("Detail Riwayat Panen Emas", new ArrayList<>(), HistoryActivity.this);
              getGeneralPresenter().trackAdjustEvent("vu2k38", new ArrayList<>(), HistoryActivity.this);
              Intent intent = new Intent(HistoryActivity.this, InvoiceDetailActivity.class).putExtra("value", "staking_gold");
              List<GoldStakingHistoryResponse> list = getGoldStakingHistoryItems();
              Intrinsics.checkNotNull(list);
              GoldStakingHistoryResponse item = list.get(position);
              startActivity(intent.putExtra("transId", item == null ? null : item.getTransId()));
            }
          });
          this.hideLoading();
          break;
        }
        // "jewelry" mode: jewelry purchase history paged by its pagination object, with clicks
        // opening the jewelry detail screen by hashedId.
        case "jewelry": {
          ((TextView)this.findViewById(ViewIds.toolbar_title)).setText("Riwayat Beli Perhiasan");
          List<JewelryHistoryResponse> items = new ArrayList<>();
          this.jewelryHistoryItems = items;
          items.clear();
          items.add(null);
          LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setLayoutManager(layoutManager);
          RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.rv_content);
          Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_content");
          this.setJewelryHistoryAdapter(new JewelryHistoryAdapter<>(items, recyclerView, this));
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setAdapter(this.getJewelryHistoryAdapter());
          this.getJewelryHistoryAdapter().setOnLoadMoreListener(new JewelryHistoryAdapter.OnLoadMoreListener() {
            private void showLoadingItem() {
              List<JewelryHistoryResponse> list = getJewelryHistoryItems();
              Intrinsics.checkNotNull(list);
              getJewelryHistoryAdapter().notifyItemInserted(list.size() - 1);
            }

            private void loadNextPage() {
              getHistoryPresenter().attachView(HistoryActivity.this);
              getHistoryPresenter().loadJewelryHistoryPage(getJewelryHistoryData().getPagination().getCurrent_page() + 1);
            }

            @Override
            public void onLoadMore() {
              try {
                if (getJewelryHistoryData().getPagination().getCurrent_page()
                    < getJewelryHistoryData().getPagination().getTotal_pages()) {
                  List<JewelryHistoryResponse> list = getJewelryHistoryItems();
                  Intrinsics.checkNotNull(list);
                  list.add(null);
                  RecyclerView contentView = (RecyclerView)findViewById(ViewIds.rv_content);
                  contentView.post(() -> showLoadingItem());
                  new Handler().postDelayed(() -> loadNextPage(), 1000L);
                  System.out.println("load");
                }
              } catch (Exception ignored) {
              }
            }
          });
          new Handler().postDelayed(() -> loadJewelryHistory(this), 1000L);
          this.getJewelryHistoryAdapter().setOnItemClickListener(new JewelryHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View aView) {
              Intrinsics.checkNotNullParameter(aView, "aView");
              trackEvent("HistoryActivity", "Click", "Item History Jewelry");
              Intent intent = new Intent(HistoryActivity.this, DetailHistoryJewelryActivity.class);
              List<JewelryHistoryResponse> list = getJewelryHistoryItems();
              Intrinsics.checkNotNull(list);
              JewelryHistoryResponse item = list.get(position);
              // Unlike the staking click, a null row here throws instead of passing a null id.
              Intrinsics.checkNotNull(item);
              startActivity(intent.putExtra("hashedId", item.getHashedId()));
            }
          });
          this.hideLoading();
          break;
        }
        // "direct_purchase" mode: gold purchase history, with clicks opening
        // BuyGoldHistoryDetailActivity by transId.
        case "direct_purchase": {
          ((TextView)this.findViewById(ViewIds.toolbar_title)).setText("Riwayat Beli Emas");
          List<DirectPurchaseHistoryResponse> items = new ArrayList<>();
          this.directPurchaseItems = items;
          items.clear();
          items.add(null);
          LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setLayoutManager(layoutManager);
          RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.rv_content);
          Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_content");
          this.setDirectPurchaseAdapter(new DirectPurchaseHistoryAdapter<>(items, recyclerView, this));
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setAdapter(this.getDirectPurchaseAdapter());
          this.getDirectPurchaseAdapter().setOnLoadMoreListener(new DirectPurchaseHistoryAdapter.DirectPurchaseLoadMoreListener() {
            private void showLoadingItem() {
              List<DirectPurchaseHistoryResponse> list = getDirectPurchaseItems();
              Intrinsics.checkNotNull(list);
              getDirectPurchaseAdapter().notifyItemInserted(list.size() - 1);
            }

            private void loadNextPage() {
              getHistoryPresenter().attachView(HistoryActivity.this);
              getHistoryPresenter().loadDirectPurchaseHistoryPage(getDirectPurchaseHistoryData().getPagination().getCurrent_page() + 1);
            }

            @Override
            public void onLoadMore() {
              try {
                if (getDirectPurchaseHistoryData().getPagination().getCurrent_page()
                    < getDirectPurchaseHistoryData().getPagination().getTotal_pages()) {
                  List<DirectPurchaseHistoryResponse> list = getDirectPurchaseItems();
                  Intrinsics.checkNotNull(list);
                  list.add(null);
                  RecyclerView contentView = (RecyclerView)findViewById(ViewIds.rv_content);
                  contentView.post(() -> showLoadingItem());
                  new Handler().postDelayed(() -> loadNextPage(), 1000L);
                  System.out.println("load");
                }
              } catch (Exception ignored) {
              }
            }
          });
          new Handler().postDelayed(() -> loadDirectPurchaseHistory(this), 1000L);
          this.getDirectPurchaseAdapter().setOnItemClickListener(new DirectPurchaseHistoryAdapter.DirectPurchaseItemClickListener() {
            @Override
            public void onItemClick(int position, View aView) {
              Intrinsics.checkNotNullParameter(aView, "aView");
              trackEvent("HistoryActivity", "Click", "Item History Direct Purchase");
              Intent intent = new Intent(HistoryActivity.this, BuyGoldHistoryDetailActivity.class);
              List<DirectPurchaseHistoryResponse> list = getDirectPurchaseItems();
              Intrinsics.checkNotNull(list);
              DirectPurchaseHistoryResponse item = list.get(position);
              // A null row, such as the loading placeholder, sends a null transId rather than
              // throwing.
              startActivity(intent.putExtra("transId", item == null ? null : item.getTransId()));
            }
          });
          this.hideLoading();
          break;
        }
        // "buy_crypto" mode: crypto purchase history, with clicks passing the whole record as the
        // "JSONDATADETAIL" extra.
        case "buy_crypto": {
          ((TextView)this.findViewById(ViewIds.toolbar_title)).setText("Riwayat Beli Kripto");
          List<CryptoBuyHistoryResponse> items = new ArrayList<>();
          this.buyCryptoHistoryItems = items;
          items.clear();
          items.add(null);
          LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setLayoutManager(layoutManager);
          RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.rv_content);
          Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_content");
          this.setBuyCryptoHistoryAdapter(new CryptoBuyHistoryAdapter<>(items, recyclerView, this));
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setAdapter(this.getBuyCryptoHistoryAdapter());
          this.getBuyCryptoHistoryAdapter().setOnLoadMoreListener(new CryptoBuyHistoryAdapter.CryptoBuyLoadMoreListener() {
            private void showLoadingItem() {
              List<CryptoBuyHistoryResponse> list = getBuyCryptoHistoryItems();
              Intrinsics.checkNotNull(list);
              getBuyCryptoHistoryAdapter().notifyItemInserted(list.size() - 1);
            }

            private void loadNextPage() {
              getHistoryPresenter().attachView(HistoryActivity.this);
              getHistoryPresenter().loadCryptoBuyHistoryPage(getBuyCryptoHistoryData().getPagination().getCurrent_page() + 1);
            }

            @Override
            public void onLoadMore() {
              try {
                if (getBuyCryptoHistoryData().getPagination().getCurrent_page()
                    < getBuyCryptoHistoryData().getPagination().getTotal_pages()) {
                  List<CryptoBuyHistoryResponse> list = getBuyCryptoHistoryItems();
                  Intrinsics.checkNotNull(list);
                  list.add(null);
                  RecyclerView contentView = (RecyclerView)findViewById(ViewIds.rv_content);
                  contentView.post(() -> showLoadingItem());
                  new Handler().postDelayed(() -> loadNextPage(), 1000L);
                  System.out.println("load");
                }
              } catch (Exception ignored) {
              }
            }
          });
          new Handler().postDelayed(() -> loadBuyCryptoHistory(this), 1000L);
          this.getBuyCryptoHistoryAdapter().setOnItemClickListener(new CryptoBuyHistoryAdapter.CryptoBuyItemClickListener() {
            @Override
            public void onItemClick(int position, View aView) {
              Intrinsics.checkNotNullParameter(aView, "aView");
              trackEvent("HistoryActivity", "Click", "Item History Buy Crypto");
              Intent intent = new Intent(HistoryActivity.this, BuyCryptoHistoryDetailActivity.class);
              List<CryptoBuyHistoryResponse> list = getBuyCryptoHistoryItems();
              Intrinsics.checkNotNull(list);
              // The record object itself goes into the intent, so which putExtra overload applies
              // depends on the response type.
              startActivity(intent.putExtra("JSONDATADETAIL", list.get(position)));
            }
          });
          this.hideLoading();
          break;
        }
        // "withdraw" mode: withdrawal history, with clicks passing the record object as
        // "JSONDATADETAIL" to WithdrawHistoryDetailActivity.
        case "withdraw": {
          ((TextView)this.findViewById(ViewIds.toolbar_title)).setText("Riwayat Tarik Celengan");
          List<WithdrawHistoryResponse> items = new ArrayList<>();
          this.withdrawHistoryItems = items;
          items.clear();
          items.add(null);
          LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setLayoutManager(layoutManager);
          RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.rv_content);
          Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_content");
          this.setWithdrawHistoryAdapter(new WithdrawHistoryAdapter<>(items, recyclerView, this));
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setAdapter(this.getWithdrawHistoryAdapter());
          this.getWithdrawHistoryAdapter().setOnLoadMoreListener(new WithdrawHistoryAdapter.OnLoadMoreListener() {
            private void showLoadingItem() {
              List<WithdrawHistoryResponse> list = getWithdrawHistoryItems();
              Intrinsics.checkNotNull(list);
              getWithdrawHistoryAdapter().notifyItemInserted(list.size() - 1);
            }

            private void loadNextPage() {
              getHistoryPresenter().attachView(HistoryActivity.this);
              getHistoryPresenter().loadWithdrawHistoryPage(getWithdrawHistoryData().getPagination().getCurrent_page() + 1);
            }

            @Override
            public void onLoadMore() {
              try {
                if (getWithdrawHistoryData().getPagination().getCurrent_page()
                    < getWithdrawHistoryData().getPagination().getTotal_pages()) {
                  List<WithdrawHistoryResponse> list = getWithdrawHistoryItems();
                  Intrinsics.checkNotNull(list);
                  list.add(null);
                  RecyclerView contentView = (RecyclerView)findViewById(ViewIds.rv_content);
                  contentView.post(() -> showLoadingItem());
                  new Handler().postDelayed(() -> loadNextPage(), 1000L);
                  System.out.println("load");
                }
              } catch (Exception ignored) {
              }
            }
          });
          new Handler().postDelayed(() -> loadWithdrawHistory(this), 1000L);
          this.getWithdrawHistoryAdapter().setOnItemClickListener(new WithdrawHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View aView) {
              Intrinsics.checkNotNullParameter(aView, "aView");
              trackEvent("HistoryActivity", "Click", "Item History Withdraw");
              Intent intent = new Intent(HistoryActivity.this, WithdrawHistoryDetailActivity.class);
              List<WithdrawHistoryResponse> list = getWithdrawHistoryItems();
              Intrinsics.checkNotNull(list);
              startActivity(intent.putExtra("JSONDATADETAIL", list.get(position)));
            }
          });
          this.hideLoading();
          break;
        }
        // "sell_crypto" mode: crypto sale history, with clicks passing the record object as
        // "JSONDATADETAIL".
        case "sell_crypto": {
          ((TextView)this.findViewById(ViewIds.toolbar_title)).setText("Riwayat Jual Kripto");
          List<CryptoSellHistoryResponse> items = new ArrayList<>();
          this.sellCryptoHistoryItems = items;
          items.clear();
          items.add(null);
          LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setLayoutManager(layoutManager);
          RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.rv_content);
          Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_content");
          this.setSellCryptoHistoryAdapter(new CryptoSellHistoryAdapter<>(items, recyclerView, this));
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setAdapter(this.getSellCryptoHistoryAdapter());
          this.getSellCryptoHistoryAdapter().setOnLoadMoreListener(new CryptoSellHistoryAdapter.OnLoadMoreListener() {
            private void showLoadingItem() {
              List<CryptoSellHistoryResponse> list = getSellCryptoHistoryItems();
              Intrinsics.checkNotNull(list);
              getSellCryptoHistoryAdapter().notifyItemInserted(list.size() - 1);
            }

            private void loadNextPage() {
              getHistoryPresenter().attachView(HistoryActivity.this);
              getHistoryPresenter().loadCryptoSellHistoryPage(getSellCryptoHistoryData().getPagination().getCurrent_page() + 1);
            }

            @Override
            public void onLoadMore() {
              try {
                if (getSellCryptoHistoryData().getPagination().getCurrent_page()
                    < getSellCryptoHistoryData().getPagination().getTotal_pages()) {
                  List<CryptoSellHistoryResponse> list = getSellCryptoHistoryItems();
                  Intrinsics.checkNotNull(list);
                  list.add(null);
                  RecyclerView contentView = (RecyclerView)findViewById(ViewIds.rv_content);
                  contentView.post(() -> showLoadingItem());
                  new Handler().postDelayed(() -> loadNextPage(), 1000L);
                  System.out.println("load");
                }
              } catch (Exception ignored) {
              }
            }
          });
          new Handler().postDelayed(() -> loadSellCryptoHistory(this), 1000L);
          this.getSellCryptoHistoryAdapter().setOnItemClickListener(new CryptoSellHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View aView) {
              Intrinsics.checkNotNullParameter(aView, "aView");
              trackEvent("HistoryActivity", "Click", "Item History Sell Crypto");
              Intent intent = new Intent(HistoryActivity.this, SellCryptoHistoryDetailActivity.class);
              List<CryptoSellHistoryResponse> list = getSellCryptoHistoryItems();
              Intrinsics.checkNotNull(list);
              startActivity(intent.putExtra("JSONDATADETAIL", list.get(position)));
            }
          });
          this.hideLoading();
          break;
        }
        // "voucher_reseller" mode: reseller voucher purchases, with clicks passing the record as a
        // Gson JSON string.
        case "voucher_reseller": {
          ((TextView)this.findViewById(ViewIds.toolbar_title)).setText("Riwayat Beli Voucher");
          List<VoucherResellerBuyHistoryResponse> items = new ArrayList<>();
          this.voucherResellerHistoryItems = items;
          items.clear();
          items.add(null);
          LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setLayoutManager(layoutManager);
          RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.rv_content);
          Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_content");
          this.setBuyVoucherResellerHistoryAdapter(new VoucherResellerHistoryAdapter<>(items, recyclerView, this));
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setAdapter(this.getBuyVoucherResellerHistoryAdapter());
          this.getBuyVoucherResellerHistoryAdapter().setOnLoadMoreListener(new VoucherResellerHistoryAdapter.VoucherResellerLoadMoreListener() {
            private void showLoadingItem() {
              List<VoucherResellerBuyHistoryResponse> list = getVoucherResellerHistoryItems();
              Intrinsics.checkNotNull(list);
              getBuyVoucherResellerHistoryAdapter().notifyItemInserted(list.size() - 1);
            }

            private void loadNextPage() {
              getHistoryPresenter().attachView(HistoryActivity.this);
              getHistoryPresenter().loadVoucherResellerBuyHistoryPage(getVoucherResellerHistoryData().getPagination().getCurrent_page() + 1);
            }

            @Override
            public void onLoadMore() {
              try {
                if (getVoucherResellerHistoryData().getPagination().getCurrent_page()
                    < getVoucherResellerHistoryData().getPagination().getTotal_pages()) {
                  List<VoucherResellerBuyHistoryResponse> list = getVoucherResellerHistoryItems();
                  Intrinsics.checkNotNull(list);
                  list.add(null);
                  RecyclerView contentView = (RecyclerView)findViewById(ViewIds.rv_content);
                  contentView.post(() -> showLoadingItem());
                  new Handler().postDelayed(() -> loadNextPage(), 1000L);
                  System.out.println("load");
                }
              } catch (Exception ignored) {
              }
            }
          });
          new Handler().postDelayed(() -> loadVoucherResellerHistory(this), 1000L);
          this.getBuyVoucherResellerHistoryAdapter().setOnItemClickListener(new VoucherResellerHistoryAdapter.VoucherResellerItemClickListener() {
            @Override
            public void onItemClick(int position, View aView) {
              Intrinsics.checkNotNullParameter(aView, "aView");
              trackEvent("HistoryActivity", "Click", "Item History Voucher Reseller");
              Intent intent = new Intent(HistoryActivity.this, DetailHistoryBuyVoucherResellerActivity.class);
              Gson gson = new Gson();
              List<VoucherResellerBuyHistoryResponse> list = getVoucherResellerHistoryItems();
              Intrinsics.checkNotNull(list);
              // Gson serialises the record to a JSON string, so the detail screen receives text it
              // must parse back. A null row serialises to the text "null".
              startActivity(intent.putExtra("JSONDATADETAIL", gson.toJson(list.get(position))));
            }
          });
          this.hideLoading();
          break;
        }
        // "sell" mode: gold sale history. It is the only case whose load-more uses the response's
        // own current and last page Integers instead of a pagination object.
        case "sell": {
          ((TextView)this.findViewById(ViewIds.toolbar_title)).setText("Riwayat Jual Emas");
          List<com.lanraren.apps.data.model.gold_history.sell.DataItem> items = new ArrayList<>();
          this.sellGoldHistoryItems = items;
          items.clear();
          items.add(null);
          LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setLayoutManager(layoutManager);
          RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.rv_content);
          Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_content");
          this.setSellHistoryAdapter(new GoldSellHistoryAdapter<>(items, recyclerView, this));
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setAdapter(this.getSellHistoryAdapter());
          this.getSellHistoryAdapter().setOnLoadMoreListener(new GoldSellHistoryAdapter.OnLoadMoreListener() {
            private void showLoadingItem() {
              List<com.lanraren.apps.data.model.gold_history.sell.DataItem> list = getSellGoldHistoryItems();
              Intrinsics.checkNotNull(list);
              getSellHistoryAdapter().notifyItemInserted(list.size() - 1);
            }

            private void loadNextPage() {
              getHistoryPresenter().attachView(HistoryActivity.this);
              HistoryPresenter presenter = getHistoryPresenter();
              Integer currentPage = getSellHistoryData().getCurrentPage();
              Intrinsics.checkNotNull(currentPage);
              // Requests the stored current page plus 1. A null current page throws here, inside
              // the delayed call, where no catch applies.
              presenter.loadSellHistoryPage(currentPage + 1);
            }

            @Override
            public void onLoadMore() {
              try {
                // Before the first page arrives, getSellHistoryData throws. A response with a null
                // current or last page makes checkNotNull throw. The catch below swallows both
                // cases, so no placeholder is added.
                Integer currentPage = getSellHistoryData().getCurrentPage();
                Intrinsics.checkNotNull(currentPage);
                int current = currentPage;
                Integer lastPage = getSellHistoryData().getLastPage();
                Intrinsics.checkNotNull(lastPage);
                // Example: current 1, last 4 loads page 2; current 4, last 4 stops.
                if (current < lastPage) {
                  List<com.lanraren.apps.data.model.gold_history.sell.DataItem> list = getSellGoldHistoryItems();
                  Intrinsics.checkNotNull(list);
                  list.add(null);
                  RecyclerView contentView = (RecyclerView)findViewById(ViewIds.rv_content);
                  contentView.post(() -> showLoadingItem());
                  new Handler().postDelayed(() -> loadNextPage(), 1000L);
                  System.out.println("load");
                }
              } catch (Exception ignored) {
              }
            }
          });
          new Handler().postDelayed(() -> loadSellGoldHistory(this), 1000L);
          this.getSellHistoryAdapter().setOnItemClickListener(new GoldSellHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View aView) {
              Intrinsics.checkNotNullParameter(aView, "aView");
              trackEvent("HistoryActivity", "Click", "Item History Sell");
              Intent intent = new Intent(HistoryActivity.this, BuySellHistoryDetailActivity.class);
              Gson gson = new Gson();
              List<com.lanraren.apps.data.model.gold_history.sell.DataItem> list = getSellGoldHistoryItems();
              Intrinsics.checkNotNull(list);
              // Sends the row as Gson JSON and marks the source with "from" set to "sell" for
              // BuySellHistoryDetailActivity.
              startActivity(intent.putExtra("JSONDATADETAIL", gson.toJson(list.get(position)))
                  .putExtra("from", "sell"));
            }
          });
          this.hideLoading();
          break;
        }
        // "topup" mode: topup history, with clicks passing the row's transId as a string.
        case "topup": {
          ((TextView)this.findViewById(ViewIds.toolbar_title)).setText("Riwayat Isi Celengan");
          List<TopupHistoryResponse> items = new ArrayList<>();
          this.topupHistoryItems = items;
          items.clear();
          items.add(null);
          LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setLayoutManager(layoutManager);
          RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.rv_content);
          Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_content");
          this.setTopupHistoryAdapter(new TopupHistoryAdapter<>(items, recyclerView, this));
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setAdapter(this.getTopupHistoryAdapter());
          this.getTopupHistoryAdapter().setOnLoadMoreListener(new TopupHistoryAdapter.OnLoadMoreListener() {
            private void showLoadingItem() {
              List<TopupHistoryResponse> list = getTopupHistoryItems();
              Intrinsics.checkNotNull(list);
              getTopupHistoryAdapter().notifyItemInserted(list.size() - 1);
            }

            private void loadNextPage() {
              getHistoryPresenter().attachView(HistoryActivity.this);
              getHistoryPresenter().loadTopupHistoryPage(getTopupHistoryData().getPagination().getCurrent_page() + 1);
            }

            @Override
            public void onLoadMore() {
              try {
                if (getTopupHistoryData().getPagination().getCurrent_page()
                    < getTopupHistoryData().getPagination().getTotal_pages()) {
                  List<TopupHistoryResponse> list = getTopupHistoryItems();
                  Intrinsics.checkNotNull(list);
                  list.add(null);
                  RecyclerView contentView = (RecyclerView)findViewById(ViewIds.rv_content);
                  contentView.post(() -> showLoadingItem());
                  new Handler().postDelayed(() -> loadNextPage(), 1000L);
                  System.out.println("load");
                }
              } catch (Exception ignored) {
              }
            }
          });
          new Handler().postDelayed(() -> loadTopupHistory(this), 1000L);
          this.getTopupHistoryAdapter().setOnItemClickListener(new TopupHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View aView) {
              Intrinsics.checkNotNullParameter(aView, "aView");
              trackEvent("HistoryActivity", "Click", "Item History Topup");
              Intent intent = new Intent(HistoryActivity.this, TopupHistoryDetailActivity.class);
              List<TopupHistoryResponse> list = getTopupHistoryItems();
              Intrinsics.checkNotNull(list);
              TopupHistoryResponse item = list.get(position);
              // String.valueOf turns a null reference into the text "null". So a placeholder row
              // or a row with a null id sends that four-letter text instead of a null extra.
              startActivity(intent.putExtra("transId",
                  String.valueOf(item == null ? null : item.getTransId())));
            }
          });
          this.hideLoading();
          break;
        }
        // "voucher" mode: voucher exchange history, with clicks passing the record object as
        // "JSONDATADETAIL".
        case "voucher": {
          ((TextView)this.findViewById(ViewIds.toolbar_title)).setText("Riwayat Tukar Voucher");
          List<VoucherHistoryResponse> items = new ArrayList<>();
          this.voucherHistoryItems = items;
          items.clear();
          items.add(null);
          LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setLayoutManager(layoutManager);
          RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.rv_content);
          Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_content");
          this.setVoucherHistoryAdapter(new VoucherHistoryAdapter<>(items, recyclerView, this));
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setAdapter(this.getVoucherHistoryAdapter());
          this.getVoucherHistoryAdapter().setOnLoadMoreListener(new VoucherHistoryAdapter.OnLoadMoreListener() {
            private void showLoadingItem() {
              List<VoucherHistoryResponse> list = getVoucherHistoryItems();
              Intrinsics.checkNotNull(list);
              getVoucherHistoryAdapter().notifyItemInserted(list.size() - 1);
            }

            private void loadNextPage() {
              getHistoryPresenter().attachView(HistoryActivity.this);
              getHistoryPresenter().loadVoucherHistoryPage(getVoucherHistoryData().getPagination().getCurrent_page() + 1);
            }

            @Override
            public void onLoadMore() {
              try {
                if (getVoucherHistoryData().getPagination().getCurrent_page()
                    < getVoucherHistoryData().getPagination().getTotal_pages()) {
                  List<VoucherHistoryResponse> list = getVoucherHistoryItems();
                  Intrinsics.checkNotNull(list);
                  list.add(null);
                  RecyclerView contentView = (RecyclerView)findViewById(ViewIds.rv_content);
                  contentView.post(() -> showLoadingItem());
                  new Handler().postDelayed(() -> loadNextPage(), 1000L);
                  System.out.println("load");
                }
              } catch (Exception ignored) {
              }
            }
          });
          new Handler().postDelayed(() -> loadVoucherHistory(this), 1000L);
          this.getVoucherHistoryAdapter().setOnItemClickListener(new VoucherHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View aView) {
              Intrinsics.checkNotNullParameter(aView, "aView");
              trackEvent("HistoryActivity", "Click", "Item History Voucher");
              Intent intent = new Intent(HistoryActivity.this, VoucherHistoryDetailActivity.class);
              List<VoucherHistoryResponse> list = getVoucherHistoryItems();
              Intrinsics.checkNotNull(list);
              startActivity(intent.putExtra("JSONDATADETAIL", list.get(position)));
            }
          });
          this.hideLoading();
          break;
        }
        // "giftcard" mode: gift history where the show method drops donation records. Clicks send
        // two analytics events and open the sender detail screen.
        case "giftcard": {
          ((TextView)this.findViewById(ViewIds.toolbar_title)).setText("Riwayat Hadiah Emas");
          List<GiftcardDonationHistoryResponse> items = new ArrayList<>();
          this.giftcardHistoryItems = items;
          items.clear();
          items.add(null);
          LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setLayoutManager(layoutManager);
          RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.rv_content);
          Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_content");
          this.setGiftcardSendHistoryAdapter(new GiftcardHistoryAdapter<>(items, recyclerView, this));
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setAdapter(this.getGiftcardSendHistoryAdapter());
          this.getGiftcardSendHistoryAdapter().setOnLoadMoreListener(new GiftcardHistoryAdapter.OnLoadMoreListener() {
            private void showLoadingItem() {
              List<GiftcardDonationHistoryResponse> list = getGiftcardHistoryItems();
              Intrinsics.checkNotNull(list);
              getGiftcardSendHistoryAdapter().notifyItemInserted(list.size() - 1);
            }

            private void loadNextPage() {
              getHistoryPresenter().attachView(HistoryActivity.this);
              getHistoryPresenter().loadGiftcardDonationHistoryPage(getGiftcardSendHistoryData().getPagination().getCurrent_page() + 1);
            }

            @Override
            public void onLoadMore() {
              try {
                if (getGiftcardSendHistoryData().getPagination().getCurrent_page()
                    < getGiftcardSendHistoryData().getPagination().getTotal_pages()) {
                  List<GiftcardDonationHistoryResponse> list = getGiftcardHistoryItems();
                  Intrinsics.checkNotNull(list);
                  list.add(null);
                  RecyclerView contentView = (RecyclerView)findViewById(ViewIds.rv_content);
                  contentView.post(() -> showLoadingItem());
                  new Handler().postDelayed(() -> loadNextPage(), 1000L);
                  System.out.println("load");
                }
              } catch (Exception ignored) {
              }
            }
          });
          new Handler().postDelayed(() -> loadGiftcardHistory(this), 1000L);
          this.getGiftcardSendHistoryAdapter().setOnItemClickListener(new GiftcardHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View aView) {
              Intrinsics.checkNotNullParameter(aView, "aView");
              trackEvent("HistoryActivity", "Click", "Item History Send Hadiah Emas");
              // The row's transId is looked up three times: for the first analytics event, for the
              // second, and for the detail extra. Each lookup yields null if the list or the row
              // is null.
              GeneralPresenter generalPresenter = getGeneralPresenter();
              Pair[] moEngageAttributes = new Pair[1];
              List<GiftcardDonationHistoryResponse> list = getGiftcardHistoryItems();
              String detailTransId = null;
              String transId;
              GiftcardDonationHistoryResponse item;
              if (list != null && (item = list.get(position)) != null) {
                transId = item.getTransId();
              } else {
                transId = null;
              }
              // Each event gets its own one-element list holding an "invoice_id" pair built from
              // the row's transId.
              moEngageAttributes[0] = new Pair<>("invoice_id", transId);
              generalPresenter.logMoEngageEvent("Detail Gift History", CollectionsKt.arrayListOf(moEngageAttributes), HistoryActivity.this);
              GeneralPresenter adjustPresenter = getGeneralPresenter();
              Pair[] adjustAttributes = new Pair[1];
              List<GiftcardDonationHistoryResponse> adjustList = getGiftcardHistoryItems();
              String adjustTransId;
              GiftcardDonationHistoryResponse adjustItem;
              if (adjustList != null && (adjustItem = adjustList.get(position)) != null) {
                adjustTransId = adjustItem.getTransId();
              } else {
                adjustTransId = null;
              }
              adjustAttributes[0] = new Pair<>("invoice_id", adjustTransId);
              adjustPresenter.trackAdjustEvent("ndta67", CollectionsKt.arrayListOf(adjustAttributes), HistoryActivity.this);
              Intent intent = new Intent(HistoryActivity.this, DetailGiftcardSenderHistoryActivity.class);
              List<GiftcardDonationHistoryResponse> detailList = getGiftcardHistoryItems();
              if (detailList != null) {
                GiftcardDonationHistoryResponse detailItem = detailList.get(position);
                if (detailItem != null) {
                  detailTransId = detailItem.getTransId();
                }
              }
              startActivity(intent.putExtra("transId", detailTransId));
            }
          });
          this.hideLoading();
          break;
        }
        // "historyAll" mode: the combined transaction history. Its load-more check reads the
        // cached int page fields instead of the stored response, so it needs no try block.
        case "historyAll": {
          ((TextView)this.findViewById(ViewIds.toolbar_title)).setText("Riwayat Transaksi");
          // Both page fields start at 0, so onLoadMore finds 0 < 0 false and adds nothing until
          // showAllHistory has stored real numbers.
          this.allHistoryCurrentPage = 0;
          this.allHistoryLastPage = 0;
          List<DataItem> items = new ArrayList<>();
          this.allHistoryItems = items;
          items.clear();
          items.add(null);
          LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setLayoutManager(layoutManager);
          RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.rv_content);
          Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_content");
          this.setAdapter(new TransactionHistoryAdapter<>(items, recyclerView, this));
          ((RecyclerView)this.findViewById(ViewIds.rv_content)).setAdapter(this.getAdapter());
          this.getAdapter().setOnLoadMoreListener(new TransactionHistoryAdapter.OnLoadMoreListener() {
            private void showLoadingItem() {
              List<DataItem> list = getAllHistoryItems();
              Intrinsics.checkNotNull(list);
              getAdapter().notifyItemInserted(list.size() - 1);
            }

            private void loadNextPage() {
              getHistoryPresenter().attachView(HistoryActivity.this);
              // Runs only after the page check has passed, which means showAllHistory has set the
              // data, so this getter no longer throws.
              getHistoryPresenter().loadAllHistoryPage(getAllHistoryData().getCurrentPage() + 1);
            }

            @Override
            public void onLoadMore() {
              // Example: after page 2 of 5, 2 < 5 holds, a placeholder is added and page 3 is
              // requested. Once page 5 has arrived, nothing more happens.
              if (getAllHistoryCurrentPage() < getAllHistoryLastPage()) {
                List<DataItem> list = getAllHistoryItems();
                Intrinsics.checkNotNull(list);
                list.add(null);
                RecyclerView contentView = (RecyclerView)findViewById(ViewIds.rv_content);
                contentView.post(() -> showLoadingItem());
                new Handler().postDelayed(() -> loadNextPage(), 1000L);
                System.out.println("load");
              }
            }
          });
          new Handler().postDelayed(() -> loadAllHistory(this), 1000L);
          // This adapter takes its click listener through bindClickListener. Rows go to
          // DetailTransactionActivity as Gson JSON, with "ACTION_FROM" set to "ALL_HISTORY".
          this.getAdapter().bindClickListener(new TransactionHistoryAdapter.TransactionClickListener() {
            @Override
            public void onItemClick(int position, View aView) {
              Intrinsics.checkNotNullParameter(aView, "aView");
              trackEvent("HistoryActivity", "Click", "Item History All");
              Intent intent = new Intent(HistoryActivity.this, DetailTransactionActivity.class);
              Gson gson = new Gson();
              List<DataItem> list = getAllHistoryItems();
              Intrinsics.checkNotNull(list);
              startActivity(intent.putExtra("EXTRA_HISTORY_DATA", gson.toJson(list.get(position)))
                  .putExtra("ACTION_FROM", "ALL_HISTORY"));
            }
          });
          this.hideLoading();
          break;
        }
        // Any other value of the extra builds nothing, so no show method should ever be called for
        // this activity in that state.
        default:
          break;
      }
    }

  }

  /**
   * Delayed first-page loaders posted from setupToolbar. Each re-attaches this activity to the
   * presenter and then asks for the first page of one mode. The response arrives through the
   * matching show method.
   */
  private static void loadSellGoldHistory(HistoryActivity historyActivity) {
        Intrinsics.checkNotNullParameter(historyActivity, "this$0");
        historyActivity.getHistoryPresenter().attachView(historyActivity);
        historyActivity.getHistoryPresenter().loadSellHistory();
  }

  /**
   * The withdraw first page lands in showWithdrawHistory.
   */
  private static void loadWithdrawHistory(HistoryActivity historyActivity) {
    Intrinsics.checkNotNullParameter(historyActivity, "this$0");
    historyActivity.getHistoryPresenter().attachView(historyActivity);
    historyActivity.getHistoryPresenter().loadWithdrawHistory();
  }

  private static void loadTopupHistory(HistoryActivity historyActivity) {
    Intrinsics.checkNotNullParameter(historyActivity, "this$0");
    historyActivity.getHistoryPresenter().attachView(historyActivity);
    historyActivity.getHistoryPresenter().loadTopupHistory();
  }

  private static void loadBuyCryptoHistory(HistoryActivity historyActivity) {
    Intrinsics.checkNotNullParameter(historyActivity, "this$0");
    historyActivity.getHistoryPresenter().attachView(historyActivity);
    historyActivity.getHistoryPresenter().loadCryptoBuyHistory();
  }

  private static void loadSellCryptoHistory(HistoryActivity historyActivity) {
    Intrinsics.checkNotNullParameter(historyActivity, "this$0");
    historyActivity.getHistoryPresenter().attachView(historyActivity);
    historyActivity.getHistoryPresenter().loadCryptoSellHistory();
  }

  private static void loadVoucherHistory(HistoryActivity historyActivity) {
    Intrinsics.checkNotNullParameter(historyActivity, "this$0");
    historyActivity.getHistoryPresenter().attachView(historyActivity);
    historyActivity.getHistoryPresenter().loadVoucherHistory();
  }

  private static void loadVoucherResellerHistory(HistoryActivity historyActivity) {
    Intrinsics.checkNotNullParameter(historyActivity, "this$0");
    historyActivity.getHistoryPresenter().attachView(historyActivity);
    historyActivity.getHistoryPresenter().loadVoucherResellerBuyHistory();
  }

  private static void loadGiftcardHistory(HistoryActivity historyActivity) {
    Intrinsics.checkNotNullParameter(historyActivity, "this$0");
    historyActivity.getHistoryPresenter().attachView(historyActivity);
    historyActivity.getHistoryPresenter().loadGiftcardDonationHistory();
  }

  /**
   * Loads page one of the combined history. showAllHistory then fills the page fields that unlock
   * load-more.
   */
  private static void loadAllHistory(HistoryActivity historyActivity) {
    Intrinsics.checkNotNullParameter(historyActivity, "this$0");
    historyActivity.getHistoryPresenter().attachView(historyActivity);
    historyActivity.getHistoryPresenter().loadAllHistory();
  }

  /**
   * The direct-purchase first page lands in showDirectPurchaseHistory.
   */
  private static void loadDirectPurchaseHistory(HistoryActivity historyActivity) {
    Intrinsics.checkNotNullParameter(historyActivity, "this$0");
    historyActivity.getHistoryPresenter().attachView(historyActivity);
    historyActivity.getHistoryPresenter().loadDirectPurchaseHistory();
  }

  private static void loadJewelryHistory(HistoryActivity historyActivity) {
    Intrinsics.checkNotNullParameter(historyActivity, "this$0");
    historyActivity.getHistoryPresenter().attachView(historyActivity);
    historyActivity.getHistoryPresenter().loadJewelryHistory();
  }

  /**
   * The staking first page lands in showGoldStakingHistory, which handles the empty-list button
   * case.
   */
  private static void loadStakingGoldHistory(HistoryActivity historyActivity) {
    Intrinsics.checkNotNullParameter(historyActivity, "this$0");
    historyActivity.getHistoryPresenter().attachView(historyActivity);
    historyActivity.getHistoryPresenter().loadGoldStakingHistory();
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  @Override
  public void showMessage(String message, Integer errorCode, String errorMessage) {
    this.showErrorMessage(message, errorCode, errorMessage);
  }

  /**
   * A zero-argument Kotlin function object (super(0) sets the arity) passed as a dialog callback.
   * invoke does nothing and returns Unit.INSTANCE. A single shared INSTANCE is kept because it
   * holds no state.
   */
  private static final class NoOpDialogAction extends Lambda implements Function0 {
    public static final HistoryActivity.NoOpDialogAction INSTANCE = new HistoryActivity.NoOpDialogAction();

    NoOpDialogAction() {
      super(0);
    }

    protected final void trackCloseClick() {
    }

    @Override
    public Object invoke() {
      this.trackCloseClick();
      return Unit.INSTANCE;
    }
  }

  /**
   * Another stateless zero-argument callback with one shared instance. invoke returns
   * Unit.INSTANCE and takes no other action.
   */
  private static final class DismissDialogAction extends Lambda implements Function0 {
    public static final HistoryActivity.DismissDialogAction INSTANCE = new HistoryActivity.DismissDialogAction();

    DismissDialogAction() {
      super(0);
    }

    protected final void trackCloseClick() {
    }

    @Override
    public Object invoke() {
      this.trackCloseClick();
      return Unit.INSTANCE;
    }
  }

  /**
   * Stateless zero-argument callback like the two above. Its invoke returns Unit.INSTANCE and has
   * no effect.
   */
  private static final class DismissDialogFallbackAction extends Lambda implements Function0 {
    public static final HistoryActivity.DismissDialogFallbackAction INSTANCE = new HistoryActivity.DismissDialogFallbackAction();

    DismissDialogFallbackAction() {
      super(0);
    }

    protected final void trackCloseClick() {
    }

    @Override
    public Object invoke() {
      this.trackCloseClick();
      return Unit.INSTANCE;
    }
  }

  /**
   * An inner, non-static class, so invoke can reach the activity's trackEvent. A new instance is
   * made for each 401 error dialog. When invoked it records the "Button Close Force Logout" click
   * and returns Unit.INSTANCE.
   */
  private final class ForceLogoutAction extends Lambda implements Function0 {
    ForceLogoutAction() {
      super(0);
    }

    protected final void trackCloseClick() {
      HistoryActivity.this.trackEvent("HistoryActivity", "Click", "Button Close Force Logout");
    }

    @Override
    public Object invoke() {
      this.trackCloseClick();
      return Unit.INSTANCE;
    }
  }
}
