/*
 * Click listener that stores the activity, four chip adapters, the filter list response and seven
 * Kotlin ObjectRef boxes, and on each click forwards all of them, with the clicked view, to
 * JewelryActivity.onClearFilter. Its fields are final and are only read, so the listener holds no
 * state of its own. Because ObjectRef is a mutable box, the static handler can read and reassign
 * values that the creating code shares through the same boxes.
 */
package com.lanraren.apps.ui.activity_jewelry;

import android.view.View;

import com.lanraren.apps.data.model.jewelry.JewelryFilterListResponse;
import com.lanraren.apps.util.FilterChipAdapter;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class JewelryFilterClickListener implements View.OnClickListener {
    public final JewelryActivity activity;
    public final FilterChipAdapter firstChipAdapter;
    public final FilterChipAdapter secondChipAdapter;
    public final FilterChipAdapter thirdChipAdapter;
    public final FilterChipAdapter fourthChipAdapter;
    /**
     * The box is shared with the code that built the listener, so any write to its element before
     * a click is seen by onClearFilter.
     */
    public final ObjectRef firstRef;
    public final ObjectRef secondRef;
    public final JewelryFilterListResponse filterListResponse;
    public final ObjectRef thirdRef;
    public final ObjectRef fourthRef;
    public final ObjectRef fifthRef;
    public final ObjectRef sixthRef;
    public final ObjectRef seventhRef;

    @Override
    public final void onClick(View it) {
        // The argument order must match onClearFilter's parameters exactly: firstRef and secondRef
        // come before filterListResponse, and the other five refs come after it.
        JewelryActivity.onClearFilter(this.activity, this.firstChipAdapter, this.secondChipAdapter, this.thirdChipAdapter, this.fourthChipAdapter, this.firstRef, this.secondRef, this.filterListResponse, this.thirdRef, this.fourthRef, this.fifthRef, this.sixthRef, this.seventhRef, it);
    }

    /**
     * The parameter order mirrors the call order in onClick, so a swapped argument here silently
     * feeds the wrong adapter or box to the handler.
     */
    public JewelryFilterClickListener(JewelryActivity jewelryActivity, FilterChipAdapter filterChipAdapter, FilterChipAdapter filterChipAdapter2, FilterChipAdapter filterChipAdapter3, FilterChipAdapter filterChipAdapter4, ObjectRef objectRef, ObjectRef objectRef2, JewelryFilterListResponse jewelryFilterListResponse, ObjectRef objectRef3, ObjectRef objectRef4, ObjectRef objectRef5, ObjectRef objectRef6, ObjectRef objectRef7) {
        this.activity = jewelryActivity;
        this.firstChipAdapter = filterChipAdapter;
        this.secondChipAdapter = filterChipAdapter2;
        this.thirdChipAdapter = filterChipAdapter3;
        this.fourthChipAdapter = filterChipAdapter4;
        this.firstRef = objectRef;
        this.secondRef = objectRef2;
        this.filterListResponse = jewelryFilterListResponse;
        this.thirdRef = objectRef3;
        this.fourthRef = objectRef4;
        this.fifthRef = objectRef5;
        this.sixthRef = objectRef6;
        this.seventhRef = objectRef7;
    }
}
