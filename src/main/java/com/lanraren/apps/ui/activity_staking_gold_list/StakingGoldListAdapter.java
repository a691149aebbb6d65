/*
 * RecyclerView adapter that shows one card per gold staking entry, inflated from
 * item_staking_gold. onBindViewHolder copies the entry's text fields into the card, builds the
 * period label, colors the status background by status code and routes the card's click to
 * dispatchItemClick, which forwards the entry to the listener set through setOnItemClickListener.
 * The list given to the constructor is the one shown, and it is never replaced in this class.
 */
package com.lanraren.apps.ui.activity_staking_gold_list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.gold_staking.GoldStakingListResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StakingGoldListAdapter extends RecyclerView.Adapter<StakingGoldListAdapter.StakingGoldViewHolder> {
    /**
     * Assigned only in the constructor; getItemCount and onBindViewHolder both read it.
     */
    private List<GoldStakingListResponse> items;
    /**
     * Must be set before any card is tapped, because dispatchItemClick throws while it is null.
     */
    private StakingGoldListAdapter.OnItemClickListener listener;
    private final Activity context;
    private int layoutRes;

    @Override
    public void onBindViewHolder(StakingGoldViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<GoldStakingListResponse> list = this.items;
        Intrinsics.checkNotNull(list);
        // position comes from the RecyclerView and lies within 0 to getItemCount() minus one.
        final GoldStakingListResponse data = list.get(position);
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");

        ((TextView) itemView.findViewById(ViewIds.stakingNumberText)).setText(data.getStakingNumber());
        ((TextView) itemView.findViewById(ViewIds.statusText)).setText(data.getStatus());
        ((TextView) itemView.findViewById(ViewIds.goldAmountText)).setText(data.getGoldAmount());
        ((TextView) itemView.findViewById(ViewIds.createdAtText)).setText(data.getCreatedAt());
        TextView textView = itemView.findViewById(ViewIds.periodText);
        StringBuilder periodBuilder = new StringBuilder();
        // The label is the period, a space, then the date in parentheses: period "P" and
        // periodDate "D" give "P (D)".
        textView.setText(periodBuilder.append(data.getPeriod()).append(" (").append(data.getPeriodDate()).append(')'));
        Integer statusCode = data.getStatusCode();
        // Code 1 gives green_forest, code 2 gives red, and null or any other code gives
        // gray_primary. Each branch sets a color, so a recycled row never keeps an earlier one.
        if (statusCode == null || statusCode != 1) {
            if (statusCode == null || statusCode != 2) {
                ((TextView) itemView.findViewById(ViewIds.statusText)).setBackgroundColor(this.context.getResources().getColor(R.color.gray_primary));
            } else {
                ((TextView) itemView.findViewById(ViewIds.statusText)).setBackgroundColor(this.context.getResources().getColor(R.color.red));
            }
        } else {
            ((TextView) itemView.findViewById(ViewIds.statusText)).setBackgroundColor(this.context.getResources().getColor(R.color.green_forest));
        }

        CardView cardView = itemView.findViewById(ViewIds.cardView);
        // A new listener is set on every bind, so a click reports the entry captured for this
        // position.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StakingGoldListAdapter.dispatchItemClick(StakingGoldListAdapter.this, data, it);
            }
        });
    }

    @Override
    public int getItemCount() {
        List<GoldStakingListResponse> list = this.items;
        Intrinsics.checkNotNull(list);
        return list.size();
    }

    @Override
    public StakingGoldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new StakingGoldViewHolder(view);
    }

    public final void setOnItemClickListener(StakingGoldListAdapter.OnItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * layoutRes is fixed to item_staking_gold, and onCreateViewHolder ignores viewType.
     */
    public StakingGoldListAdapter(List<GoldStakingListResponse> mDatasetxes, Activity context) {
        super();
        Intrinsics.checkNotNullParameter(mDatasetxes, "mDatasetxes");
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.layoutRes = R.layout.item_staking_gold;
        this.items = mDatasetxes;
    }

    /**
     * Called from the card's click handler; throws UninitializedPropertyAccessException if
     * setOnItemClickListener was never called.
     */
    private static void dispatchItemClick(StakingGoldListAdapter adapter, GoldStakingListResponse data, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        OnItemClickListener listener = adapter.listener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        listener.onItemClick(data);
    }

    public interface OnItemClickListener {
        void onItemClick(GoldStakingListResponse data);
    }

    /**
     * Holds no view references, so onBindViewHolder looks up each child view by id on every bind.
     */
    public final class StakingGoldViewHolder extends RecyclerView.ViewHolder {

        public StakingGoldViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(StakingGoldListAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
