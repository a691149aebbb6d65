/*
 * Renders a pawn's mutation entries as RecyclerView rows from one inflated item layout, choosing
 * per entry by its type code which parts are visible: type 0 shows a gram amount, type 1 an arrow
 * that expands a block of optional detail rows, and type 2 a nominal amount with a pay button. The
 * pay button's label and whether it reacts depend on the shared JamimasMutationResponse, not on
 * the entry. A tap on an active button goes to the OnMutationClickListener, which must be set
 * through setOnMutationClickListener beforehand. Holders keep no view references, so every bind
 * looks each view up again on the item view.
 */
package com.lanraren.apps.ui.activity_jamimas_mutation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.jamimas.JamimasMutationResponse;
import com.lanraren.apps.data.model.jamimas.MutationData;
import com.lanraren.apps.data.model.jamimas.MutationDetail;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.ExpandableLayout;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class JamimasMutationAdapter extends RecyclerView.Adapter<JamimasMutationAdapter.MutationViewHolder> {
  /**
   * Set only by setOnMutationClickListener and null until then, which onPayClicked turns into an
   * UninitializedPropertyAccessException.
   */
  private OnMutationClickListener listener;

  /**
   * One response shared by all rows; its isPayOff and getRedirectLink values decide the pay button
   * of every type-2 row.
   */
  private final JamimasMutationResponse mutationResponse;
  /**
   * Passed to the listener on a pay tap and used to load the grey drawable and color of a paid-off
   * button.
   */
  private final Context context;

  /**
   * Set once in the constructor to item_jamimas_mutation; every row type uses this single layout
   * and differs only in which of its views are shown.
   */
  private int layoutId;

  /**
   * Read by position in onBindViewHolder and by size in getItemCount; the list is stored as given,
   * not copied.
   */
  private List<MutationData> mutationData;

  public JamimasMutationAdapter(List<MutationData> mutationData, JamimasMutationResponse mutationResponse, Context context) {
    Intrinsics.checkNotNullParameter(mutationData, "mDatasetxes");
    Intrinsics.checkNotNullParameter(mutationResponse, "mutationResponse");
    Intrinsics.checkNotNullParameter(context, "context");
    layoutId = R.layout.item_jamimas_mutation;
    this.mutationData = mutationData;
    this.mutationResponse = mutationResponse;
    this.context = context;
  }

  /**
   * Forwards the bound entry and the adapter's context to the listener and ignores the clicked
   * view; the throw null after the helper is never reached because that Kotlin helper always
   * throws.
   */
  private static final void onPayClicked(JamimasMutationAdapter jamimasMutationAdapter, MutationData mutationData, View view) {
    Intrinsics.checkNotNullParameter(jamimasMutationAdapter, "this$0");
    Intrinsics.checkNotNullParameter(mutationData, "$mod");
    OnMutationClickListener callback = jamimasMutationAdapter.listener;
    if (callback == null) {
      Intrinsics.throwUninitializedPropertyAccessException("listener");
      throw null;
    }

    callback.onMutationSelected(mutationData, jamimasMutationAdapter.context);
  }

  // Toggles the detail section and turns the arrow accordingly
  private static final void onExpandClicked(View view, View view2) {
    Intrinsics.checkNotNullParameter(view, "$v");
    // The current isExpanded state decides the direction: an expanded block collapses with the
    // arrow turned to 180 degrees, a collapsed one expands with the arrow at 0 degrees.
    if (((ExpandableLayout)view.findViewById(ViewIds.expandableLayout)).isExpanded()) {
      ((ExpandableLayout)view.findViewById(ViewIds.expandableLayout)).collapse();
      ((ImageView)view.findViewById(ViewIds.ivArrow)).setRotation(180.0f);
    }
    else {
      ((ExpandableLayout)view.findViewById(ViewIds.expandableLayout)).expand();
      ((ImageView)view.findViewById(ViewIds.ivArrow)).setRotation(0.0f);
    }
  }

  /**
   * Fills name and installment date for every entry, then branches on getType(): 0, 1 and 2 each
   * set up their own part of the row, while any other value, including null, leaves the rest of
   * the row as the view already had it from inflation or an earlier binding.
   */
  @Override
  public void onBindViewHolder(MutationViewHolder holder, final int position) {

    Intrinsics.checkNotNullParameter(holder, "holder");
    List<MutationData> list = mutationData;
    Intrinsics.checkNotNull(list);
    final MutationData data = list.get(position);
    View view = holder.itemView;
    Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
    ((TextView)view.findViewById(ViewIds.tvName)).setText(data.getName());
    ((TextView)view.findViewById(ViewIds.tvInstallmentDate)).setText(data.getInstallmentDate());
    Integer num = data.getType();
    // The nested checks read as not 0, then not 1, then exactly 2; the else branches further down
    // handle 1 and then 0.
    if (num == null || num.intValue() != 0) {
      if (num == null || num.intValue() != 1) {
        // Type 2: nominal amount with a pay button
        if ((num != null && num.intValue() == 2) == true) {
          // Views in the type-2 branch are null-checked because findViewById returns null when the
          // layout lacks an id, though the expandable layout is collapsed without such a check.
          TextView textView = (TextView)view.findViewById(ViewIds.tvNominalAmount);
          if (textView != null) {
            textView.setText(UtilExtensionsKt.formatRupiah(data.getAmount()));
          }
          TextView textView2 = (TextView)view.findViewById(ViewIds.tvGramAmount);
          if (textView2 != null) {
            UtilExtensionsKt.gone(textView2);
          }
          TextView textView3 = (TextView)view.findViewById(ViewIds.btnPay);
          if (textView3 != null) {
            UtilExtensionsKt.visible(textView3);
          }
          ImageView imageView = (ImageView)view.findViewById(ViewIds.ivArrow);
          if (imageView != null) {
            UtilExtensionsKt.gone(imageView);
          }
          ((ExpandableLayout)view.findViewById(ViewIds.expandableLayout)).collapse();
          TextView textView4 = (TextView)view.findViewById(ViewIds.tvNominalAmount);
          if (textView4 != null) {
            UtilExtensionsKt.visible(textView4);
          }
          // isPayOff() returns an Integer and only the value 1 counts as paid off; null or any
          // other value keeps the button active, so a null flag still gives a working pay button.
          Integer payOff = mutationResponse.isPayOff();
          if (payOff == null || payOff.intValue() != 1) {
            // b stays true when the redirect link is null or empty, giving the label "Bayar
            // Sekarang"; any non-empty link flips it to false and the label becomes "Selesaikan
            // Pembayaran".
            boolean b = true;
            CharSequence link = mutationResponse.getRedirectLink();
            if (link != null) {
              if (link.length() != 0) {
                b = false;
              }
            }
            if (b == true) {
              ((TextView)view.findViewById(ViewIds.btnPay)).setText("Bayar Sekarang");
            }
            else {
              ((TextView)view.findViewById(ViewIds.btnPay)).setText("Selesaikan Pembayaran");
            }
            TextView textView5 = (TextView)view.findViewById(ViewIds.btnPay);
            if (textView5 != null) {
              // The lambda captures this bind's entry, and rebinding a type-2 row replaces the
              // listener with one for the new entry.
              textView5.setOnClickListener(paramVarargs -> onPayClicked(this, data, paramVarargs));
            }
          }
          else {
            // Already paid off: greyed-out button without action
            TextView textView6 = (TextView)view.findViewById(ViewIds.btnPay);
            // A paid-off button keeps the "Bayar Sekarang" label but takes the grey border
            // drawable and grey text color from resources.
            if (textView6 != null) {
              textView6.setText("Bayar Sekarang");
            }
            TextView textView7 = (TextView)view.findViewById(ViewIds.btnPay);
            if (textView7 != null) {
              textView7.setBackground(context.getResources().getDrawable(R.drawable.bg_border_soft_grey));
            }
            TextView textView8 = (TextView)view.findViewById(ViewIds.btnPay);
            if (textView8 != null) {
              textView8.setTextColor(context.getResources().getColor(R.color.soft_grey));
            }
            TextView textView9 = (TextView)view.findViewById(ViewIds.btnPay);
            if (textView9 != null) {
              // An empty listener is set rather than none, so it replaces any pay listener this
              // recycled view kept from an earlier active binding and a tap on the grey button
              // does nothing.
              textView9.setOnClickListener(paramVarargs -> onDisabledPayClicked(paramVarargs));
            }
          }
        }
      }
      else {
        // Type 1: expandable details, each row shown only when it has a value
        TextView textView10 = (TextView)view.findViewById(ViewIds.tvNominalAmount);
        // Type 1 hides the nominal amount, pay button and gram amount and shows the arrow; the
        // amount appears instead as a detail row below. Unlike types 0 and 2, this branch does not
        // collapse the block, so it keeps the open state the view already has.
        if (textView10 != null) {
          UtilExtensionsKt.gone(textView10);
        }
        TextView textView11 = (TextView)view.findViewById(ViewIds.btnPay);
        if (textView11 != null) {
          UtilExtensionsKt.gone(textView11);
        }
        ImageView imageView = (ImageView)view.findViewById(ViewIds.ivArrow);
        if (imageView != null) {
          UtilExtensionsKt.visible(imageView);
        }
        TextView textView12 = (TextView)view.findViewById(ViewIds.tvGramAmount);
        if (textView12 != null) {
          UtilExtensionsKt.gone(textView12);
        }
        ImageView imageView2 = (ImageView)view.findViewById(ViewIds.ivArrow);
        if (imageView2 != null) {
          // Passes the whole item view to the toggle, because both the expandable layout and the
          // arrow are found from it.
          imageView2.setOnClickListener(paramVarargs -> onExpandClicked(view, paramVarargs));
        }
        // Each detail row below is shown only when its value is non-null and non-empty, and is
        // hidden otherwise.
        boolean b = true;
        // The same pattern repeats for every detail row: a flag starts true, meaning null or
        // empty, and turns false only for non-empty text. For example, a statusText of "" keeps b
        // true and hides llStatusText, while "ABC" sets the text and shows the row.
        CharSequence statusText = data.getStatusText();
        if (statusText != null) {
          if (statusText.length() != 0) {
            b = false;
          }
        }
        if (b != true) {
          ((TextView)view.findViewById(ViewIds.tvStatusText)).setText(data.getStatusText());
          UtilExtensionsKt.visible((LinearLayoutCompat)view.findViewById(ViewIds.llStatusText));
        }
        else {
          UtilExtensionsKt.gone((LinearLayoutCompat)view.findViewById(ViewIds.llStatusText));
        }
        // getDetail() may be null, and then every detail row is hidden.
        MutationDetail mutationDetail = data.getDetail();
        // A null detail makes this value null, so the invoice row and every later row that reads
        // the detail are hidden.
        CharSequence invoiceNumber = mutationDetail != null ? mutationDetail.getInvoiceNumber() : null;
        boolean b3 = true;
        if (invoiceNumber != null) {
          if (invoiceNumber.length() != 0) {
            b3 = false;
          }
        }
        if (b3 != true) {
          ((TextView)view.findViewById(ViewIds.tvInvoiceNumber)).setText(data.getDetail() != null ? data.getDetail().getInvoiceNumber() : null);
          UtilExtensionsKt.visible((LinearLayoutCompat)view.findViewById(ViewIds.llInvoiceNumber));
        }
        else {
          UtilExtensionsKt.gone((LinearLayoutCompat)view.findViewById(ViewIds.llInvoiceNumber));
        }
        // The amount row reads the entry itself, not the detail, so it can show even when
        // getDetail() is null; its text goes through formatRupiah.
        CharSequence amount = data.getAmount();
        boolean b4 = true;
        if (amount != null) {
          if (amount.length() != 0) {
            b4 = false;
          }
        }
        if (b4 != true) {
          ((TextView)view.findViewById(ViewIds.tvDetailAmount)).setText(UtilExtensionsKt.formatRupiah(data.getAmount()));
          UtilExtensionsKt.visible((LinearLayoutCompat)view.findViewById(ViewIds.llDetailAmount));
        }
        else {
          UtilExtensionsKt.gone((LinearLayoutCompat)view.findViewById(ViewIds.llDetailAmount));
        }
        MutationDetail mutationDetail2 = data.getDetail();
        CharSequence paymentDate = mutationDetail2 != null ? mutationDetail2.getPaymentDate() : null;
        boolean b5 = true;
        if (paymentDate != null) {
          if (paymentDate.length() != 0) {
            b5 = false;
          }
        }
        if (b5 != true) {
          ((TextView)view.findViewById(ViewIds.tvPaymentDate)).setText(data.getDetail() != null ? data.getDetail().getPaymentDate() : null);
          UtilExtensionsKt.visible((LinearLayoutCompat)view.findViewById(ViewIds.llPaymentDate));
        }
        else {
          UtilExtensionsKt.gone((LinearLayoutCompat)view.findViewById(ViewIds.llPaymentDate));
        }
        MutationDetail mutationDetail3 = data.getDetail();
        CharSequence penaltyAmount = mutationDetail3 != null ? mutationDetail3.getPenaltyAmount() : null;
        boolean b6 = true;
        if (penaltyAmount != null) {
          if (penaltyAmount.length() != 0) {
            b6 = false;
          }
        }
        // The penalty row's visibility depends on the penalty amount alone; the penalty text is
        // set alongside it and may be null.
        if (b6 != true) {
          ((TextView)view.findViewById(ViewIds.tvPenaltyAmount)).setText(data.getDetail() != null ? data.getDetail().getPenaltyAmount() : null);
          TextView textView13 = (TextView)view.findViewById(ViewIds.tvPenaltyText);
          MutationDetail mutationDetail4 = data.getDetail();
          textView13.setText(mutationDetail4 != null ? mutationDetail4.getPenaltyText() : null);
          UtilExtensionsKt.visible((LinearLayoutCompat)view.findViewById(ViewIds.llPenalty));
        }
        else {
          UtilExtensionsKt.gone((LinearLayoutCompat)view.findViewById(ViewIds.llPenalty));
        }
        MutationDetail mutationDetail5 = data.getDetail();
        CharSequence adminFee = mutationDetail5 != null ? mutationDetail5.getAdminFee() : null;
        boolean b7 = true;
        if (adminFee != null) {
          if (adminFee.length() != 0) {
            b7 = false;
          }
        }
        if (b7 != true) {
          ((TextView)view.findViewById(ViewIds.tvAdminFee)).setText(data.getDetail() != null ? data.getDetail().getAdminFee() : null);
          UtilExtensionsKt.visible((LinearLayoutCompat)view.findViewById(ViewIds.llAdminFee));
        }
        else {
          UtilExtensionsKt.gone((LinearLayoutCompat)view.findViewById(ViewIds.llAdminFee));
        }
        MutationDetail mutationDetail6 = data.getDetail();
        CharSequence paymentMethod = mutationDetail6 != null ? mutationDetail6.getPaymentMethod() : null;
        boolean b8 = true;
        if (paymentMethod != null) {
          if (paymentMethod.length() != 0) {
            b8 = false;
          }
        }
        if (b8 != true) {
          ((TextView)view.findViewById(ViewIds.tvPaymentMethod)).setText(data.getDetail() != null ? data.getDetail().getPaymentMethod() : null);
          UtilExtensionsKt.visible((LinearLayoutCompat)view.findViewById(ViewIds.llPaymentMethod));
        }
        else {
          UtilExtensionsKt.gone((LinearLayoutCompat)view.findViewById(ViewIds.llPaymentMethod));
        }
        MutationDetail mutationDetail7 = data.getDetail();
        CharSequence pawnCurrencyValue = mutationDetail7 != null ? mutationDetail7.getPawnCurrencyValue() : null;
        boolean b9 = true;
        if (pawnCurrencyValue != null) {
          if (pawnCurrencyValue.length() != 0) {
            b9 = false;
          }
        }
        // The pawn value row is likewise keyed on the currency value only, with the unit value set
        // beside it.
        if (b9 != true) {
          ((TextView)view.findViewById(ViewIds.tvPawnCurrencyValue)).setText(data.getDetail() != null ? data.getDetail().getPawnCurrencyValue() : null);
          TextView textView16 = (TextView)view.findViewById(ViewIds.tvPawnUnitValue);
          MutationDetail mutationDetail8 = data.getDetail();
          textView16.setText(mutationDetail8 != null ? mutationDetail8.getPawnUnitValue() : null);
          UtilExtensionsKt.visible((LinearLayoutCompat)view.findViewById(ViewIds.llPawnValue));
        }
        else {
          UtilExtensionsKt.gone((LinearLayoutCompat)view.findViewById(ViewIds.llPawnValue));
        }
        MutationDetail mutationDetail9 = data.getDetail();
        CharSequence bankAccount = mutationDetail9 != null ? mutationDetail9.getBankAccount() : null;
        boolean b10 = true;
        if (bankAccount != null) {
          if (bankAccount.length() != 0) {
            b10 = false;
          }
        }
        if (b10 != true) {
          TextView textView17 = (TextView)view.findViewById(ViewIds.tvBankAccount);
          MutationDetail mutationDetail10 = data.getDetail();
          textView17.setText(mutationDetail10 != null ? mutationDetail10.getBankAccount() : null);
          UtilExtensionsKt.visible((LinearLayoutCompat)view.findViewById(ViewIds.llBankAccount));
        }
        else {
          UtilExtensionsKt.gone((LinearLayoutCompat)view.findViewById(ViewIds.llBankAccount));
        }
      }
    }
    else {
      // Type 0: amount in grams only
      TextView textView18 = (TextView)view.findViewById(ViewIds.tvGramAmount);
      if (textView18 != null) {
        // Appends " Gram" to the raw amount, so "1.5" becomes "1.5 Gram"; by Java string
        // concatenation a null amount gives "null Gram".
        textView18.setText(data.getAmount() + " Gram");
      }
      TextView textView19 = (TextView)view.findViewById(ViewIds.tvNominalAmount);
      if (textView19 != null) {
        UtilExtensionsKt.gone(textView19);
      }
      TextView textView20 = (TextView)view.findViewById(ViewIds.btnPay);
      if (textView20 != null) {
        UtilExtensionsKt.gone(textView20);
      }
      // Types 0 and 2 hide the arrow and collapse the block, so a view recycled from a type-1 row
      // does not show its details under these rows.
      ImageView imageView2 = (ImageView)view.findViewById(ViewIds.ivArrow);
      if (imageView2 != null) {
        UtilExtensionsKt.gone(imageView2);
      }
      ((ExpandableLayout)view.findViewById(ViewIds.expandableLayout)).collapse();
      TextView textView21 = (TextView)view.findViewById(ViewIds.tvGramAmount);
      if (textView21 != null) {
        UtilExtensionsKt.visible(textView21);
      }
    }
  }

  @Override
  public int getItemCount() {
    // checkNotNull throws if the list is null; the constructor already rejects a null list and
    // nothing shown reassigns the field.
    List<MutationData> list = mutationData;
    Intrinsics.checkNotNull(list);
    return list.size();
  }

  @Override
  public MutationViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    // Inflates without attaching to the parent because RecyclerView attaches the row itself; the
    // int argument is unused, since all rows share one layout.
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new MutationViewHolder(view);
  }

  /**
   * Must run before the first tap on an active pay button, otherwise onPayClicked throws.
   */
  public final void setOnMutationClickListener(OnMutationClickListener callback) {
    Intrinsics.checkNotNullParameter(callback, "listener");
    listener = callback;
  }

  /**
   * Target of the paid-off button's listener; its empty body is what makes that tap do nothing.
   */
  private static final void onDisabledPayClicked(View view) {
  }

  /**
   * Receives the tapped entry and the adapter's context.
   */
  public interface OnMutationClickListener {
    void onMutationSelected(MutationData mod, Context context);
  }

  /**
   * Inner class with no view fields; onBindViewHolder looks every view up on itemView at each
   * bind.
   */
  public final class MutationViewHolder extends RecyclerView.ViewHolder {
    public MutationViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(JamimasMutationAdapter.this, "this$0");
      Intrinsics.checkNotNullParameter(view, "itemView");
    }
  }
}
