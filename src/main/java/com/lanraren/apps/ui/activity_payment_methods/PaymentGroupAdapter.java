/*
 * Shows each payment group as a row with its name and a tappable header that expands or collapses
 * a nested list of that group's methods. Each bind builds a new DetailsAdapter from the group's
 * details and gives the nested RecyclerView a vertical LinearLayoutManager. The activity is passed
 * down to each DetailsAdapter so that taps on detail rows can start screens. Whether a group is
 * open is read from the ExpandableLayout in the row, not stored in the adapter.
 */
package com.lanraren.apps.ui.activity_payment_methods;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.ListItem;
import com.lanraren.apps.util.customview.ExpandableLayout;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentGroupAdapter extends RecyclerView.Adapter<PaymentGroupAdapter.GroupViewHolder> {
    private List<ListItem> groups;

    private int layoutId;
    private final Activity activity;

    public PaymentGroupAdapter(List<ListItem> list, Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "context");
        this.activity = activity;
        this.layoutId = R.layout.item_bottomsheet_payment_methods;

        this.groups = list;
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public GroupViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    // Collapses or expands the group's list and turns the arrow to match
    private final void toggleExpand(View view) {
        // The Kotlin check throws on a null view, and reports it under the name "$v".
        Intrinsics.checkNotNullParameter(view, "$v");
        // The arrow turns to 90 degrees when the list closes and to -90 when it opens, so it
        // follows the layout's own state.
        if (((ExpandableLayout) view.findViewById(ViewIds.expandable)).isExpanded()) {
            ((ExpandableLayout) view.findViewById(ViewIds.expandable)).collapse();
            ((ImageView) view.findViewById(ViewIds.img_keyboard_arrow)).setRotation(90.0f);
        } else {
            ((ExpandableLayout) view.findViewById(ViewIds.expandable)).expand();
            ((ImageView) view.findViewById(ViewIds.img_keyboard_arrow)).setRotation(-90.0f);
        }
    }

    @Override
    public void onBindViewHolder(GroupViewHolder groupViewHolder, int i) {
        Intrinsics.checkNotNullParameter(groupViewHolder, "holder");
        List<ListItem> list = this.groups;
        Intrinsics.checkNotNull(list);
        ListItem listItem = list.get(i);
        View view = groupViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");

        ((TextView) view.findViewById(ViewIds.tv_group_name)).setText(listItem == null ? null : listItem.getGroupName());
        ((LinearLayoutCompat) view.findViewById(ViewIds.layout_category)).setOnClickListener(v -> toggleExpand(view));

        // A fresh adapter is made on every bind, so a recycled row swaps out the details of
        // whatever group it showed before.
        DetailsAdapter detailsAdapter = new DetailsAdapter(listItem != null ? listItem.getDetails() : null, activity);
        ((RecyclerView) view.findViewById(ViewIds.rv_payment)).setLayoutManager(new LinearLayoutManager(activity, 1, false));
        ((RecyclerView) view.findViewById(ViewIds.rv_payment)).setAdapter(detailsAdapter);
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutId, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new GroupViewHolder(view);
    }

    @Override
    public int getItemCount() {
        List<ListItem> list = this.groups;
        Intrinsics.checkNotNull(list);
        return list.size();
    }
}
