/*
 * Shows a paged list of gold staking mutation records for the staking id in the intent extra
 * "stakingId". The list ends with a null placeholder row while a request is pending. setupViews
 * builds the toolbar, list and adapter, then asks the presenter for the first page after one
 * second. Each later page is requested from the adapter's load-more callback while the current
 * page is below the total page count. Pages come back through onDataLoaded, which drops the
 * placeholder and appends the rows. Failures arrive through showMessage and become dialogs via
 * GeneralPresenter, with code 401 taking the expired-token path.
 */
package com.lanraren.apps.ui.activity_staking_gold_mutation;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.gold_staking.GoldStakingMutationResponse;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StakingGoldMutationActivity extends DialogActivity implements StakingGoldMutationView {

   /**
    * Set by getActivityComponent().inject in onCreate; it stays null until then, so attachView can
    * only be called after injection.
    */
   public StakingGoldMutationPresenter presenter;

   /**
    * Latest page response; its current_page plus one is the page number the load-more callback
    * requests next.
    */
   public ResponseDataPaginate<GoldStakingMutationResponse> allHistoryData;
   public GeneralPresenter generalPresenter;
   /**
    * currentPage and lastPage stay zero until the first page arrives, so the load-more check
    * currentPage < lastPage is false before then.
    */
   private int currentPage;
   private int lastPage;
   /**
    * The adapter is built on this same list, so changes here must be followed by the matching
    * adapter notification; a null entry is the loading row.
    */
   private List<GoldStakingMutationResponse> items;
   public GoldStakingMutationAdapter<GoldStakingMutationResponse> adapter;
   private ProgressDialog progressDialog;

   public final GoldStakingMutationAdapter<GoldStakingMutationResponse> getAdapter() {
      return this.adapter;
   }

   public final ResponseDataPaginate<GoldStakingMutationResponse> getAllHistoryData() {
      return this.allHistoryData;
   }

   public final int getCurrentPage() {
      return this.currentPage;
   }

   public final List<GoldStakingMutationResponse> getItems() {
      return this.items;
   }

   public final int getLastPage() {
      return this.lastPage;
   }

   public final GeneralPresenter getGeneralPresenter() {
      return this.generalPresenter;
   }

   public final StakingGoldMutationPresenter getPresenter() {
      return this.presenter;
   }

   /**
    * Runs one second after setupViews and reads the stakingId extra from the intent each time
    * rather than caching it.
    */
   private static final void loadInitialData(StakingGoldMutationActivity activity) {
      StakingGoldMutationPresenter mutationPresenter = activity.getPresenter();
      String stakingId = activity.getIntent().getStringExtra("stakingId");
      mutationPresenter.requestHistory(stakingId);
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      // finish is called after the default back handling as well.
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_staking_gold_mutation);
      // Injection must come first because presenter and generalPresenter are null until then;
      // setupViews runs last because its delayed request calls checkAttached on the presenter.
      this.getActivityComponent().inject(this);
      this.getPresenter().attachView(this);
      this.setupViews();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The method returns true for every item, so all selections count as handled; only this id
      // hides the keyboard and closes the screen.
      if(item.getItemId() == 16908332) {
         AppUtils.hideKeyboard(this);
         this.finish();
      }

      return true;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Each resume passes the activity to the base class's scheduleExpiredPrompt;
      // onUserInteraction reschedules it and onStop hands the activity to onActivityPaused.
      this.scheduleExpiredPrompt(this);
      this.trackScreen("Panen Emas (StackingGoldActivity)");
   }

   @Override
   public void onStop() {
      super.onStop();
      this.onActivityPaused(this);
   }

   @Override
   public void onUserInteraction() {
      this.rescheduleExpiredPrompt(this);
   }

   @Override
   public void onDataLoaded(ResponseDataPaginate<GoldStakingMutationResponse> data) {
      // Handles the first and later pages alike. It expects the list to end with the null
      // placeholder, which setupViews or onLoadMore adds before each request.
      this.allHistoryData = data;
      this.currentPage = data.getPagination().getCurrent_page();
      this.lastPage = data.getPagination().getTotal_pages();
      LinearLayout emptyLayout = (LinearLayout)this.findViewById(ViewIds.layoutEmptyState);
      if(emptyLayout != null) {
         UtilExtensionsKt.hide(emptyLayout);
      }

      // The last entry is the null placeholder row shown while loading.
      List<GoldStakingMutationResponse> list = this.items;
      // Example: [a, b, null] has size 3; removing index 2 leaves size 2, so notifyItemRemoved(2)
      // on the next line names the removed row.
      list.remove(list.size() - 1);
      GoldStakingMutationAdapter<GoldStakingMutationResponse> mutationAdapter = this.getAdapter();
      mutationAdapter.notifyItemRemoved(this.items.size());
      List<GoldStakingMutationResponse> newItems = data.getData();

      // Each appended item is notified at its own index, which is the list size minus one right
      // after the add.
      for (GoldStakingMutationResponse item : newItems) {
         list = this.items;
         list.add(item);
         mutationAdapter = this.getAdapter();
         mutationAdapter.notifyItemInserted(this.items.size() - 1);
      }

      this.getAdapter().finishLoading();
      list = this.items;
      // This is true only when the first page brings no rows, because rows from earlier pages are
      // never removed.
      if(list.size() < 1) {
         UtilExtensionsKt.show((LinearLayout)this.findViewById(ViewIds.layoutEmptyState));
      }

   }

   public final void setAdapter(GoldStakingMutationAdapter<GoldStakingMutationResponse> adapter) {
      this.adapter = adapter;
   }

   public final void setAllHistoryData(ResponseDataPaginate<GoldStakingMutationResponse> allHistoryData) {
      this.allHistoryData = allHistoryData;
   }

   public final void setupViews() {
      // showLoading, hideLoading and showErrorDialog all use this progress dialog, so they depend
      // on setupViews having run.
      this.progressDialog = new ProgressDialog(this);
      ProgressDialog dialog = this.progressDialog;
      dialog.setMessage("Loading...");
      dialog = this.progressDialog;
      dialog.setCancelable(false);
      Toolbar toolbar = (Toolbar)this.findViewById(ViewIds.toolbar);
      this.setSupportActionBar(toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar = this.getSupportActionBar();
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar = this.getSupportActionBar();
      actionBar.setDisplayShowHomeEnabled(true);
      TextView titleView = (TextView)this.findViewById(ViewIds.toolbarTitle);
      titleView.setText("Mutasi Panen Emas");
      this.currentPage = 0;
      this.lastPage = 0;
      // The placeholder is added before the adapter is built, so the first render shows the
      // loading row.
      this.items = new ArrayList<>();
      List<GoldStakingMutationResponse> list = this.items;
      list.clear();
      list = this.items;
      // A null entry is rendered as the loading row.
      list.add(null);
      // Vertical orientation, not reversed.
      LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
      ((CustomRecyclerView)this.findViewById(ViewIds.rvMutationList)).setLayoutManager(layoutManager);
      list = this.items;
      CustomRecyclerView recyclerView = (CustomRecyclerView)this.findViewById(ViewIds.rvMutationList);
      this.setAdapter(new GoldStakingMutationAdapter<>(list, recyclerView, this));
      this.getAdapter().setClickListener(new StakingGoldMutationActivity.EmptyItemClickListener());
      ((CustomRecyclerView)this.findViewById(ViewIds.rvMutationList)).setAdapter(this.getAdapter());
      this.getAdapter().setOnLoadMoreListener(new GoldStakingMutationAdapter.OnLoadMoreListener() {
         private static final void requestNextPage(StakingGoldMutationActivity activity) {
            StakingGoldMutationPresenter mutationPresenter = activity.getPresenter();
            String stakingId = activity.getIntent().getStringExtra("stakingId");
            // Example: after page 1 of 3 has loaded, this requests page 2. allHistoryData must
            // already be set, which the page check in onLoadMore ensures.
            mutationPresenter.requestHistoryPage(stakingId, activity.getAllHistoryData().getPagination().getCurrent_page() + 1);
         }

         private static final void showLoadingItem(StakingGoldMutationActivity activity) {
            GoldStakingMutationAdapter<GoldStakingMutationResponse> mutationAdapter = activity.getAdapter();
            List<GoldStakingMutationResponse> activityItems = activity.getItems();
            mutationAdapter.notifyItemInserted(activityItems.size() - 1);
         }

         @Override
         public void onLoadMore() {
            // Example: current_page 2 and total_pages 2 stop further requests, and while both are
            // still zero nothing is requested.
            if(StakingGoldMutationActivity.this.getCurrentPage() < StakingGoldMutationActivity.this.getLastPage()) {
               List<GoldStakingMutationResponse> activityItems = StakingGoldMutationActivity.this.getItems();
               // Adds the loading row that onDataLoaded removes when the requested page arrives.
               activityItems.add(null);
               // The insert notification is posted to the recycler view so that it runs after the
               // current callback returns; the request itself waits one second.
               StakingGoldMutationActivity activity = StakingGoldMutationActivity.this;
               ((CustomRecyclerView)activity.findViewById(ViewIds.rvMutationList)).post(() -> showLoadingItem(activity));

               (new Handler()).postDelayed(() -> requestNextPage(activity), 1000L);
               System.out.println("load");
            }

         }
      });
      // The first page is requested one second after setup, using the stakingId extra.
      StakingGoldMutationActivity activity = this;
      (new Handler()).postDelayed(() -> loadInitialData(activity), 1000L);
   }

   /**
    * Any showing progress dialog is closed first. The text passed to loadIcons is "(code) detail";
    * for example, code 500 and detail "timeout" give "(500) timeout".
    */
   public void showErrorDialog(String message, int code, String detail) {
      ProgressDialog dialog = this.progressDialog;
      if(dialog != null) {
         if(dialog.isShowing()) {
            dialog = this.progressDialog;
            dialog.dismiss();
         }
      }

      // Attaches this activity to the general presenter on every call, before it is used.
      this.getGeneralPresenter().attachView(this);
      GeneralPresenter general = this.getGeneralPresenter();
      StringBuilder detailBuilder = new StringBuilder();
      detailBuilder = detailBuilder.append("(");
      detailBuilder = detailBuilder.append(code);
      detailBuilder = detailBuilder.append(") ");
      detailBuilder = detailBuilder.append(detail);
      general.loadIcons(message, detailBuilder.toString());
      // Code 401 shows the expired-token dialog with ForceLogoutAction as its callback. Any other
      // code shows an information dialog: its first two callbacks dismiss the dialog they receive
      // and the third does nothing.
      if(code == 401) {
         this.getGeneralPresenter().showExpiredTokenDialog(this, message, new StakingGoldMutationActivity.ForceLogoutAction());
      } else {
         this.getGeneralPresenter().showInformationDialog(this, message, null, null, 1, StakingGoldMutationActivity.DismissDialogAction.INSTANCE, StakingGoldMutationActivity.DismissDialogCallback.INSTANCE, StakingGoldMutationActivity.NoOpDialogAction.INSTANCE, false, null, null, null);
      }

   }

   @Override
   public void showLoading() {
      // progressDialog is created in setupViews, so this must not run before it.
      this.progressDialog.show();
   }

   @Override
   public void hideLoading() {
      if (this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }
   }

   @Override
   public void showMessage(String message, Integer code, String detail) {
      // The code is unboxed here, so callers must pass a non-null value.
      this.showErrorDialog(message, code.intValue(), detail);
   }

   /**
    * Set as the adapter's click listener, so tapping a row has no effect.
    */
   private static final class EmptyItemClickListener implements GoldStakingMutationAdapter.OnItemClickListener {
      @Override
      public void onItemClick(int position, View aView) {
         // Mutation rows are not clickable.
      }

   }

   /**
    * Zero-argument Kotlin function given to showExpiredTokenDialog. It is an inner class so that
    * invoke can call trackEvent on the activity, and it only records the force-logout close click.
    */
   private final class ForceLogoutAction extends Lambda<Unit> implements Function0<Unit> {
      ForceLogoutAction() {
         super(0);
      }

      public final void logCloseClick() {
         StakingGoldMutationActivity.this.trackEvent("StackingGoldActivity", "Click", "Button Close Force Logout");
      }

      @Override
      public Unit invoke() {
         this.logCloseClick();
         return Unit.INSTANCE;
      }
   }

   /**
    * One-argument Kotlin callback shared through INSTANCE; invoking it dismisses the dialog passed
    * in and ignores null.
    */
   static final class DismissDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
      public static final StakingGoldMutationActivity.DismissDialogAction INSTANCE = new StakingGoldMutationActivity.DismissDialogAction();

      DismissDialogAction() {
         super(1);
      }

      @Override
      public Unit invoke(Dialog dialog) {
         this.dismissDialog(dialog);
         return Unit.INSTANCE;
      }

      public final void dismissDialog(Dialog dialog) {
         if(dialog != null) {
            dialog.dismiss();
         }

      }
   }

   /**
    * Behaves like DismissDialogAction and fills the next callback argument of
    * showInformationDialog.
    */
   static final class DismissDialogCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
      public static final StakingGoldMutationActivity.DismissDialogCallback INSTANCE = new StakingGoldMutationActivity.DismissDialogCallback();

      DismissDialogCallback() {
         super(1);
      }

      @Override
      public Unit invoke(Dialog dialog) {
         this.dismissDialog(dialog);
         return Unit.INSTANCE;
      }

      public final void dismissDialog(Dialog dialog) {
         if(dialog != null) {
            dialog.dismiss();
         }

      }
   }

   /**
    * Callback that accepts the dialog and leaves it untouched.
    */
   static final class NoOpDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
      public static final StakingGoldMutationActivity.NoOpDialogAction INSTANCE = new StakingGoldMutationActivity.NoOpDialogAction();

      NoOpDialogAction() {
         super(1);
      }

      @Override
      public Unit invoke(Dialog dialog) {
         this.noOp(dialog);
         return Unit.INSTANCE;
      }

      public final void noOp(Dialog dialog) {
      }
   }
}
