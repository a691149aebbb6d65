/*
 * Shows a list of notification items as RecyclerView rows inflated from item_notification. Each
 * bind fills the title, elapsed-time and content text views and sends row taps to a listener set
 * from outside. The adapter keeps the list reference passed to its constructor, and the view
 * holder adds nothing to the base class, so views are looked up by id on every bind.
 */
package com.lanraren.apps.ui.activity_notification;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.notification.DataItem;

import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private final Activity context;
    private int layoutId;
    private List<DataItem> items;

    public NotificationAdapter(List<DataItem> mDatasetxes, Activity context) {
        layoutId = R.layout.item_notification;
        this.context = context;
        this.items = mDatasetxes;
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public NotificationAdapter.NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the held list, so the list passed to the constructor
        // must not be null.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.NotificationViewHolder holder, int position) {
        DataItem item = items.get(position);
        View itemView = holder.itemView;
        
        ((TextView) itemView.findViewById(ViewIds.tvNotificationTitle)).setText(item.getTitle());
        ((TextView) itemView.findViewById(ViewIds.tvNotificationTime)).setText(item.getDiffTime());
        ((TextView) itemView.findViewById(ViewIds.tvNotificationContent)).setText(item.getContent());

        ((LinearLayout) itemView.findViewById(ViewIds.layoutNotificationItem)).setOnClickListener(v -> {
            // The position is captured when the row is bound. The listener is called without a
            // null check, so setOnItemClickListener must be called before any row can be tapped.
            listener.onItemClick(position);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {

        public NotificationViewHolder(View itemView) {
            super(itemView);
        }
    }
}
