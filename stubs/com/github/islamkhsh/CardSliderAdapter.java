// Stand-in for CardSlider (com.github.islamkhsh, not served on Maven Central): only the members the app calls.
package com.github.islamkhsh;

import androidx.recyclerview.widget.RecyclerView;

/** An adapter whose cards are bound through bindVH. */
public abstract class CardSliderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract void bindVH(VH holder, int position);

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        bindVH(holder, position);
    }
}
