/*
 * Feeds a card slider with articles: onCreateViewHolder inflates item_article for every card, and
 * bindVH copies the image URL, title, HTML content and category of the article at that position
 * into the card's views. Tapping the card's btnRead button hands that article to the one
 * ArticleClickListener given through setListener. That listener has to be set before the first
 * tap. The article list has to be non-null whenever the slider asks for a count or binds a card.
 */
package com.lanraren.apps.cryptolist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.islamkhsh.CardSliderAdapter;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.article.DataArticle;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleAdapter extends CardSliderAdapter<ArticleAdapter.ArticleViewHolder> {
   /**
    * Indexed directly by adapter position. getItemCount and bindVH both call checkNotNull on it,
    * so a null list makes either of them throw.
    */
   private List<? extends DataArticle> articles;
   private final Context context;
   private int layoutRes;
   private ArticleAdapter.ArticleClickListener listener;

   public ArticleAdapter(List<? extends DataArticle> articles, Context context) {
      super();
      this.context = context;
      this.layoutRes = R.layout.item_article;
      this.articles = articles;
   }

   /**
    * Reads the listener at tap time rather than bind time, so a listener set after the cards are
    * bound still receives taps.
    */
   private static final void dispatchClick(ArticleAdapter adapter, DataArticle data, View view) {
      ArticleAdapter.ArticleClickListener clickListener = adapter.listener;
      if (clickListener != null) {
         clickListener.onArticleClick(data);
      } else {
         // The listener must be set before any item is clicked
         Intrinsics.throwUninitializedPropertyAccessException("listener");
      }
   }

   /**
    * Missing image, title, content or category views are skipped, but btnRead is looked up and
    * used without a check, so item_article must contain it. Each rebind replaces the button's
    * listener, so a recycled card reports the article it now shows.
    */
   @Override
   public void bindVH(ArticleAdapter.ArticleViewHolder holder, int position) {
      List<? extends DataArticle> items = this.articles;
      Intrinsics.checkNotNull(items);
      final DataArticle article = items.get(position);
      View itemView = holder.itemView;
      ImageView imageView = itemView.findViewById(ViewIds.imgArticle);
      if (imageView != null) {
         UtilExtensionsKt.loadImage(imageView, article.getImageUrl());
      }

      TextView textView = itemView.findViewById(ViewIds.tvTitle);
      if (textView != null) {
         textView.setText(article.getTitle());
      }

      textView = (TextView) itemView.findViewById(ViewIds.tvContent);
      if (textView != null) {
         UtilExtensionsKt.setHtmlText(textView, article.getContent());
      }

      textView = (TextView) itemView.findViewById(ViewIds.tvCategory);
      if (textView != null) {
         textView.setText(article.getCategory());
      }

      ((Button) itemView.findViewById(ViewIds.btnRead)).setOnClickListener(view -> dispatchClick(this, article, view));
   }

   @Override
   public ArticleAdapter.ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false so the inflated item itself is returned, and RecyclerView attaches
      // it later.
      View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
      return new ArticleAdapter.ArticleViewHolder(view);
   }

   public final void setListener(ArticleAdapter.ArticleClickListener listener) {
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      List<? extends DataArticle> items = this.articles;
      Intrinsics.checkNotNull(items);
      return items.size();
   }

   public interface ArticleClickListener {
      void onArticleClick(DataArticle article);
   }

   public final class ArticleViewHolder extends RecyclerView.ViewHolder {
      public ArticleViewHolder(View itemView) {
         super(itemView);
      }
   }
}
