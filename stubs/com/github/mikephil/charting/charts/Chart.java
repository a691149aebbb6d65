// Stand-in for MPAndroidChart 3.1 (not served on Maven Central): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A plain view that draws each data set of its data as a line through its entries, scaled to the
 * view, with the x-axis labels the axis formatter gives, and the marker at each highlight. A tap
 * highlights the nearest entry of the last data set and reports it to the listener.
 */
public abstract class Chart<T extends ChartData<? extends ILineDataSet>> extends ViewGroup {
    protected T mData;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private boolean drawMarkers = true;
    private float extraRightOffset;
    private Highlight[] highlights = new Highlight[0];
    private IMarker marker;
    private OnChartValueSelectedListener selectionListener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setData(T data) {
        this.mData = data;
        this.highlights = new Highlight[0];
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        highlights = new Highlight[0];
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getDataSetCount() == 0;
    }

    /**
     * The description and legend are kept but never drawn here, while MPAndroidChart draws both.
     */
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public void setTouchEnabled(boolean enabled) { this.touchEnabled = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { this.highlightPerTap = enabled; }
    public void setDrawMarkers(boolean enabled) { this.drawMarkers = enabled; }
    public void setExtraRightOffset(float offset) { this.extraRightOffset = offset; }
    public void setMarker(IMarker marker) { this.marker = marker; }
    public IMarker getMarker() { return marker; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { this.selectionListener = listener; }

    public void highlightValues(Highlight[] values) {
        this.highlights = values == null ? new Highlight[0] : values;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlights;
    }

    /**
     * Only repaints, and bounds are found again in every onDraw, where MPAndroidChart recalculates
     * them in this call.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    private float minX, maxX, minY, maxY;

    private boolean computeBounds() {
        if (isEmpty()) return false;
        minX = Float.MAX_VALUE; maxX = -Float.MAX_VALUE; minY = Float.MAX_VALUE; maxY = -Float.MAX_VALUE;
        boolean any = false;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX()); maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY()); maxY = Math.max(maxY, e.getY());
                any = true;
            }
        }
        if (maxX == minX) maxX = minX + 1;
        if (maxY == minY) maxY = minY + 1;
        return any;
    }

    private float left() { return getPaddingLeft(); }
    private float right() { return getWidth() - getPaddingRight() - extraRightOffset; }
    private float top() { return getPaddingTop(); }
    private float bottom() { return getHeight() - getPaddingBottom() - (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? xAxis.getTextSize() * 2 : 0); }

    protected float pixelX(float x) { return left() + (x - minX) / (maxX - minX) * (right() - left()); }
    protected float pixelY(float y) { return bottom() - (y - minY) / (maxY - minY) * (bottom() - top()); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With null data this draws nothing, where MPAndroidChart draws its no-data text instead.
        if (!computeBounds()) return;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth());
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry a = set.getEntryForIndex(i - 1);
                Entry b = set.getEntryForIndex(i);
                canvas.drawLine(pixelX(a.getX()), pixelY(a.getY()), pixelX(b.getX()), pixelY(b.getY()), linePaint);
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() && xAxis.getLabelCount() > 1) {
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextSize(xAxis.getTextSize());
            int count = xAxis.getLabelCount();
            for (int i = 0; i < count; i++) {
                // Labels sit at evenly split values from minX to maxX, not at the rounded
                // intervals MPAndroidChart picks.
                float value = minX + (maxX - minX) * i / (count - 1);
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(value, xAxis), pixelX(value), getHeight() - getPaddingBottom(), textPaint);
            }
        }
        if (drawMarkers && marker != null) {
            for (Highlight h : highlights) {
                Entry e = entryFor(h);
                if (e == null) continue;
                h.setDraw(pixelX(e.getX()), pixelY(e.getY()));
                marker.refreshContent(e, h);
                marker.draw(canvas, h.getXPx(), h.getYPx());
            }
        }
    }

    /** The entry of the highlighted data set nearest to the highlight's x. */
    protected Entry entryFor(Highlight h) {
        if (mData == null) return null;
        ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        Entry best = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (best == null || Math.abs(e.getX() - h.getX()) < Math.abs(best.getX() - h.getX())) best = e;
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return false;
        // Only a lifted touch counts, with no drag or zoom, and the nearest entry is sought in the
        // last data set alone; tapping the highlighted value again does not clear it as it does in
        // MPAndroidChart.
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap && computeBounds()) {
            int last = mData.getDataSetCount() - 1;
            float x = minX + (event.getX() - left()) / Math.max(1f, right() - left()) * (maxX - minX);
            Entry e = entryFor(new Highlight(x, last, -1));
            if (e == null) {
                if (selectionListener != null) selectionListener.onNothingSelected();
            } else {
                Highlight h = new Highlight(e.getX(), e.getY(), last);
                highlightValues(new Highlight[]{h});
                if (selectionListener != null) selectionListener.onValueSelected(e, h);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
