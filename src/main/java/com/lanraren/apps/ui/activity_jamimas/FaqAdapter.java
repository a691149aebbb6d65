/*
 * Shows a list of FAQ entries in a RecyclerView, each row working in one of two modes.
 * onBindViewHolder picks the mode per item by whether its url is empty. Without a url, tapping the
 * header notifies the registered OnExpandToggleListener, toggles an ExpandableLayout and swaps the
 * arrow icon. With a url, a button labelled with the title opens WebviewActivity with that url, a
 * fixed title and back enabled. setListener must be called before any header is tapped.
 */
package com.lanraren.apps.ui.activity_jamimas;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.jamimas.FaqItem;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.ExpandableLayout;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
   /**
    * Set only through setListener; the header tap handler throws an uninitialized property
    * exception if this is still null.
    */
   private OnExpandToggleListener listener;
   private List<FaqItem> items;
   private final Activity context;
   private int layoutId;

   public FaqAdapter(List<FaqItem> mDatasetxes, Activity context) {
      Intrinsics.checkNotNullParameter(mDatasetxes, "mDatasetxes");
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      // Every row inflates this one layout, and onCreateViewHolder ignores viewType.
      this.layoutId = R.layout.item_faq_jamimas;
      this.items = mDatasetxes;
   }

   @Override
   public void onBindViewHolder(FaqAdapter.FaqViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      List<FaqItem> list = this.items;
      Intrinsics.checkNotNull(list);
      FaqItem data = list.get(position);
      View v = holder.itemView;
      Intrinsics.checkNotNullExpressionValue(v, "holder.itemView");
      TextView title = (TextView)v.findViewById(ViewIds.tvTitle);
      title.setText(data.getTitle());
      TextView body = (TextView)v.findViewById(ViewIds.tvBody);
      body.setText(data.getBody());
      ((ExpandableLayout)v.findViewById(ViewIds.expandableLayout)).setExpanded(false);
      UtilExtensionsKt.loadImage((ImageView)v.findViewById(ViewIds.icToogle), R.drawable.ic_arrow_right_gold);
      CharSequence url = (CharSequence)data.getUrl();
      // A null or zero-length url takes this expand-in-place branch, and any other url takes the
      // link button branch.
      if (url == null || url.length() == 0) {
         // Without a link the item expands in place instead of opening a page
         UtilExtensionsKt.hide((Button)v.findViewById(ViewIds.btnFaq));
         LinearLayoutCompat header = (LinearLayoutCompat)v.findViewById(ViewIds.layoutFaqHeader);
         // Each branch sets both the header's and the button's visibility, because a recycled row
         // may arrive with the other mode still showing.
         header.setVisibility(View.VISIBLE);
         header.setOnClickListener((view) -> {
            OnExpandToggleListener toggleListener = this.listener;
            if (toggleListener == null) {
               Intrinsics.throwUninitializedPropertyAccessException("listener");
            }

            // The listener hears of the tap before the panel's state changes.
            toggleListener.onExpandToggle();
            ((ExpandableLayout)v.findViewById(ViewIds.expandableLayout)).setExpanded(!((ExpandableLayout)v.findViewById(ViewIds.expandableLayout)).isExpanded());
            ImageView icon;
            if (((ExpandableLayout)v.findViewById(ViewIds.expandableLayout)).isExpanded()) {
               icon = (ImageView)v.findViewById(ViewIds.icToogle);
               Intrinsics.checkNotNullExpressionValue(icon, "v.icToogle");
               UtilExtensionsKt.loadImage(icon, R.drawable.ic_arrow_up_gold);
            } else {
               icon = (ImageView)v.findViewById(ViewIds.icToogle);
               Intrinsics.checkNotNullExpressionValue(icon, "v.icToogle");
               UtilExtensionsKt.loadImage(icon, R.drawable.ic_arrow_right_gold);
            }

         });
      } else {
         Button linkButton = (Button)v.findViewById(ViewIds.btnFaq);
         linkButton.setText(data.getTitle());
         linkButton.setVisibility(View.VISIBLE);
         UtilExtensionsKt.hide((LinearLayoutCompat)v.findViewById(ViewIds.layoutFaqHeader));
         Button button = (Button)v.findViewById(ViewIds.btnFaq);
         button.setOnClickListener((view) -> {
            // The lambda captures this position's item, so the page opened is the url bound for
            // this row.
            Intent intent = (new Intent(this.context, WebviewActivity.class)).putExtra("url", data.getUrl()).putExtra("title", "FAQ JAMIMAS").putExtra("canClickBack", true);
            this.context.startActivity(intent);
         });
      }
   }

   @Override
   public FaqAdapter.FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
      View view = layoutInflater.inflate(this.layoutId, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new FaqAdapter.FaqViewHolder(view);
   }

   public final void setListener(OnExpandToggleListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      List<FaqItem> list = this.items;
      Intrinsics.checkNotNull(list);
      // A null items list throws here rather than reporting zero rows.
      return list.size();
   }

   public final class FaqViewHolder extends RecyclerView.ViewHolder {
      public FaqViewHolder(View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
      }
   }

   public interface OnExpandToggleListener {
      void onExpandToggle();
   }
}
