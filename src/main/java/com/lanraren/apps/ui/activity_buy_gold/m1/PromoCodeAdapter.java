/*
 * Shows the promotion codes available for selection, one item_promo_code card per entry. Two
 * actions are reported through PromoActionListener: tapping a card and tapping its terms link.
 * Each card's look comes only from the entry's isSelected flag, and the adapter itself never
 * changes those flags. The selection callback receives the adapter, the full list and the
 * position. The context given at construction supplies the colors and drawables for both styles.
 */
package com.lanraren.apps.ui.activity_buy_gold.m1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.promo.PromotionCodeListResponse;

import java.util.List;
import java.util.Objects;

public final class PromoCodeAdapter extends RecyclerView.Adapter<PromoCodeAdapter.PromoViewHolder> {
    private final Context context;
    private int layoutId = R.layout.item_promo_code;
    private List<PromotionCodeListResponse> promotions;

    /**
     * Both click handlers call this without a check, so it must be set before a card or link is
     * tapped.
     */
    private PromoActionListener listener;

    public PromoCodeAdapter(List<PromotionCodeListResponse> promotionList, Context context){
        this.context = context;
        promotions = promotionList;
    }

    public void setListener(PromoActionListener listener){
         this.listener = listener;
    }

    @Override
    public PromoCodeAdapter.PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId,parent,false);
        return new PromoViewHolder(view);
    }

    public interface PromoActionListener{
        /**
         * Receives the same list object the adapter binds from, not a copy. Any flag changed on
         * its entries appears once the affected rows are bound again.
         */
        void onPromoSelected(PromoCodeAdapter promoCodeAdapter, List<PromotionCodeListResponse> responses, int position);
        /**
         * Receives the entry's terms link. The click handler wraps it in Objects.requireNonNull,
         * so tapping the link of an entry without one throws NullPointerException instead of
         * reaching the listener.
         */
        void onSnkClicked(PromoCodeAdapter promoCodeAdapter, String snkLink);
    }

    @Override
    public void onBindViewHolder(PromoCodeAdapter.PromoViewHolder holder, int position){
        // Rows bind straight from the shared list, so the current isSelected value of each entry
        // decides its styling below.
        PromotionCodeListResponse data = promotions.get(position);

        ((TextView) holder.itemView.findViewById(ViewIds.txPromoTitle)).setText(data.getPromotionName());

        ((TextView) holder.itemView.findViewById(ViewIds.txPromoCode)).setText(data.getPromotionCode());


        ((TextView) holder.itemView.findViewById(ViewIds.txPromoSNK)).setOnClickListener((view)-> listener.onSnkClicked(PromoCodeAdapter.this,Objects.requireNonNull(data.getPromotionSnk())));

        // Both branches set the title color and the card background, so a recycled card always
        // matches its current entry. A selected entry gets black text on the gold border; any
        // other gets gray_primary text on the gray border.
        if (data.isSelected()) {
            ((TextView) holder.itemView.findViewById(ViewIds.txPromoTitle)).setTextColor(context.getResources().getColor(R.color.black));
            ((RelativeLayout) holder.itemView.findViewById(ViewIds.rlPromo)).setBackground(context.getResources().getDrawable(R.drawable.bg_promo_border_gold));
        } else {
            ((TextView) holder.itemView.findViewById(ViewIds.txPromoTitle)).setTextColor(context.getResources().getColor(R.color.gray_primary));
            ((RelativeLayout) holder.itemView.findViewById(ViewIds.rlPromo)).setBackground(context.getResources().getDrawable(R.drawable.bg_promo_border_gray));
        }


        ((RelativeLayout) holder.itemView.findViewById(ViewIds.rlPromo)).setOnClickListener((view)->{
             // Passes the position captured at bind time together with the adapter and the backing
             // list.
             listener.onPromoSelected(PromoCodeAdapter.this,promotions,position);

        });


    }

    @Override
    public int getItemCount() {
        // Reads the size of the list held since construction.
        return promotions.size();
    }

    public final class PromoViewHolder extends RecyclerView.ViewHolder {

        public PromoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
