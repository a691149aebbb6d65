/*
 * Shows gift-card designs in a card slider. Each card combines the design image and type at its
 * position with the weight, message and recipient given to the constructor, and those three are
 * the same for every card. bindVH first shows the progress bar and hides the content layout, then
 * starts a Glide load whose GiftCardImageListener reveals the content once the image arrives.
 * Tapping the content layout sends this adapter, the card's position, and the current message and
 * email to the GiftCardClickListener, which must be set before the first tap.
 */
package com.lanraren.apps.cryptolist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.islamkhsh.CardSliderAdapter;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.giftcard.GiftCardDesignResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GiftCardAdapter extends CardSliderAdapter<GiftCardAdapter.GiftCardViewHolder> {
   private String email;
   private String from;
   private List<GiftCardDesignResponse> giftCards;
   private final Context context;
   private int layoutRes;
   private GiftCardAdapter.GiftCardClickListener listener;
   private String msg;
   private String recipient;
   /**
    * Shown by string concatenation of the double, so 2.5 shows as "2.5 Gram" and 1 shows as "1.0
    * Gram".
    */
   private double weight;

   public GiftCardAdapter(List<GiftCardDesignResponse> giftCards, Context context, double weight, String email, String msg, String from, String recipient) {
      super();
      this.context = context;
      this.weight = weight;
      this.email = email;
      this.msg = msg;
      this.from = from;
      this.recipient = recipient;
      this.layoutRes = R.layout.item_select_giftcard_main;
      this.giftCards = giftCards;
   }

   /**
    * msg and email are read through the getters at tap time, while position is the one captured
    * when the card was bound.
    */
   private static final void dispatchClick(GiftCardAdapter adapter, int position, View view) {
      GiftCardAdapter.GiftCardClickListener clickListener = adapter.listener;
      if (clickListener != null) {
         clickListener.onGiftCardClick(adapter, position, adapter.getMsg(), adapter.getEmail());
      } else {
         // The listener must be set before any item is clicked
         Intrinsics.throwUninitializedPropertyAccessException("listener");
      }
   }

   @Override
   public void bindVH(GiftCardAdapter.GiftCardViewHolder holder, int position) {
      List<GiftCardDesignResponse> items = this.giftCards;
      Intrinsics.checkNotNull(items);
      final GiftCardDesignResponse response = items.get(position);
      View itemView = holder.itemView;
      UtilExtensionsKt.show((ProgressBar) itemView.findViewById(ViewIds.progressBar));
      LinearLayout contentLayout = itemView.findViewById(ViewIds.layoutContent);
      if (contentLayout != null) {
         UtilExtensionsKt.hide(contentLayout);
      }

      // A null design gives Glide a null model, which it reports as a failed load; because the
      // listener acts only on success, the content then stays hidden behind the progress bar.
      // Loading into the same ImageView also clears any request left from the card's previous
      // binding.
      Glide.with((ImageView) itemView.findViewById(ViewIds.img)).load(response != null ? response.getImage() : null).listener(new GiftCardImageListener(itemView)).into((ImageView) itemView.findViewById(ViewIds.img));
      TextView textView = itemView.findViewById(ViewIds.tvGram);
      if (textView != null) {
         textView.setText(this.weight + " Gram");
      }

      textView = (TextView) itemView.findViewById(ViewIds.tvMessage);
      if (textView != null) {
         textView.setText(this.msg);
      }

      // Show a placeholder hint when no message was written
      if (this.msg.length() == 0) {
         if (textView != null) {
            textView.setText("Tulis pesan disini");
         }
      } else if (textView != null) {
         textView.setText(this.msg);
      }

      // Type 2 designs are charity cards and show the recipient
      if (response != null && Integer.valueOf(2).equals(response.getType())) {
         // Integer.valueOf(2).equals lets a null type fall into the else branch instead of
         // throwing. The charity text puts its label on one line and the recipient on the next.
         textView = (TextView) itemView.findViewById(ViewIds.tvCharity);
         textView.setVisibility(View.VISIBLE);
         if (textView != null) {
            textView.setText("Amal ke\n" + this.recipient);
         }
      } else {
         textView = (TextView) itemView.findViewById(ViewIds.tvCharity);
         if (textView != null) {
            UtilExtensionsKt.hide(textView);
         }
      }

      ((LinearLayout) itemView.findViewById(ViewIds.layoutContent)).setOnClickListener(view -> dispatchClick(this, position, view));
   }

   /**
    * Read by dispatchClick so the current email travels with the message to the listener.
    */
   public final String getEmail() {
      return this.email;
   }

   public final String getMsg() {
      return this.msg;
   }

   @Override
   public int getItemCount() {
      List<GiftCardDesignResponse> items = this.giftCards;
      Intrinsics.checkNotNull(items);
      return items.size();
   }

   @Override
   public GiftCardAdapter.GiftCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
      return new GiftCardAdapter.GiftCardViewHolder(view);
   }

   public final void setListener(GiftCardAdapter.GiftCardClickListener listener) {
      this.listener = listener;
   }

   public interface GiftCardClickListener {
      void onGiftCardClick(GiftCardAdapter adapter, int position, String msg, String email);
   }

   public final class GiftCardViewHolder extends RecyclerView.ViewHolder {
      public GiftCardViewHolder(View itemView) {
         super(itemView);
      }
   }
}
