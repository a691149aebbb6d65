/*
 * Feeds a card slider with promotion banners. Each card inflates item_promotion_slider, loads the
 * banner's image URL into its img view, and passes the banner to the BannerClickListener when that
 * image is tapped. setListener must be called before the first tap, and the banner list must be
 * non-null when the slider counts or binds.
 */
package com.lanraren.apps.cryptolist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.islamkhsh.CardSliderAdapter;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.banner.BannerData;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdapter extends CardSliderAdapter<BannerAdapter.BannerViewHolder> {
   private List<BannerData> banners;
   private final Context context;
   private int layoutRes;
   private BannerAdapter.BannerClickListener listener;

   public BannerAdapter(List<BannerData> banners, Context context) {
      super();
      this.context = context;
      this.layoutRes = R.layout.item_promotion_slider;
      this.banners = banners;
   }

   /**
    * The listener is looked up on each tap, not captured at bind time.
    */
   private static final void dispatchClick(BannerAdapter adapter, BannerData data, View view) {
      BannerAdapter.BannerClickListener clickListener = adapter.listener;
      if (clickListener != null) {
         clickListener.onBannerClick(data);
      } else {
         // The listener must be set before any item is clicked
         Intrinsics.throwUninitializedPropertyAccessException("listener");
      }
   }

   @Override
   public void bindVH(BannerAdapter.BannerViewHolder holder, int position) {
      List<BannerData> items = this.banners;
      Intrinsics.checkNotNull(items);
      // A null element is tolerated: loadImage then receives a null URL, and a tap still
      // dispatches null to the listener.
      BannerData data = items.get(position);
      View itemView = holder.itemView;
      // The img view must exist in item_promotion_slider, since it is cast and given a click
      // listener without a null check. Rebinding a recycled card replaces that listener with one
      // for the new banner.
      UtilExtensionsKt.loadImage((ImageView) itemView.findViewById(ViewIds.img), data == null ? null : data.getImageUrl());
      ((ImageView) itemView.findViewById(ViewIds.img)).setOnClickListener(view -> dispatchClick(this, data, view));
   }

   @Override
   public BannerAdapter.BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
      return new BannerAdapter.BannerViewHolder(view);
   }

   public final void setListener(BannerAdapter.BannerClickListener listener) {
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      List<BannerData> items = this.banners;
      Intrinsics.checkNotNull(items);
      return items.size();
   }

   public interface BannerClickListener {
      void onBannerClick(BannerData banner);
   }

   public final class BannerViewHolder extends RecyclerView.ViewHolder {
      public BannerViewHolder(View itemView) {
         super(itemView);
      }
   }
}
