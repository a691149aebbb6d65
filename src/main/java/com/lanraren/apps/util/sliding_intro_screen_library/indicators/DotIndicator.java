/*
 * Gives each dot a 16dp cell. onMeasure asks for the count times 16dp in width and 16dp in height.
 * onDraw centres the row in whatever width the view got. The selected page gets a 5dp-radius dot
 * at full alpha, and the others get 3dp dots at alpha 120.
 */
package com.lanraren.apps.util.sliding_intro_screen_library.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, the selected one drawn larger and opaque.
 */
public class DotIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int numberOfItems;
    private int selectedItem;

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setNumberOfItems(int numberOfItems) {
        this.numberOfItems = numberOfItems;
        // Shrinking the count pulls the selection back to the last dot, or to 0 when the count is
        // 0; requestLayout is needed because the width depends on the count.
        if (selectedItem >= numberOfItems) selectedItem = Math.max(0, numberOfItems - 1);
        requestLayout();
        invalidate();
    }

    public void setSelectedItem(int index, boolean animate) {
        if (index < 0 || index >= numberOfItems) throw new IndexOutOfBoundsException("index " + index);
        selectedItem = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (numberOfItems * 16 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (16 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // Example at density 2 with 3 dots in a 200px view: the row is 96px wide, start is 52, and
        // the centres fall at 68, 100 and 132.
        float start = (getWidth() - numberOfItems * 16 * density) / 2;
        for (int i = 0; i < numberOfItems; i++) {
            paint.setAlpha(i == selectedItem ? 255 : 120);
            canvas.drawCircle(start + (i * 16 + 8) * density, getHeight() / 2f, (i == selectedItem ? 5 : 3) * density, paint);
        }
    }
}
