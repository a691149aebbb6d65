package com.lanraren.apps.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<Data, Holder extends BaseViewHolder> extends RecyclerView.Adapter<Holder> {

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * View type ids that subclasses can return from getItemViewType and map to layouts in
     * getLayoutRes.
     */
    protected final int viewTypeFirst = 0;
    protected final int viewTypeSecond = 1;
    protected final int viewTypeThird = 2;

    protected Context context;

    protected List<Data> items;

    public BaseAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Appends after the existing items and refreshes the whole list; passing null makes addAll
     * throw a NullPointerException.
     */
    public void addItems(List<Data> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout returned by {@link #getLayoutRes(int)} for the given view type,
     * without attaching it to the parent.
     *
     * @param parent   the parent ViewGroup for this View
     * @param viewType the view type whose layout is inflated
     * @return The inflated view.
     */
    protected View inflateView(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent still
        // supplies the layout params.
        return LayoutInflater.from(context).inflate(getLayoutRes(viewType), parent, false);
    }

    /**
     * Returns the layout resource to be inflated, based on the viewType.
     *
     * @param viewType the integer value for this view type as returned by {@link #getItemViewType(int)}.
     * @return the layout resource to be inflated.
     */
    protected abstract int getLayoutRes(int viewType);

    /**
     * Binds the item at the indicated position to the holder.
     *
     * @param holder   The holder that should display the item at the indicated position.
     * @param position Position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // position must lie in 0..getItemCount()-1, otherwise get throws
        // IndexOutOfBoundsException.
        Data data = items.get(position);
        holder.bind(data);
    }

    /**
     * <p>Return a Long identifying the item at the given position.</p>
     * <p>This will default to returning the position.</p>
     * <p>To be used when calling {@link #setHasStableIds(boolean)}</p>
     *
     * @param position index position of the item to get the ID for.
     * @return the ID for the object at the requested position.
     */
    @Override
    public long getItemId(int position) {
        // Ids follow position, so an item's id changes when items before it are inserted or
        // removed.
        return position; //by default the ID is just the position
    }

    /**
     * Return the total number of items managed by this Adapter.
     *
     * @return the total number of items managed by this Adapter.
     */
    @Override
    public int getItemCount() {
        try {
            return items.size();
        } catch (Exception e) {
            return 0;
        }
    }
}
