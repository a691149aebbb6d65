/*
 * Created anew by GiftCardAdapter on each bind, holding that item's root view so progressBar and
 * layoutContent can be looked up when Glide calls back.
 */
package com.lanraren.apps.cryptolist;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.util.UtilExtensionsKt;

/**
 * Hides the progress bar and reveals the card content once the design image is ready.
 */
public final class GiftCardImageListener implements RequestListener<Drawable> {
   final View view;

   GiftCardImageListener(View view) {
      this.view = view;
   }

   /**
    * Returning false leaves the failure to Glide's default handling. Nothing here changes
    * visibility, so after a failed load the progress bar stays shown and the content stays hidden.
    */
   @Override
   public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
      return false;
   }

   @Override
   public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      ProgressBar progressBar = this.view.findViewById(ViewIds.progressBar);
      if (progressBar != null) {
         UtilExtensionsKt.hide(progressBar);
      }

      ((LinearLayout) this.view.findViewById(ViewIds.layoutContent)).setVisibility(View.VISIBLE);
      // Returning false lets Glide still put the drawable into the ImageView.
      return false;
   }
}
