/*
 * Shows one direction of giftcard history, chosen by from, as a list that grows page by page as
 * the user scrolls. onCreate reads from and donationOnly from the arguments and injects the
 * presenters; onActivityCreated attaches both presenters and builds the list. setupRecyclerView
 * seeds the shared list with a null loading row, asks for the first load one second later and
 * requests the next page whenever the adapter asks for more. Each result lands in onDataLoaded,
 * which drops the trailing loading row, appends the entries that match donationOnly and shows the
 * status layout when the list ends up empty.
 */
package com.lanraren.apps.ui.activity_history_donation_giftcard.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.BaseFragment;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse;
import com.lanraren.apps.ui.activity_detail_history_donation_sender.DetailDonationHistoryActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GiftcardHistoryFragment extends BaseFragment implements GiftcardHistoryView {
   /**
    * Latest response; onLoadMore reads its pagination to decide whether to load more and which
    * page number to request.
    */
   public ResponseDataPaginate<GiftcardDonationHistoryResponse> giftcardHistoryData;
   /**
    * The same list instance the adapter displays; a null entry is the loading row, and indexes
    * here are the positions the click handler receives.
    */
   private List<GiftcardDonationHistoryResponse> historyItems;
   private int currentPage;
   private int totalPages;
   public GiftcardHistoryAdapter<GiftcardDonationHistoryResponse> donationGiftcardHistoryAdapter;
   public GeneralPresenter generalPresenter;
   public GiftcardHistoryPresenter presenterDonation;
   /**
    * True keeps only entries whose isDonation is true; false keeps only those where it is false.
    */
   private boolean donationOnly;
   private String from;

   public GiftcardHistoryFragment(String from, boolean donationOnly) {
      super();
      // The fields are set for immediate use and also copied into the arguments, which onCreate
      // reads back into them.
      this.from = from;
      this.donationOnly = donationOnly;
      Bundle arguments = new Bundle();
      arguments.putString("from", from);
      arguments.putBoolean("donationOnly", donationOnly);
      this.setArguments(arguments);
   }

   /**
    * Used by the system when it recreates the fragment; onCreate reads from and donationOnly from
    * the arguments.
    */
   public GiftcardHistoryFragment() {
   }

   /**
    * Attaches the fragment before the first request, because the presenter's callbacks report to
    * the attached view.
    */
   private static final void requestInitialData(GiftcardHistoryFragment fragment) {
      fragment.getPresenterDonation().attachHistoryView(fragment);
      fragment.getPresenterDonation().loadHistory(fragment.getFrom());
   }

   @Override
   public void showMessage(String message, Integer errorCode, String errorDescription) {
      // A null errorCode skips the 401 branch, and the concatenation below then yields a detail
      // text such as "(null) Timeout".
      this.hideLoading();
      // 401 means the session has expired
      if (errorCode != null && errorCode == 401) {
         Context context = this.getContext();
         // The 401 dialog is shown only while the fragment has a context, since requireActivity
         // below throws when it is detached.
         if (context != null) {
            this.getGeneralPresenter().attachView(this);
            this.getGeneralPresenter().loadIcons(message, "(" + errorCode + ") " + errorDescription);
            GeneralPresenter presenter = this.getGeneralPresenter();
            FragmentActivity activity = this.requireActivity();
            final class ForceLogoutCloseAction extends Lambda implements Function0 {
               ForceLogoutCloseAction() {
                  super(0);
               }

               public final void trackClose() {
                  GiftcardHistoryFragment.this.trackEvent("GiftcardHistoryFragment", "Click", "Button Close Force Logout");
               }

               @Override
               public Object invoke() {
                  this.trackClose();
                  return Unit.INSTANCE;
               }
            }
            presenter.showExpiredTokenDialog(activity, message, new ForceLogoutCloseAction());
         }
      } else {
         FragmentActivity activity = this.getActivity();
         // Without an activity the error is dropped and no dialog is shown.
         if (activity != null) {
            this.getGeneralPresenter().attachView(this);
            this.getGeneralPresenter().loadIcons(message, "(" + errorCode + ") " + errorDescription);
            this.getGeneralPresenter().showInformationDialog(this.getActivity(), message, null, null, 1, DismissDialogAction.INSTANCE, DismissDialogOnCancelAction.INSTANCE, NoOpDialogAction.INSTANCE, false, null, null, null);
         }
      }

   }

   public final ResponseDataPaginate<GiftcardDonationHistoryResponse> getGiftcardHistoryData() {
      return this.giftcardHistoryData;
   }

   public final String getFrom() {
      return this.from;
   }

   public final GeneralPresenter getGeneralPresenter() {
      return this.generalPresenter;
   }

   public final GiftcardHistoryPresenter getPresenterDonation() {
      return this.presenterDonation;
   }

   public final void setupRecyclerView() {
      // A new list replaces any earlier one on each call, so the clear below never has anything to
      // remove.
      List<GiftcardDonationHistoryResponse> newItems = new ArrayList<>();
      this.historyItems = newItems;
      List<GiftcardDonationHistoryResponse> items = this.historyItems;
      items.clear();
      items = this.historyItems;
      // A null entry stands for the loading row
      items.add(null);
      Context context = this.getContext();
      // Orientation 1 is vertical, with items in normal order.
      LinearLayoutManager llm = new LinearLayoutManager(context, 1, false);
      RecyclerView recyclerView = this.getView().findViewById(ViewIds.recyclerView);
      recyclerView.setLayoutManager(llm);
      List<GiftcardDonationHistoryResponse> adapterItems = this.historyItems;
      RecyclerView rv_content = this.getView().findViewById(ViewIds.recyclerView);
      Context requiredContext = this.requireContext();
      // The adapter gets this same list instance, so later adds and removes here change what it
      // shows once it is notified.
      this.setDonationAdapter(new GiftcardHistoryAdapter<>(adapterItems, rv_content, requiredContext));
      recyclerView = (RecyclerView) this.getView().findViewById(ViewIds.recyclerView);
      recyclerView.setAdapter(this.getDonationAdapter());
      this.getDonationAdapter().setOnLoadMoreListener(new GiftcardHistoryAdapter.OnLoadMoreListener() {
         @Override
         public void onLoadMore() {
            try {
               // Loads more only while current_page is below total_pages: page 2 of 3 requests
               // page 3, page 3 of 3 requests nothing. Any exception, for instance before the
               // first response has arrived, is caught and nothing is loaded.
               if (GiftcardHistoryFragment.this.getGiftcardHistoryData().getPagination().getCurrent_page() < GiftcardHistoryFragment.this.getGiftcardHistoryData().getPagination().getTotal_pages()) {
                  List<GiftcardDonationHistoryResponse> items = GiftcardHistoryFragment.this.getHistoryItems();
                  // Appends a loading row; the insert notification is posted to the list's queue,
                  // so it runs after the current callback returns.
                  items.add(null);
                  RecyclerView list = GiftcardHistoryFragment.this.getView().findViewById(ViewIds.recyclerView);
                  list.post(() -> {
                      final GiftcardHistoryFragment fragment = GiftcardHistoryFragment.this;
                      fragment.getDonationAdapter().notifyItemInserted(fragment.getHistoryItems().size() - 1);
                  });
                  (new Handler()).postDelayed(new Runnable() {
                     public final void run() {
                        GiftcardHistoryFragment.this.getPresenterDonation().attachHistoryView(GiftcardHistoryFragment.this);
                        GiftcardHistoryFragment.this.getPresenterDonation().loadPage(GiftcardHistoryFragment.this.getGiftcardHistoryData().getPagination().getCurrent_page() + 1, GiftcardHistoryFragment.this.getFrom());
                     }
                  }, 1000L);
               }
            } catch (Exception ignored) {
            }

         }
      });
      (new Handler()).postDelayed(() -> requestInitialData(GiftcardHistoryFragment.this), 1000L);
      // The first-page request scheduled just above also waits one second, after the loading row
      // is already in place.
      this.getDonationAdapter().setOnItemClickListener(new GiftcardHistoryAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(final int position, View itemView) {
            GiftcardHistoryFragment.this.trackEvent("GiftcardHistoryFragment", "Click", "Item History Hadiah Emas");
            // Opens the detail screen with the tapped entry serialized to JSON under EXTRA_DATA
            // plus from; position indexes historyItems directly.
            GiftcardHistoryFragment.this.startActivity((new Intent(GiftcardHistoryFragment.this.getActivity(), DetailDonationHistoryActivity.class)).putExtra("EXTRA_DATA", (new Gson()).toJson(GiftcardHistoryFragment.this.getHistoryItems().get(position))).putExtra("from", GiftcardHistoryFragment.this.getFrom()));
         }
      });
      // showLoading has an empty body in this class.
      this.showLoading();
   }

   public final void setDonationAdapter(GiftcardHistoryAdapter<GiftcardDonationHistoryResponse> adapter) {
      this.donationGiftcardHistoryAdapter = adapter;
   }

   public final void setGiftcardHistoryData(ResponseDataPaginate<GiftcardDonationHistoryResponse> data) {
      this.giftcardHistoryData = data;
   }

   @Override
   public void onDataLoaded(ResponseDataPaginate<GiftcardDonationHistoryResponse> paginate) {
      // Saved so that onLoadMore can check this response's pagination.
      this.setGiftcardHistoryData(paginate);
      this.currentPage = paginate.getPagination().getCurrent_page();
      this.totalPages = paginate.getPagination().getTotal_pages();
      View view = this.getView();
      // The status layout is hidden first and shown again below only if the list ends up empty.
      LinearLayout statusLayout = view == null ? null : view.findViewById(ViewIds.statusLayout);
      if (statusLayout != null) {
         UtilExtensionsKt.hide(statusLayout);
      }

      // Drop the loading row
      List<GiftcardDonationHistoryResponse> items = this.historyItems;
      // The removed entry is the loading row last added by setupRecyclerView or onLoadMore; the
      // notified position is the new size, which is the removed index. Example: [A, B, null] has
      // size 3, index 2 is removed, the size becomes 2 and position 2 is notified.
      items.remove(this.historyItems.size() - 1);
      this.getDonationAdapter().notifyItemRemoved(this.historyItems.size());

      for (GiftcardDonationHistoryResponse history : paginate.getData()) {
         // With donationOnly true, an entry whose isDonation is false fails this check and skips
         // the branch below, so it is dropped; each kept entry goes to the end and is notified at
         // its new index.
         if (this.donationOnly) {
            Boolean isDonation = history == null ? null : history.isDonation();
            if (isDonation) {
               this.historyItems.add(history);
               this.getDonationAdapter().notifyItemInserted(this.historyItems.size() - 1);
               continue;
            }
         }
         if (!this.donationOnly) {
            Boolean isDonation = history == null ? null : history.isDonation();
            if (!isDonation) {
               this.historyItems.add(history);
               this.getDonationAdapter().notifyItemInserted(this.historyItems.size() - 1);
            }
         }
      }

      // After the per-item notifications the whole list is refreshed once more with
      // notifyDataSetChanged.
      this.getDonationAdapter().finishLoading();
      this.getDonationAdapter().notifyDataSetChanged();
      // No entries left after the filter, so the status layout is shown in place of the list.
      if (this.historyItems.size() < 1) {
         View rootView = this.getView();
         ((LinearLayout) (rootView != null ? rootView.findViewById(ViewIds.statusLayout) : null)).setVisibility(View.VISIBLE);
      }
   }

   public final List<GiftcardDonationHistoryResponse> getHistoryItems() {
      return this.historyItems;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Both presenters get the view before setupRecyclerView schedules any load; they are present
      // because onCreate has already run the injection.
      this.getPresenterDonation().attachHistoryView(this);
      this.getGeneralPresenter().attachView(this);
      this.setupRecyclerView();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Both come back from the arguments when the system has recreated the fragment.
      this.from = this.requireArguments().getString("from");
      this.donationOnly = this.requireArguments().getBoolean("donationOnly");
      // Runs after the arguments are read; generalPresenter and presenterDonation stay null until
      // the component fills them.
      this.getComponent().inject(this);
   }

   public final GiftcardHistoryAdapter<GiftcardDonationHistoryResponse> getDonationAdapter() {
      return this.donationGiftcardHistoryAdapter;
   }

   @Override
   protected int getLayoutRes() {
      return R.layout.fragment_giftcard_history;
   }

   @Override
   public void hideLoading() {
   }

   @Override
   public void showLoading() {
   }
}
