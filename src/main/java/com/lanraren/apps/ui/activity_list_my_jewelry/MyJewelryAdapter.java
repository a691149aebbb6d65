/*
 * RecyclerView adapter that shows one item_my_jewelry row for each MyJewelry in the list it is
 * given. onCreateViewHolder inflates the layout into a plain holder. onBindViewHolder looks up the
 * row's views by id on each bind and fills in the name, first product image, description and
 * weight. Both the row count and the bound contents come from that same list.
 */
package com.lanraren.apps.ui.activity_list_my_jewelry;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.MyJewelry;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MyJewelryAdapter extends RecyclerView.Adapter<MyJewelryAdapter.MyJewelryViewHolder> {

    private final Activity context;

    /**
     * Set once by the constructor and inflated for every row, since the adapter has a single view
     * type.
     */
    private int layoutResId;

    private MyJewelryListener listener;

    private List<MyJewelry> jewelries;

    @Override
    public void onBindViewHolder(MyJewelryViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<MyJewelry> list = this.jewelries;
        Intrinsics.checkNotNull(list);
        final MyJewelry myJewelry = list.get(i);
        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        ((TextView) view.findViewById(ViewIds.tvName)).setText(myJewelry.getName());
        ImageView img = view.findViewById(ViewIds.img);
        Intrinsics.checkNotNullExpressionValue(img, "v.img");
        // Only the first product image is shown. An item with an empty image list shows the placeholder.
        UtilExtensionsKt.loadImage(img, myJewelry.getProductImages().isEmpty() ? null : myJewelry.getProductImages().get(0));
        ((TextView) view.findViewById(ViewIds.tvDescription)).setText(myJewelry.getDescription());
        ((Button) view.findViewById(ViewIds.btnWeight)).setText(myJewelry.getWeight() + " gram");
    }

    @Override
    public MyJewelryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false so that RecyclerView adds the row itself, while the parent still
        // supplies its layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new MyJewelryViewHolder(inflate);
    }

    public final void setListener(MyJewelryListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public interface MyJewelryListener {
    }

    @Override
    public int getItemCount() {
        List<MyJewelry> list = this.jewelries;
        Intrinsics.checkNotNull(list);
        return list.size();
    }

    /**
     * Keeps the given list itself rather than a copy. ListMyJewelryActivity passes a fresh mutable
     * list.
     */
    public MyJewelryAdapter(List<MyJewelry> jewelries, Activity context) {
        Intrinsics.checkNotNullParameter(jewelries, "mDatasetxes");
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.layoutResId = R.layout.item_my_jewelry;
        this.jewelries = jewelries;
    }

    /**
     * Holds only the row view; its children are looked up during binding.
     */
    public final class MyJewelryViewHolder extends RecyclerView.ViewHolder {
        public MyJewelryViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(MyJewelryAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
