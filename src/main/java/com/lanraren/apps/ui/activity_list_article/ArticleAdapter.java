/*
 * Binds DataArticle items into item_article_wrap rows, showing the title, image, HTML-rendered
 * content and category. A tap on a row's read button is reported by position to a single
 * OnItemClickListener. The constructor does not take the listener, so setOnItemClickListener must
 * be called before any read button is tapped, or the tap throws
 * UninitializedPropertyAccessException.
 */
package com.lanraren.apps.ui.activity_list_article;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.article.DataArticle;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {

    private int layoutResId;
    private List<DataArticle> articles;
    private ArticleAdapter.OnItemClickListener listener;
    private final Activity context;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final class ArticleViewHolder extends RecyclerView.ViewHolder {

        public ArticleViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    public ArticleAdapter(final List<DataArticle> mDatasetxes, Activity context) {
        Intrinsics.checkNotNullParameter(mDatasetxes, "mDatasetxes");
        Intrinsics.checkNotNullParameter(context, "context");
        this.layoutResId = R.layout.item_article_wrap;
        this.articles = mDatasetxes;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<DataArticle> arrayList = this.articles;
        Intrinsics.checkNotNull(arrayList);
        // The position comes from RecyclerView and must lie inside the list; the constructor
        // already rejected a null list.
        DataArticle item = (DataArticle) arrayList.get(position);
        View v = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(v, "holder.itemView");
        ((TextView) v.findViewById(ViewIds.tv_article_title)).setText(item.getTitle());
        ImageView imageView = v.findViewById(ViewIds.img_article);
        Intrinsics.checkNotNullExpressionValue(imageView, "v.img_article");
        // Image loading is delegated to the loadImage extension with the article's URL.
        UtilExtensionsKt.loadImage(imageView, item.getImageUrl());
        ((TextView) v.findViewById(ViewIds.tv_article_content)).setText(Html.fromHtml(item.getContent()));
        ((TextView) v.findViewById(ViewIds.tv_article_category)).setText(item.getCategory());
        ((Button) v.findViewById(ViewIds.btn_article_read)).setOnClickListener(
                it -> dispatchItemClick(this, position, it)
        );
    }

    /**
     * Receives the position captured when the row was bound and hands it to the listener
     * unchanged; the return skips the throw that follows.
     */
    private static final void dispatchItemClick(ArticleAdapter adapter, int position, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ArticleAdapter.OnItemClickListener onItemClickListener = adapter.listener;
        if(onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        throw null;
    }


    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(this.layoutResId, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ArticleViewHolder(view);
    }

    /**
     * Replaces any earlier listener; null is rejected.
     */
    public final void setOnItemClickListener(ArticleAdapter.OnItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        List<DataArticle> arrayList = this.articles;
        Intrinsics.checkNotNull(arrayList);
        // Size of the list given to the constructor, which rejected null.
        return arrayList.size();
    }
}
