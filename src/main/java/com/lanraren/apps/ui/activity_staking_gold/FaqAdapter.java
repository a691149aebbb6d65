/*
 * Binds a list of FAQ entries to cards in a RecyclerView, filling the title and description on
 * each bind and attaching a click handler to each card. A click first notifies the registered
 * FaqClickListener. It then either opens WebviewActivity for an entry with a URL, or toggles the
 * card's ExpandableLayout and swaps the arrow icon to match. Every bind collapses the card again,
 * so an item does not keep its expanded state once its view is rebound.
 */
package com.lanraren.apps.ui.activity_staking_gold;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.gold_staking.FAQ;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.ExpandableLayout;

import java.util.List;

public final class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
    private final Activity context;
    /**
     * Starts null and is set only through setListener, which must run before any card is clicked
     * because the click handler calls the listener directly.
     */
    private FaqClickListener listener;
    private List<FAQ> faqs;
    private int layoutRes = R.layout.item_faq_staking;

    public FaqAdapter(List<FAQ> mDatasetxes, Activity context) {
        this.context = context;
        faqs = mDatasetxes;
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {
        FAQ data = faqs.get(position);
        final View v = holder.itemView;

        ((TextView) v.findViewById(ViewIds.FAQ_TITLE)).setText(data.getTitle());
        ((TextView) v.findViewById(ViewIds.FAQ_SUBTITLE)).setText(data.getDescription());
        ((ExpandableLayout) v.findViewById(ViewIds.VIEW_FAQ_EXPAND)).setExpanded(false);
        UtilExtensionsKt.loadImage(((ImageView) v.findViewById(ViewIds.IC_TOOGLE)), R.drawable.ic_arrow_right_gold);

        ((CardView) v.findViewById(ViewIds.ID_FAQ_ITEM))
                .setOnClickListener(view -> {
                    listener.onFaqClicked();
                    // FAQs with a link open in a web view, the others expand in place
                    if (data.getUrl() != null && data.getUrl().length() != 0) {
                        context.startActivity(new Intent(context, WebviewActivity.class)
                                .putExtra("url", data.getUrl())
                                .putExtra("title", "FAQ")
                                .putExtra("canClickBack", true)
                        );
                    } else {
                        ((ExpandableLayout) v.findViewById(ViewIds.VIEW_FAQ_EXPAND))
                                .setExpanded(!((ExpandableLayout) v.findViewById(ViewIds.VIEW_FAQ_EXPAND)).isExpanded());
                        // The icon is chosen from the state after the toggle: a collapsed card
                        // that was tapped is now expanded and gets the up arrow, and a second tap
                        // collapses it and restores the right arrow.
                        if (((ExpandableLayout) v.findViewById(ViewIds.VIEW_FAQ_EXPAND)).isExpanded()) {
                            UtilExtensionsKt.loadImage(((ImageView) v.findViewById(ViewIds.IC_TOOGLE)), R.drawable.ic_arrow_up_gold);
                        } else {
                            UtilExtensionsKt.loadImage(((ImageView) v.findViewById(ViewIds.IC_TOOGLE)), R.drawable.ic_arrow_right_gold);
                        }
                    }
                });
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false);
        return new FaqViewHolder(view);
    }

    public void setListener(FaqClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }

    public interface FaqClickListener {
        void onFaqClicked();
    }

    public final class FaqViewHolder extends RecyclerView.ViewHolder {

        public FaqViewHolder(View itemView) {
            super(itemView);
        }
    }


}
