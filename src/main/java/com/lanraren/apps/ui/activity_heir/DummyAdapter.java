/*
 * RecyclerView adapter that shows each Dummy's title in an item_bank row and reports row taps by
 * position to one OnItemClickListener. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder. The view holder keeps no view references, so each bind looks the views up by
 * id. setOnItemClickListener must be called before any row is tapped, because a tap with no
 * listener throws.
 */
package com.lanraren.apps.ui.activity_heir;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.Dummy;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DummyAdapter extends RecyclerView.Adapter<DummyAdapter.DummyViewHolder> {
  /**
   * The constructor rejects a null list, which getItemCount and onBindViewHolder rely on.
   */
  private List<Dummy> items;

  private final Activity context;

  private int layoutId;

  private OnItemClickListener listener;

  public DummyAdapter(List<Dummy> items, Activity context) {
    super();
    Intrinsics.checkNotNullParameter(items, "mDatasetxes");
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
    this.layoutId = R.layout.item_bank;
    this.items = items;
  }

  public final class DummyViewHolder extends RecyclerView.ViewHolder {
    public DummyViewHolder(View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(DummyAdapter.this, "this$0");
      Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

  }

  /**
   * With no listener set, a tap throws UninitializedPropertyAccessException naming listener
   * instead of being ignored.
   */
  private static final void handleItemClick(DummyAdapter adapter, int position, View it) {
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    OnItemClickListener onItemClickListener = adapter.listener;
    if(onItemClickListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("listener");
      throw null;
    }

    onItemClickListener.onItemClick(position);
  }

  @Override
  public int getItemCount() {
    List<Dummy> mItems = this.items;
    Intrinsics.checkNotNull(mItems);
    return mItems.size();
  }

  /**
   * The click lambda captures the position value from this bind, and that value is what the
   * listener receives.
   */
  @Override
  public void onBindViewHolder(DummyViewHolder holder, final int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    List<Dummy> mItems = this.items;
    Intrinsics.checkNotNull(mItems);
    Dummy dummy = mItems.get(position);
    View itemView = holder.itemView;
    Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
    ((TextView)itemView.findViewById(ViewIds.tvItemTitle)).setText(dummy.getTitle());
    ((LinearLayout)itemView.findViewById(ViewIds.llItem)).setOnClickListener(view -> handleItemClick(this, position, view));
  }

  @Override
  public DummyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // attachToRoot is false because RecyclerView adds the row itself, while parent still supplies
    // its layout parameters.
    View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new DummyViewHolder(view);
  }

  public final void setOnItemClickListener(OnItemClickListener listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.listener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }

}
