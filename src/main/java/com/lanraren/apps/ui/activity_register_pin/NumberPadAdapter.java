/*
 * Builds an on-screen number pad from a list of key labels, one item_number_pad cell per label,
 * and sends the tapped label to the NumberPadListener. The label "delete" is drawn as a backspace
 * icon, and every other label is drawn as text. The listener is set after construction through
 * setListener.
 */
package com.lanraren.apps.ui.activity_register_pin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NumberPadAdapter extends RecyclerView.Adapter<NumberPadAdapter.NumberPadViewHolder> {

    /**
     * Key labels in display order; the exact string "delete" selects the icon cell, and any other
     * value is shown as it stands.
     */
    private List<String> items;
    private int layoutId;
    private final Activity context;

    private NumberPadListener listener;

    public interface NumberPadListener {
        void onNumberSelected(String number);
    }

    public NumberPadAdapter(List<String> items, Activity context) {
        super();
        Intrinsics.checkNotNullParameter(items, "mDatasetxes");
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.layoutId = R.layout.item_number_pad;
        this.items = items;
    }


    public final class NumberPadViewHolder extends RecyclerView.ViewHolder {

        public NumberPadViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(NumberPadViewHolder holder, int position) {
        String data = items.get(position);
        View v = holder.itemView;
        (v.findViewById(ViewIds.layoutNumberPad)).setOnClickListener((view) -> {
            // The raw label is passed on, so a backspace tap arrives as the string "delete" and
            // the listener must tell it apart from digits. The listener must be set before the
            // first tap.
            listener.onNumberSelected(data);
        });
        // The "delete" key shows a backspace icon instead of text
        if (!Intrinsics.areEqual(data, "delete")) {
            // Each branch both shows one view and hides the other, because a recycled cell may
            // have held the opposite key type.
            UtilExtensionsKt.hide(v.findViewById(ViewIds.imgNumberPad));
            ((TextView) v.findViewById(ViewIds.tvNumberPad)).setText(data);
            UtilExtensionsKt.show2(v.findViewById(ViewIds.tvNumberPad));

        } else {
            ImageView backspaceIcon = v.findViewById(ViewIds.imgNumberPad);
            Intrinsics.checkNotNullExpressionValue(backspaceIcon, "v.imgNumberPad");
            // checkNotNullExpressionValue throws if the layout lacks the image view, before
            // loadImage receives it.
            UtilExtensionsKt.loadImage(backspaceIcon, R.drawable.ic_backspace_black);
            UtilExtensionsKt.show2(v.findViewById(ViewIds.imgNumberPad));
            UtilExtensionsKt.hide(v.findViewById(ViewIds.tvNumberPad));
        }
    }

    @Override
    public NumberPadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        var vh = new NumberPadViewHolder(view);
        return vh;
    }

    public final void setListener(NumberPadListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
