/*
 * Binds each cart item to a row that shows its wishlist state, promotion price, selection
 * checkbox, thumbnail, name, price, low-stock label, variant, note field and quantity controls.
 * User actions are reported to a CartActionListener supplied through setListener. Row clicks go to
 * the private static handlers, which change the CartItem directly, update that row's views and
 * then call the listener. Adding to the wishlist and deleting first go through showConfirmDialog
 * and only act on its OK callback. The shared position field is set to the item's list index just
 * before each checked or quantity callback.
 */
package com.lanraren.apps.ui.activity_jewelry_cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.data.model.jewelry.CartItem;
import com.lanraren.apps.data.model.jewelry.ImagesItem;
import com.lanraren.apps.data.model.jewelry.Promotion;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {
   /**
    * Serves as the source of colors, as the target for showing the keyboard and as the context for
    * confirmation dialogs.
    */
   private final Activity activity;
   /**
    * Layout inflated for every row in onCreateViewHolder.
    */
   private int layoutRes;
   /**
    * Row handlers call this without a null check, so setListener must be called before any row can
    * be clicked.
    */
   private CartAdapter.CartActionListener listener;
   /**
    * Stored as passed in, so a deletion made here removes the item from the caller's list object
    * as well.
    */
   private List<CartItem> items;
   /**
    * Index of the item whose checked state or quantity last changed. indexOf returns the first
    * equal element, or -1 if the item is no longer in the list.
    */
   private int position;

   public CartAdapter(List<CartItem> mDatasetxes, Activity context) {
      super();
      this.activity = context;
      this.layoutRes = R.layout.item_cart_item;
      this.items = mDatasetxes;
   }

   /**
    * Hands the dialog held in the shared ObjectRef to the cancel callback. The callback decides
    * whether to dismiss it.
    */
   private static final void onCancelClick(Function1<? super Dialog, Unit> onClickCancel, ObjectRef<Dialog> dialogUpload, View it) {
      onClickCancel.invoke(dialogUpload.element);
   }

   /**
    * Hands the dialog held in the shared ObjectRef to the OK callback, which is responsible for
    * dismissing it.
    */
   private static final void onOkClick(Function1<? super Dialog, Unit> onClickOK, ObjectRef<Dialog> dialogUpload, View it) {
      onClickOK.invoke(dialogUpload.element);
   }

   // The item is already in the wishlist, so the label does nothing.
   private static final void onAlreadyWishlistedClick(View it) {
   }

   /**
    * Asks for confirmation, then on OK turns the label gray and repoints its click to the no-op
    * handler before notifying the listener, so a second tap cannot add the product again. Cancel
    * only closes the dialog.
    */
   private static final void onWishlistClick(final CartAdapter adapter, final View itemView, final CartItem item, View it) {
      adapter.showConfirmDialog(
         adapter.activity,
         "Apa kamu yakin akan menambahkan produk ini ke dalam wishlist?",
         "Ya",
         "Tidak",
         2,
         new Function1<Dialog, Unit>() {
            @Override
            public Unit invoke(Dialog dialog) {
               int wishlistId = ViewIds.tvWishlist;
               ((TextView) itemView.findViewById(wishlistId)).setTextColor(adapter.activity.getResources().getColor(R.color.gray_primary));
               ((TextView) itemView.findViewById(wishlistId)).setText("Sudah ada di wishlist");
               ((TextView) itemView.findViewById(wishlistId)).setOnClickListener(view -> onAlreadyWishlistedClick(view));
               // A null hashed id throws here, after the label has already changed but before the
               // listener is told.
               String hashedId = item.getHashedId();
               Objects.requireNonNull(hashedId);
               adapter.listener.onAddToWishlist(hashedId);
               if (dialog != null) {
                  dialog.dismiss();
               }
               return Unit.INSTANCE;
            }
         },
         DismissDialogHandler.INSTANCE,
         false
      );
   }

   /**
    * The checked flag is written into the item first, so the list handed to the listener already
    * reflects the new state.
    */
   private static final void onCheckedChange(CartItem item, CartAdapter adapter, CompoundButton it, boolean isChecked) {
      item.setChecked(isChecked);
      adapter.position = adapter.items.indexOf(item);
      int position = adapter.getPosition();
      List<CartItem> items = adapter.items;
      Objects.requireNonNull(items);
      adapter.listener.onItemChecked(position, items);
   }

   /**
    * Reveals the note area, which binding hides when the note is empty, then focuses the field and
    * opens the keyboard.
    */
   private static final void onNoteClick(View itemView, CartAdapter adapter, View it) {
      UtilExtensionsKt.show((LinearLayout) itemView.findViewById(ViewIds.layoutNote));
      ((EditText) itemView.findViewById(ViewIds.etNote)).requestFocus();
      AppUtils.showKeyboard(adapter.activity);
   }

   /**
    * On OK, removes the item from the shared list, refreshes the adapter, then reports the removed
    * item. Cancel only closes the dialog.
    */
   private static final void onDeleteClick(final CartAdapter adapter, final CartItem item, View it) {
      adapter.showConfirmDialog(
         adapter.activity,
         "Apa kamu yakin akan menghapus produk ini?",
         "Ya",
         "Tidak",
         2,
         new Function1<Dialog, Unit>() {
            @Override
            public Unit invoke(Dialog dialog) {
               List<CartItem> items = adapter.items;
               items.remove(item);
               // A whole-list refresh is needed because every row after the removed one shifts to
               // a new position.
               adapter.notifyDataSetChanged();
               adapter.listener.onRemoveItem(item);
               if (dialog != null) {
                  dialog.dismiss();
               }
               return Unit.INSTANCE;
            }
         },
         DismissDialogAction.INSTANCE,
         false
      );
   }

   /**
    * Example: stock 3 with the field at 2 raises qty to 3, greys out and disables add because 3
    * equals stock, and enables remove in gold because 3 > 1. Nothing happens once the field
    * already equals stock.
    */
   private static final void onIncreaseClick(View itemView, CartItem item, CartAdapter adapter, View it) {
      int qtyId = ViewIds.etQty;
      // The number shown in the quantity field, not item.getQty(), is compared with stock.
      // Non-numeric field text makes parseInt throw NumberFormatException.
      if (Integer.parseInt(((EditText) itemView.findViewById(qtyId)).getText().toString()) < item.getStock()) {
         item.setQty(item.getQty() + 1);
         ((EditText) itemView.findViewById(qtyId)).setText(String.valueOf(item.getQty()));
         adapter.position = adapter.items.indexOf(item);
         int position = adapter.getPosition();
         List<CartItem> items = adapter.items;
         Objects.requireNonNull(items);
         adapter.listener.onQuantityIncreased(position, items);

         // Reaching stock disables further increases.
         if (Integer.parseInt(((EditText) itemView.findViewById(qtyId)).getText().toString()) == item.getStock()) {
            int addId = ViewIds.btnAddQty;
            UtilExtensionsKt.loadImage((ImageView) itemView.findViewById(addId), R.drawable.ic_add_circle_gray_24dp);
            ((ImageView) itemView.findViewById(addId)).setEnabled(false);
         }

         // Increasing from 1 makes decreasing possible again.
         if (Integer.parseInt(((EditText) itemView.findViewById(qtyId)).getText().toString()) > 1) {
            int removeId = ViewIds.btnRemoveQty;
            UtilExtensionsKt.loadImage((ImageView) itemView.findViewById(removeId), R.drawable.ic_remove_circle_gold_24dp);
            ((ImageView) itemView.findViewById(removeId)).setEnabled(true);
         } else {
            int removeId = ViewIds.btnRemoveQty;
            UtilExtensionsKt.loadImage((ImageView) itemView.findViewById(removeId), R.drawable.ic_remove_circle_gray_24dp);
            ((ImageView) itemView.findViewById(removeId)).setEnabled(false);
         }
      }

   }

   /**
    * Example: stock 3 with the field at 2 lowers qty to 1, greys out and disables remove, and
    * enables add in gold because 1 < 3. Nothing happens when the field shows 1 or less.
    */
   private static final void onDecreaseClick(View itemView, CartItem item, CartAdapter adapter, View it) {
      int qtyId = ViewIds.etQty;
      if (Integer.parseInt(((EditText) itemView.findViewById(qtyId)).getText().toString()) > 1) {
         item.setQty(item.getQty() - 1);
         ((EditText) itemView.findViewById(qtyId)).setText(String.valueOf(item.getQty()));
         adapter.position = adapter.items.indexOf(item);
         int position = adapter.getPosition();
         List<CartItem> items = adapter.items;
         Objects.requireNonNull(items);
         adapter.listener.onQuantityDecreased(position, items);

         // One is the floor, so remove is disabled there.
         if (Integer.parseInt(((EditText) itemView.findViewById(qtyId)).getText().toString()) == 1) {
            int removeId = ViewIds.btnRemoveQty;
            UtilExtensionsKt.loadImage((ImageView) itemView.findViewById(removeId), R.drawable.ic_remove_circle_gray_24dp);
            ((ImageView) itemView.findViewById(removeId)).setEnabled(false);
         }

         // Re-enables add whenever the new quantity is below stock.
         if (Integer.parseInt(((EditText) itemView.findViewById(qtyId)).getText().toString()) < item.getStock()) {
            int addId = ViewIds.btnAddQty;
            UtilExtensionsKt.loadImage((ImageView) itemView.findViewById(addId), R.drawable.ic_add_circle_gold_24dp);
            ((ImageView) itemView.findViewById(addId)).setEnabled(true);
         } else {
            int addId = ViewIds.btnAddQty;
            UtilExtensionsKt.loadImage((ImageView) itemView.findViewById(addId), R.drawable.ic_add_circle_gray_24dp);
            ((ImageView) itemView.findViewById(addId)).setEnabled(false);
         }
      }

   }

   /**
    * The close button dismisses the dialog directly, without running either callback.
    */
   private static final void onDismissClick(ObjectRef<Dialog> dialogUpload, View it) {
      dialogUpload.element.dismiss();
   }

   public final int getPosition() {
      return this.position;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(CartAdapter.CartViewHolder holder, int position) {
      // Rows are recycled between items, so every label, state and listener is reset on each bind.
      final CartItem mod = this.items.get(position);
      final View v = holder.itemView;
      // Unboxing means isInWishlist must not return null.
      Boolean inWishlist = mod.isInWishlist();
      if (inWishlist) {
         int wishlistId = ViewIds.tvWishlist;
         ((TextView) v.findViewById(wishlistId)).setTextColor(this.activity.getResources().getColor(R.color.gray_primary));
         ((TextView) v.findViewById(wishlistId)).setText("Sudah ada di wishlist");
         ((TextView) v.findViewById(wishlistId)).setOnClickListener(it -> onAlreadyWishlistedClick(it));
      } else {
         int wishlistId = ViewIds.tvWishlist;
         ((TextView) v.findViewById(wishlistId)).setTextColor(this.activity.getResources().getColor(R.color.gold_light));
         ((TextView) v.findViewById(wishlistId)).setText("Tambahkan ke wishlist");
         ((TextView) v.findViewById(wishlistId)).setOnClickListener(it -> onWishlistClick(this, v, mod, it));
      }

      Promotion promotion = mod.getPromotion();
      // A missing promotion or a null isPromo both hide the discount price, since
      // Boolean.TRUE.equals treats null as false.
      Boolean isPromo = promotion == null ? null : promotion.isPromo();
      if (Boolean.TRUE.equals(isPromo)) {
         int discountId = ViewIds.tvDiscountPrice;
         TextView tvDiscountPrice = v.findViewById(discountId);
         Promotion itemPromotion = mod.getPromotion();
         UtilExtensionsKt.setHtmlText(tvDiscountPrice, itemPromotion == null ? null : itemPromotion.getPromotionPrice());
         UtilExtensionsKt.show((TextView) v.findViewById(discountId));
      } else {
         UtilExtensionsKt.hide((TextView) v.findViewById(ViewIds.tvDiscountPrice));
      }

      // Detach the recycled view's previous listener so changing the state below does not touch another item.
      ((CheckBox) v.findViewById(ViewIds.cbSelect)).setOnCheckedChangeListener(null);
      // Out-of-stock items are shown unchecked and cannot be selected, whatever the item's own
      // checked flag holds. That flag itself is left unchanged.
      if (mod.getStock() == 0) {
         ((CheckBox) v.findViewById(ViewIds.cbSelect)).setChecked(false);
         ((CheckBox) v.findViewById(ViewIds.cbSelect)).setEnabled(false);
      } else {
         // isChecked must not be null, because setChecked takes a primitive boolean.
         Boolean checked = mod.isChecked();
         ((CheckBox) v.findViewById(ViewIds.cbSelect)).setChecked(checked);
         ((CheckBox) v.findViewById(ViewIds.cbSelect)).setEnabled(true);
      }

      ((CheckBox) v.findViewById(ViewIds.cbSelect)).setOnCheckedChangeListener((button, isChecked) -> onCheckedChange(mod, this, button, isChecked));
      ImageView imgWishlist = v.findViewById(ViewIds.imgWishlist);
      String imagePath = null;
      List<ImagesItem> images = mod.getImages();
      if (images != null && !images.isEmpty()) {
         // The first image is used as the thumbnail; a null or empty image list leaves the path null.
         ImagesItem image = images.get(0);
         if (image != null) {
            imagePath = image.getImagePath();
         }
      }
      UtilExtensionsKt.loadImage(imgWishlist, imagePath);
      ((TextView) v.findViewById(ViewIds.tvProductName)).setText(mod.getName());
      ((TextView) v.findViewById(ViewIds.tvProductPrice)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(mod.getPrice())));
      // Example: stock 4 shows the remaining-count label with 4, stock 0 shows it with 0, and
      // stock 10 hides it.
      if (mod.getStock() < 10) {
         int stockId = ViewIds.tvStockLeft;
         ((TextView) v.findViewById(stockId)).setText("Tersisa " + mod.getStock() + " buah");
         UtilExtensionsKt.show((TextView) v.findViewById(stockId));
      } else {
         UtilExtensionsKt.hide((TextView) v.findViewById(ViewIds.tvStockLeft));
      }

      ((TextView) v.findViewById(ViewIds.tvVariant)).setText("Varian : " + mod.getFinishing() + " - " + mod.getSize());
      ((TextView) v.findViewById(ViewIds.btnAddNote)).setOnClickListener(it -> onNoteClick(v, this, it));
      // The previous item's watcher is detached before the note text is set. Otherwise that item
      // would receive this item's note.
      if (holder.noteWatcher != null) {
         ((EditText) v.findViewById(ViewIds.etNote)).removeTextChangedListener(holder.noteWatcher);
      }
      CharSequence userNote = mod.getUserNote();
      if (userNote == null || userNote.length() == 0) {
         UtilExtensionsKt.hide((LinearLayout) v.findViewById(ViewIds.layoutNote));
      } else {
         UtilExtensionsKt.show((LinearLayout) v.findViewById(ViewIds.layoutNote));
         ((EditText) v.findViewById(ViewIds.etNote)).setText(mod.getUserNote());
      }

      ((ImageView) v.findViewById(ViewIds.btnDelete)).setOnClickListener(it -> onDeleteClick(this, mod, it));
      // Attached only after the note text is set, so binding itself neither calls setNotes nor
      // updates the counter.
      holder.noteWatcher = new NoteTextWatcher(v, mod);
      ((EditText) v.findViewById(ViewIds.etNote)).addTextChangedListener(holder.noteWatcher);
      int addId = ViewIds.btnAddQty;
      ((ImageView) v.findViewById(addId)).setOnClickListener(it -> onIncreaseClick(v, mod, this, it));
      int removeId = ViewIds.btnRemoveQty;
      ((ImageView) v.findViewById(removeId)).setOnClickListener(it -> onDecreaseClick(v, mod, this, it));
      // With no stock, the quantity field shows 0 instead of the item's qty, and both buttons are
      // disabled.
      if (mod.getStock() == 0) {
         UtilExtensionsKt.loadImage((ImageView) v.findViewById(addId), R.drawable.ic_add_circle_gray_24dp);
         UtilExtensionsKt.loadImage((ImageView) v.findViewById(removeId), R.drawable.ic_remove_circle_gray_24dp);
         ((EditText) v.findViewById(ViewIds.etQty)).setText(String.valueOf(mod.getStock()));
         ((ImageView) v.findViewById(addId)).setEnabled(false);
         ((ImageView) v.findViewById(removeId)).setEnabled(false);
      } else {
         ((EditText) v.findViewById(ViewIds.etQty)).setText(String.valueOf(mod.getQty()));
         // With stock 1, both buttons are disabled whatever qty holds.
         if (mod.getStock() == 1) {
            UtilExtensionsKt.loadImage((ImageView) v.findViewById(addId), R.drawable.ic_add_circle_gray_24dp);
            UtilExtensionsKt.loadImage((ImageView) v.findViewById(removeId), R.drawable.ic_remove_circle_gray_24dp);
            ((ImageView) v.findViewById(addId)).setEnabled(false);
            ((ImageView) v.findViewById(removeId)).setEnabled(false);
         } else if (mod.getQty() < mod.getStock()) {
            ((ImageView) v.findViewById(addId)).setEnabled(true);
            UtilExtensionsKt.loadImage((ImageView) v.findViewById(addId), R.drawable.ic_add_circle_gold_24dp);
            // Example: stock 5 with qty 1 gives add enabled in gold and remove disabled in gray.
            // Qty 3 leaves both enabled in gold.
            if (mod.getQty() == 1) {
               UtilExtensionsKt.loadImage((ImageView) v.findViewById(removeId), R.drawable.ic_remove_circle_gray_24dp);
               ((ImageView) v.findViewById(removeId)).setEnabled(false);
            } else {
               UtilExtensionsKt.loadImage((ImageView) v.findViewById(removeId), R.drawable.ic_remove_circle_gold_24dp);
               ((ImageView) v.findViewById(removeId)).setEnabled(true);
            }
         } else if (mod.getQty() >= mod.getStock()) {
            ((ImageView) v.findViewById(addId)).setEnabled(false);
            ((ImageView) v.findViewById(removeId)).setEnabled(true);
            // Example: stock 5 with qty 5 (or 7) gives add disabled in gray and remove enabled in
            // gold.
            UtilExtensionsKt.loadImage((ImageView) v.findViewById(addId), R.drawable.ic_add_circle_gray_24dp);
            UtilExtensionsKt.loadImage((ImageView) v.findViewById(removeId), R.drawable.ic_remove_circle_gold_24dp);
         }

      }
   }

   @Override
   public CartAdapter.CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches the row itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
      return new CartViewHolder(view);
   }

   public final void setListener(CartAdapter.CartActionListener listener) {
      this.listener = listener;
   }

   /**
    * Builds and shows a modal dialog from dialog_information and does nothing when context is
    * null. confirmType 1 hides the cancel button; other values keep both buttons. Each callback
    * receives the dialog, and the dialog stays open until a callback dismisses it.
    */
   public final void showConfirmDialog(Context context, String message, String okTxt, String cancelTxt, int confirmType, Function1<? super Dialog, Unit> onClickOK, Function1<? super Dialog, Unit> onClickCancel, boolean showCloseButton) {
      if (context != null) {
         final ObjectRef<Dialog> dialogUpload = new ObjectRef<>();
         Dialog previousDialog = dialogUpload.element;
         if (previousDialog != null) {
            previousDialog.dismiss();
         }

         // Kept in an ObjectRef so the click lambdas below can reach the same dialog instance.
         dialogUpload.element = new Dialog(context);
         dialogUpload.element.requestWindowFeature(1);
         dialogUpload.element.setContentView(R.layout.dialog_information);
         // Back presses and outside taps are ignored unless showCloseButton turns cancelling back
         // on below.
         dialogUpload.element.setCancelable(false);
         Window window = dialogUpload.element.getWindow();
         if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
         }

         TextView tvMessage = dialogUpload.element.findViewById(R.id.text_title);
         Button okBtn = dialogUpload.element.findViewById(R.id.btn_ok);
         Button cancelBtn = dialogUpload.element.findViewById(R.id.btn_cancel);
         ImageView closeButton = dialogUpload.element.findViewById(R.id.btnClose);
         if (showCloseButton) {
            dialogUpload.element.setCancelable(true);
            if (closeButton != null) {
               UtilExtensionsKt.show(closeButton);
            }

            if (closeButton != null) {
               closeButton.setOnClickListener(it -> onDismissClick(dialogUpload, it));
            }
         }

         if (tvMessage != null) {
            UtilExtensionsKt.setHtmlText(tvMessage, message);
         }

         // Example: confirmType 1 with an empty okTxt leaves the single button labelled with the
         // fixed close text.
         if (confirmType == 1) {
            if (cancelBtn != null) {
               UtilExtensionsKt.hide(cancelBtn);
            }

            if (okBtn != null) {
               okBtn.setText("TUTUP");
            }
         }

         // Set after the confirmType branch, so a non-empty okTxt overrides the fixed close label.
         if (okTxt != null && okTxt.length() != 0 && okBtn != null) {
            okBtn.setText(okTxt);
         }

         if (cancelTxt != null && cancelTxt.length() != 0 && cancelBtn != null) {
            cancelBtn.setText(cancelTxt);
         }

         // Each missing view is skipped, so a layout lacking a button simply gets no handler for
         // it.
         View btnCancel = dialogUpload.element.findViewById(R.id.btn_cancel);
         if (btnCancel != null) {
            btnCancel.setOnClickListener(it -> onCancelClick(onClickCancel, dialogUpload, it));
         }

         View btnYes = dialogUpload.element.findViewById(R.id.btn_ok);
         if (btnYes != null) {
            btnYes.setOnClickListener(it -> onOkClick(onClickOK, dialogUpload, it));
         }

         dialogUpload.element.show();
      }

   }

   /**
    * Keeps the watcher attached to this row's note field so the next bind can remove it before the
    * row is reused.
    */
   public final class CartViewHolder extends RecyclerView.ViewHolder {
      private TextWatcher noteWatcher;

      public CartViewHolder(View itemView) {
         super(itemView);
      }
   }

   /**
    * position is the adapter's position field, and items is the whole shared list after the item
    * has been changed.
    */
   public interface CartActionListener {
      void onItemChecked(int position, List<CartItem> items);

      void onAddToWishlist(String productId);

      void onRemoveItem(CartItem item);

      void onQuantityDecreased(int position, List<CartItem> items);

      void onQuantityIncreased(int position, List<CartItem> items);
   }
}
