/*
 * LinearLayoutManager that sizes itself to its content when width or height is not EXACTLY,
 * measuring children one at a time along the scroll axis and stopping at the available size.
 * measuredSizes is shared state: recordSizes seeds it once, measureChild overwrites it with each
 * child's size, onMeasure sums it, and Z2 clears it when the passed orientation differs from L2().
 * When both specs are EXACTLY, measuring is left entirely to LinearLayoutManager.
 */
package com.lanraren.apps.util.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Index 0 is width and index 1 height, margins included; both zero means not yet seeded.
     */
    private final int[] measuredSizes = new int[2];
    private boolean skipLayout;
    /**
     * Scroll-axis size seeded into measuredSizes before any child has been measured.
     */
    private int defaultSize = 100;

    public CustomLinearLayoutManager(Context context,
                                     AttributeSet attrs,
                                     int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    // Seeds the cached child size once: the cross axis gets the available size, the scrolling axis the default.
    private void recordSizes(int width, int height, boolean vertical) {
        // Only seeds when both entries are zero, so sizes written by measureChild survive later
        // passes. Example: vertical with width 360 seeds {360, 100}.
        if (measuredSizes[0] == 0 && measuredSizes[1] == 0) {
            if (vertical) {
                measuredSizes[0] = width;
                measuredSizes[1] = defaultSize;
            } else {
                measuredSizes[0] = defaultSize;
                measuredSizes[1] = height;
            }
        }
    }

    public static int makeUnspecifiedSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private void skipPosition(int position) {

    }

    private void measureChild(RecyclerView.Recycler recycler,
                              int position,
                              int widthSpec,
                              int heightSpec,
                              int[] measuredDimension) {
        View view = recycler.o(position);
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

        // The library's getChildMeasureSpec combines the parent spec, the space already used (u(),
        // p(), both horizontal margins, C0(view) and x0(view)) and p.width.
        int childWidthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(widthSpec,
                u() + p() +
                        p.leftMargin + p.rightMargin + C0(view) + x0(view),
                p.width, G());
        int childHeightSpec = getChildMeasureSpec(heightSpec,
                t() + c() +
                        p.topMargin + p.bottomMargin + F0(view) + d0(view),
                p.height, H());
        view.measure(childWidthSpec, childHeightSpec);

        // Margins are added so the sums in onMeasure count the full space each child takes.
        measuredDimension[0] = p0(view) + p.leftMargin + p.rightMargin;
        measuredDimension[1] = o0(view) + p.bottomMargin + p.topMargin;
        recycler.B(view);
    }

    @Override
    public void Z2(int orientation) {
        // Clearing both entries lets recordSizes seed again for the new axis on the next measure.
        if (measuredSizes != null && L2() != orientation) {
            measuredSizes[0] = 0;
            measuredSizes[1] = 0;
        }
        super.Z2(orientation);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler,
                          RecyclerView.State state,
                          int widthSpec,
                          int heightSpec) {

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final boolean hasExactWidth = (widthMode == View.MeasureSpec.EXACTLY);
        final boolean hasExactHeight = (heightMode == View.MeasureSpec.EXACTLY);
        final int unspecified = makeUnspecifiedSpec();
        // With both sizes fixed there is nothing to wrap.
        if (hasExactWidth && hasExactHeight) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        boolean vertical = (L2() == LinearLayoutManager.VERTICAL);
        recordSizes(widthSize, heightSize, vertical);

        int width = 0;
        int height = 0;
        recycler.c();

        int count = state.b();
        final int childCount = v0();
        // When skipLayout is set, or a position is at or past state.b(), nothing is measured and
        // the size left in measuredSizes is added again.
        for (int i = 0; i < childCount; i++) {
            if (vertical) {
                if (!skipLayout) {
                    if (i < count) {
                        measureChild(recycler, i, widthSpec, unspecified, measuredSizes);
                    } else skipPosition(i);
                }
                // Example: heightSize 500 and children 200 tall give 200, 400, then 600, which
                // breaks the loop at the third child.
                height += measuredSizes[1];
                if (i == 0) {
                    width = measuredSizes[0];
                }
                if (height >= heightSize) {
                    break;
                }
            } else {
                if (!skipLayout) {
                    if (i < count) {
                        measureChild(recycler, i, unspecified, heightSpec, measuredSizes);
                    } else {
                        skipPosition(i);
                    }
                }
                width += measuredSizes[0];
                if (i == 0) {
                    height = measuredSizes[1];
                }
                if (width >= widthSize) {
                    break;
                }
            }

        }

        // The wrapped size is used only when the content ends short of the available size. With
        // two 200 px children and heightSize 500, height 400 is passed on; in the three-child
        // example super.onMeasure runs instead.
        if ((vertical && height < heightSize) || (!vertical && width < widthSize)) {
            // Each side gets the exact spec size when EXACTLY, otherwise the summed size plus u()
            // and p() for width, or plus t() and c() for height.
            W1(hasExactWidth ? widthSize : width + (u() + p()),
                    hasExactHeight ? heightSize : height + (t() + c()));
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
    }
