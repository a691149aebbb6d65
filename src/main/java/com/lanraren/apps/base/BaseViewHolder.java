package com.lanraren.apps.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Routes clicks and long clicks on the wrapped item view to the listeners given at construction.
 */
public abstract class BaseViewHolder<Data> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    protected Context context;

    private BaseAdapter.OnItemClickListener clickListener;
    private BaseAdapter.OnItemLongClickListener longClickListener;
    private boolean hasHeader = false;

    /**
     * Constructor for classes extending {@link RecyclerView.ViewHolder}.<p/>
     * Registers this holder as {@link View.OnClickListener} and {@link View.OnLongClickListener}
     * of the wrapped view.
     *
     * @param context           The context for the wrapped view
     * @param view              The view that will be wrapped
     * @param listener          The {@link BaseAdapter.OnItemClickListener} that will listen to a click event
     * @param longClickListener The {@link BaseAdapter.OnItemLongClickListener} that will listen to a long click event
     */
    public BaseViewHolder(Context context,
                          View view,
                          BaseAdapter.OnItemClickListener listener,
                          BaseAdapter.OnItemLongClickListener longClickListener) {
        super(view);
        this.context = context;

        this.clickListener = listener;
        this.longClickListener = longClickListener;
        // The holder registers itself, so any listener set on this view earlier is replaced.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }


    public abstract void bind(Data data);

    @Override
    public void onClick(View view) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being removed;
        // it is passed on unchanged.
        if (clickListener != null)
            clickListener.onItemClick(view, hasHeader ? getAdapterPosition() - 1 : getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View view) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(view, hasHeader ? getAdapterPosition() - 1 : getAdapterPosition());
            // Returning true consumes the long click so no regular click follows; with no
            // listener, false lets the view handle it.
            return true;
        }
        return false;
    }
}
