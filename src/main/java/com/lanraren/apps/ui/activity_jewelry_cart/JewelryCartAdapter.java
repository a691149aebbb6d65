/*
 * Shows a cart grouped by brand: each row holds a brand checkbox and a nested list that a
 * CartAdapter fills with that brand's items. Binding a row builds a fresh child adapter whose
 * callbacks write the child's list back into the brand's response, then forward the event to the
 * JewelryCartListener given through setListener. The brand checkbox both mirrors and sets the
 * items' checked flags, and a brand whose items are all gone is dropped from the shared list.
 */
package com.lanraren.apps.ui.activity_jewelry_cart;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.jewelry.CartItem;
import com.lanraren.apps.data.model.jewelry.JewelryCartResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class JewelryCartAdapter extends RecyclerView.Adapter<JewelryCartAdapter.CartViewHolder> {

  /**
   * Holds the caller's list itself, not a copy, so removals here are seen through getItems and by
   * the caller.
   */
  private List<JewelryCartResponse> items;
  private int layoutRes;
  private final Activity context;
  private JewelryCartListener listener;

  public JewelryCartAdapter(List<JewelryCartResponse> mDatasetxes, Activity context) {
    this.context = context;
    layoutRes = R.layout.item_cart;
    items = mDatasetxes;
  }

  public List<JewelryCartResponse> getItems() {
    return items;
  }

  @Override
  public void onBindViewHolder(CartViewHolder holder, int position) {

    JewelryCartResponse response = items.get(position);
    View itemView = holder.itemView;
    ((CheckBox) itemView.findViewById(ViewIds.checkBox)).setText(response.getBrand());

    ((RecyclerView) itemView.findViewById(ViewIds.recyclerView)).setLayoutManager(
        new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    // A new child adapter replaces the holder's previous one on every bind; requireNonNull throws
    // if the brand has no item list.
    holder.setChildAdapter(new CartAdapter(Objects.requireNonNull(response.getCartItem()), context));

    // The listener field is used without a null check, so setListener must be called before any
    // child event can fire.
    holder.getChildAdapter().setListener(new CartAdapter.CartActionListener() {
      @Override
      public void onItemChecked(int position, List<CartItem> list) {
        response.setCartItem(list);
        listener.onCartChanged(position, list);
        // The brand checkbox is checked only when no item is explicitly unchecked
        boolean allItemsChecked = response.getCartItem().stream()
            .noneMatch(item -> Boolean.FALSE.equals(item.isChecked()));
        ((CheckBox) itemView.findViewById(ViewIds.checkBox)).setChecked(allItemsChecked);
      }

      @Override
      public void onQuantityIncreased(int position, List<CartItem> list) {
        response.setCartItem(list);
        listener.onQuantityChanged(position, list);
      }

      @Override
      public void onQuantityDecreased(int position, List<CartItem> list) {
        response.setCartItem(list);
        listener.onItemsReplaced(position, list);
      }

      @Override
      public void onAddToWishlist(String hashedId) {
        listener.onHashedIdSelected(hashedId);
      }

      @Override
      public void onRemoveItem(CartItem item) {
        // Only a brand whose item list is now empty is removed from the outer list, and then every
        // row is rebound.
        if (response.getCartItem().isEmpty()) {
          if (items != null) {
            items.remove(response);
          }
          notifyDataSetChanged();
        }
        listener.onItemRemoved(item);
      }
    });

    ((RecyclerView) itemView.findViewById(ViewIds.recyclerView)).setAdapter(
        holder.getChildAdapter());
    ((CheckBox) itemView.findViewById(ViewIds.checkBox)).setChecked(response.getCartItem().stream()
        .noneMatch(item -> Boolean.FALSE.equals(item.isChecked())));
    // By now the brand box has been set from the items: for example, flags TRUE, null, TRUE leave
    // it checked, while a single FALSE unchecks it.
    holder.getChildAdapter().notifyDataSetChanged();

    ((CheckBox) itemView.findViewById(ViewIds.checkBox)).setOnClickListener(v -> {
      for (CartItem item : response.getCartItem()) {
        // By the time the click listener runs, the box has already toggled, so each item takes the
        // box's new state.
        item.setChecked(((CheckBox) itemView.findViewById(ViewIds.checkBox)).isChecked());
      }
      holder.getChildAdapter().notifyDataSetChanged();
    });
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    return new CartViewHolder(view);
  }

  public final void setListener(JewelryCartListener listener) {
    this.listener = listener;
  }

  public interface JewelryCartListener {

    void onCartChanged(int position, List<CartItem> items);

    void onQuantityChanged(int position, List<CartItem> items);

    void onItemsReplaced(int position, List<CartItem> items);

    void onHashedIdSelected(String hashedId);

    void onItemRemoved(CartItem item);
  }

  public final class CartViewHolder extends RecyclerView.ViewHolder {

    /**
     * Placeholder with an empty list, used until onBindViewHolder installs the adapter for the
     * bound brand.
     */
    private CartAdapter childAdapter = new CartAdapter(new ArrayList<>(), context);

    public CartViewHolder(View itemView) {
      super(itemView);
    }

    public final CartAdapter getChildAdapter() {
      return childAdapter;
    }

    public final void setChildAdapter(CartAdapter childAdapter) {
      this.childAdapter = childAdapter;
    }
  }
}
