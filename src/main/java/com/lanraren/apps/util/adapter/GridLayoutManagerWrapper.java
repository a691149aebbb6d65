package com.lanraren.apps.util.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager that differs from its base only in supportsPredictiveItemAnimations(), which is fixed to false.
 */
public final class GridLayoutManagerWrapper extends GridLayoutManager {



    /**
     * Instantiates a new Grid layout manager wrapper.
     *
     * @param context the context
     * @param spanCount the span count
     */
    public GridLayoutManagerWrapper(Context context, int spanCount)
    {
        super(context, spanCount);


    }

    /**
     * Instantiates a new Grid layout manager wrapper.
     *
     * @param context the context
     * @param attrs   the attrs
     * @param defStyleAttr the default style attribute
     * @param defStyleRes  the default style resource
     */
    public GridLayoutManagerWrapper(Context context,
                                    AttributeSet attrs,
                                    int defStyleAttr,
                                    int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns false unconditionally, so no state of this manager can make supportsPredictiveItemAnimations() report true.
     */
    @Override
    public boolean supportsPredictiveItemAnimations()
    {
        return false;
    }
}
