/*
 * RecyclerView that installs either a grid or a linear layout manager on request and keeps a
 * reference for retrieval. Each setUp call creates a fresh manager from the view's context and
 * turns on fixed size.
 */
package com.lanraren.apps.util.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    private GridLayoutManager gridManager;
    private LinearLayoutManager linearManager;


    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null until setUpAsGrid has run.
     */
    public GridLayoutManager getGridLayoutManager() {
        return gridManager;
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return linearManager;
    }

    /**
     * Calling both setUp methods keeps both references, but only the last one called is installed.
     */
    public void setUpAsGrid(int spanCount) {
        setHasFixedSize(true);
        gridManager = new GridLayoutManager(getContext(), spanCount);
        setLayoutManager(gridManager);
    }

    public void setUpAsLinear() {
        setHasFixedSize(true);
        linearManager = new LinearLayoutManager(getContext());
        setLayoutManager(linearManager);
    }
}
