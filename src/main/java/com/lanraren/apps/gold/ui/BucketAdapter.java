/*
 * Shows gold bucket resources in a RecyclerView, one row per ResourcesItem inflated from
 * item_gold_bucket. Binding branches on the item's status. An active item shows its balance and
 * IDR balance; an inactive one hides them and shows a start button whose label depends on the item
 * id. Tapping that button passes the item id to the OnItemClickListener, which must be registered
 * with setListener before any tap.
 */
package com.lanraren.apps.gold.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.gold.ResourcesItem;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BucketAdapter extends RecyclerView.Adapter<BucketAdapter.BucketViewHolder> {

    private final Activity activity;
    /**
     * The constructor stores the caller's list reference, and getItemCount and onBindViewHolder
     * read it live.
     */
    private List<ResourcesItem> items;
    private int itemLayoutId;
    /**
     * Stays null until setListener is called; onItemClick throws if it is still unset.
     */
    private OnItemClickListener listener;

    public BucketAdapter( List<ResourcesItem> mDatasetxes, Activity context) {
        Intrinsics.checkNotNullParameter(mDatasetxes, "mDatasetxes");
        Intrinsics.checkNotNullParameter(context, "context");

        this.activity = context;
        this.itemLayoutId = R.layout.item_gold_bucket;


        this.items = mDatasetxes;
    }

    @Override
    public BucketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(this.itemLayoutId, parent,false);
        Intrinsics.checkNotNullExpressionValue(view, "view");

        return new BucketViewHolder(view);
    }

    /**
     * A tap before setListener throws UninitializedPropertyAccessException. Otherwise it passes
     * the item's possibly null id.
     */
    private static final void onItemClick(BucketAdapter bucketAdapter, ResourcesItem item, View it) {
        Intrinsics.checkNotNullParameter(bucketAdapter, "this$0");
        BucketAdapter.OnItemClickListener listener = bucketAdapter.listener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }

        listener.onItemSelected(item.getId());
    }

    @Override
    public void onBindViewHolder(BucketViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        Intrinsics.checkNotNull(this.items);
        // A null item, or an item whose status is null, makes checkNotNull throw
        // NullPointerException during binding. So every item needs a non-null status.
        ResourcesItem item = this.items.get(position);
        View v = holder.itemView;
        ImageView imageView = (ImageView)v.findViewById(ViewIds.img);
        Intrinsics.checkNotNullExpressionValue(imageView, "v.img");
        UtilExtensionsKt.loadImageWithPlaceholder(imageView, item == null ? null : item.getImageUrl(), R.drawable.ic_treasury);
        TextView textView = (TextView)v.findViewById(ViewIds.tvName);
        Intrinsics.checkNotNullExpressionValue(textView, "v.tvName");
        UtilExtensionsKt.setHtmlText(textView, item == null ? null : item.getName());
        Boolean status = item == null ? null : item.getStatus();
        Intrinsics.checkNotNull(status);
        // Active status shows both amounts and hides the start button; the else branch does the
        // reverse.
        if (status) {
            TextView startView = (TextView)v.findViewById(ViewIds.btnStart);
            UtilExtensionsKt.hide(startView);
            startView = (TextView)v.findViewById(ViewIds.tvAmount);
            UtilExtensionsKt.show(startView);
            textView = (TextView)v.findViewById(ViewIds.tvAmount);
            Intrinsics.checkNotNullExpressionValue(textView, "v.tvAmount");
            UtilExtensionsKt.setHtmlText(textView, item.getBalance());
            textView = (TextView)v.findViewById(ViewIds.tvAmountIdr);
            UtilExtensionsKt.show(textView);
            textView = (TextView)v.findViewById(ViewIds.tvAmountIdr);
            Intrinsics.checkNotNullExpressionValue(textView, "v.tvAmountIdr");
            UtilExtensionsKt.setHtmlText(textView, item.getBalanceIdr());
        } else {
            TextView amountView = (TextView)v.findViewById(ViewIds.tvAmount);
            UtilExtensionsKt.hide(amountView);
            amountView = (TextView)v.findViewById(ViewIds.tvAmountIdr);
            UtilExtensionsKt.hide(amountView);
            amountView = (TextView)v.findViewById(ViewIds.btnStart);
            String label;
            Integer id = item.getId();
            // Label by id: 2 gives "Mulai Panen", 4 gives "Mulai Jamimas", and any other id or
            // null gives "Mulai Rencanaku". For example, id 7 gets "Mulai Rencanaku".
            if(id != null && id == 2){
                label = "Mulai Panen";
            }else {
                Integer otherId = item.getId();
                if(otherId != null && otherId == 4){
                    label = "Mulai Jamimas";
                }else {
                    label = "Mulai Rencanaku";
                }
            }

            amountView.setText(label);
            amountView = (TextView)v.findViewById(ViewIds.btnStart);
            UtilExtensionsKt.show(amountView);
            TextView startView = (TextView)v.findViewById(ViewIds.btnStart);
            // The click listener is attached only in the inactive branch, the only branch where
            // the button is visible.
            startView.setOnClickListener((View.OnClickListener) (it) -> onItemClick(this, item, it));
        }
    }

    @Override
    public int getItemCount() {
        Intrinsics.checkNotNull(this.items);
        return this.items.size();
    }

    public final void setListener(BucketAdapter.OnItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Static accessor that lets BucketViewHolder reach the outer adapter's activity.
     */
    public static final Activity getActivity(BucketAdapter adapter) {
        return adapter.activity;
    }

    public interface OnItemClickListener {
        void onItemSelected(Integer bucketId);
    }

    /**
     * Each holder creates its own BucketAdapter with an empty list and the outer adapter's
     * activity.
     */
    public final class BucketViewHolder extends RecyclerView.ViewHolder {
        private BucketAdapter adapter;

        public BucketViewHolder(View itemView) {
            super(itemView);
            this.adapter = new BucketAdapter(new ArrayList<>(), BucketAdapter.getActivity(BucketAdapter.this));
        }
    }
}
