/*
 * Binds region names to rows and narrows them with a search Filter. allItems keeps the full list
 * given to the constructor, while items is what the rows show. Both start as the same list, and
 * each filter pass builds a new list from allItems and swaps it into items. A row tap passes the
 * bound region to the listener if one is set.
 */
package com.lanraren.apps.ui.activity_list_address;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.data.model.location.LocationItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * List of regions (province, city, district or village) in the search dialogs of the address forms. A tap
 * hands the region to the listener; the filter keeps the regions whose name contains the search text.
 */
public final class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.LocationViewHolder> implements Filterable {
    /**
     * Never replaced, so every search starts from the full list and a shorter query widens the
     * result again.
     */
    private final List<LocationItem> allItems;
    private List<LocationItem> items;
    private ItemClickListener listener;

    public AddressListAdapter(List<LocationItem> items, Activity context) {
        this.allItems = items;
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false));
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        LocationItem item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.getName());
        // The listener is read at click time, so one set after binding still applies; without a
        // listener, taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching ignores case in the default locale, so "KART" matches "Jakarta". A null
                // constraint becomes the empty query, which matches every region whose name is not
                // null.
                String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                List<LocationItem> found = new ArrayList<>();
                for (LocationItem item : allItems) {
                    // Regions with a null name are never shown once a filter has run, whatever the
                    // query.
                    if (item.getName() != null && item.getName().toLowerCase(Locale.getDefault()).contains(query)) found.add(item);
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter delivers results on the main thread, so items is swapped there before
                // notifyDataSetChanged redraws the rows.
                items = (List<LocationItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface ItemClickListener {
        void onItemClick(LocationItem item);
    }

    public static final class LocationViewHolder extends RecyclerView.ViewHolder {
        public LocationViewHolder(View itemView) {
            super(itemView);
        }
    }
}
