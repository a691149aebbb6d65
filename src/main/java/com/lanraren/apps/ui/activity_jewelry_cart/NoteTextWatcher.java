/*
 * After every edit of a row's note field, updates that row's counter to the text length over 150
 * and stores the full text as the item's notes. For example, typing five characters shows 5/150.
 * The other two callbacks do nothing, and the text itself is not limited here.
 */
package com.lanraren.apps.ui.activity_jewelry_cart;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.jewelry.CartItem;

public final class NoteTextWatcher implements TextWatcher {
   final View itemView;
   final CartItem item;

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void afterTextChanged(Editable s) {
      ((TextView) itemView.findViewById(ViewIds.tvNoteCount)).setText(String.valueOf(s).length() + "/150");
      item.setNotes(String.valueOf(s));
   }

   NoteTextWatcher(View itemView, CartItem item) {
      this.itemView = itemView;
      this.item = item;
   }
}
