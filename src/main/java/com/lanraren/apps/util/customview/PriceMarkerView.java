/*
 * Shows the price and date of a highlighted chart point for GoldPusher records, using the record's
 * date string as given. refreshContent tags the entries at minIndex and maxIndex as Lo and Hi and
 * shows one of two mirrored label sets by chart half. draw and getOffsetForDrawingAtPoint place
 * the marker beside the point and keep it inside the chart. The index, list and position fields
 * are package-private, so other classes in this package can read or change them directly.
 */
package com.lanraren.apps.util.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanraren.apps.R;
import com.lanraren.apps.data.model.GoldPusher;
import com.lanraren.apps.di2.AppUtils;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PriceMarkerView extends MarkerView {
    private TextView contentText, titleText, contentLeftText, titleLeftText, dateRightText, dateLeftText;
    /**
     * entryIndex is overwritten on each refresh; minIndex and maxIndex pick the Lo and Hi entries,
     * and Lo wins when they are equal.
     */
    int entryIndex, minIndex, maxIndex;
    List<GoldPusher> golds;
    /**
     * Last point given to getOffsetForDrawingAtPoint; nothing in this class reads them back.
     */
    float posX, posY;

    public PriceMarkerView(Context context, int layoutResource, List<GoldPusher> golds, int minIndex, int maxIndex) {
        super(context, layoutResource);
        this.golds = golds;
        this.minIndex = minIndex;
        this.maxIndex = maxIndex;
        // The generic findViewById takes its TextView type from the field, and each id must exist
        // in layoutResource.
        contentText = findViewById(R.id.tvContent);
        titleText = findViewById(R.id.tvTitle);

        contentLeftText = findViewById(R.id.tvContentLeft);
        titleLeftText = findViewById(R.id.tvTitleLeft);
        dateRightText = findViewById(R.id.tvDateRight);
        dateLeftText = findViewById(R.id.tvDateLeft);

    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The truncated e.getX() value indexes golds directly, so it must lie in 0..golds.size()-1 or
        // get() throws IndexOutOfBoundsException.
        entryIndex = (int) e.getX();
        // Both label sets get the same text; formatLabel receives the float's String.valueOf form,
        // such as 1250000.0.
        contentText.setText("IDR " + formatLabel(String.valueOf(e.getY())));
        contentLeftText.setText("IDR " + formatLabel(String.valueOf(e.getY())));

        // getDate() is shown as stored, and a null date just leaves the label empty.
        dateLeftText.setText(golds.get(entryIndex).getDate());
        dateRightText.setText(golds.get(entryIndex).getDate());
        // Every branch sets both titles and all six colors, since this view is reused and the
        // previous highlight's styling would otherwise stay.
        if ((int) e.getX() == minIndex) {
            titleText.setText("Lo : ");
            titleLeftText.setText("Lo : ");
            contentLeftText.setTextColor(getContext().getResources().getColor(R.color.colorText2));
            contentText.setTextColor(getContext().getResources().getColor(R.color.colorText2));
            dateLeftText.setTextColor(getContext().getResources().getColor(R.color.colorText2));
            dateRightText.setTextColor(getContext().getResources().getColor(R.color.colorText2));
            titleText.setTextColor(getContext().getResources().getColor(R.color.colorText2));
            titleLeftText.setTextColor(getContext().getResources().getColor(R.color.colorText2));

        } else if ((int) e.getX() == maxIndex){
            titleText.setText("Hi :");
            titleLeftText.setText("Hi :");
            contentLeftText.setTextColor(getContext().getResources().getColor(R.color.colorText2));
            contentText.setTextColor(getContext().getResources().getColor(R.color.colorText2));
            dateLeftText.setTextColor(getContext().getResources().getColor(R.color.colorText2));
            dateRightText.setTextColor(getContext().getResources().getColor(R.color.colorText2));
            titleText.setTextColor(getContext().getResources().getColor(R.color.colorText2));
            titleLeftText.setTextColor(getContext().getResources().getColor(R.color.colorText2));
        }
        else {
            titleText.setText("");
            titleLeftText.setText("");
            contentLeftText.setTextColor(getContext().getResources().getColor(R.color.bitu_tua));
            contentText.setTextColor(getContext().getResources().getColor(R.color.bitu_tua));
            dateLeftText.setTextColor(getContext().getResources().getColor(R.color.bitu_tua));
            dateRightText.setTextColor(getContext().getResources().getColor(R.color.bitu_tua));
            titleText.setTextColor(getContext().getResources().getColor(R.color.bitu_tua));
            titleLeftText.setTextColor(getContext().getResources().getColor(R.color.bitu_tua));
        }

        // Both label sets are always filled and this only toggles visibility. This half-width
        // split and the one in getOffsetForDrawingAtPoint() together pick the label set and the marker side, so change them
        // together.
        int centerX = getChartView().getWidth()/2;
        if ((int) highlight.getXPx() < centerX){
            titleLeftText.setVisibility(GONE);
            contentLeftText.setVisibility(GONE);
            dateLeftText.setVisibility(GONE);

            dateRightText.setVisibility(VISIBLE);
            titleText.setVisibility(VISIBLE);
            contentText.setVisibility(VISIBLE);

        } else {
            titleText.setVisibility(GONE);
            contentText.setVisibility(GONE);
            dateRightText.setVisibility(GONE);

            dateLeftText.setVisibility(VISIBLE);
            titleLeftText.setVisibility(VISIBLE);
            contentLeftText.setVisibility(VISIBLE);
        }


        // Kept after every text and visibility change so the base class measures the final content
        // that positioning relies on.
        super.refreshContent(e, highlight);
    }

    /**
     * Reused by getOffsetForDrawingAtPoint so positioning creates no new point per draw.
     */
    private MPPointF offsetBuffer = new MPPointF();

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        // Restoring to saveId afterwards undoes the translate for the rest of the chart's drawing.
        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(posX + offset.x, posY + offset.y);
        // View.draw paints the inflated layout at the translated origin.
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
        MPPointF offset = getOffset();
        float width = getWidth();
        float height = getHeight();

        ViewGroup chartView = getChartView();

        // Past half the chart width (integer halving) the right-anchored offset is used, so the
        // marker extends left of the point.
        if ((int) posX > chartView.getWidth()/2) {
            offset = getOffsetRight();
        }


        offsetBuffer.x = offset.x;
        offsetBuffer.y = offset.y;

        // Clamp example: chart 1000, marker 200, posX 10 takes x -28 and a left edge at -18, so x
        // becomes -10 and the left edge sits at 0.
        if (posX + offsetBuffer.x < 0)
            offsetBuffer.x = -posX;
        else if (posX + width + offsetBuffer.x > chartView.getWidth())
            offsetBuffer.x = chartView.getWidth() - posX - width;

        // Same for y: height 80 at posY 1990 in a 2000 px chart gives y -40 and a bottom at 2030,
        // so y becomes 2000-1990-80 = -70.
        if (posY + offsetBuffer.y < 0)
            offsetBuffer.y = -posY;
        else if (posY + height + offsetBuffer.y > chartView.getHeight())
            offsetBuffer.y = chartView.getHeight() - posY - height;

        // Every call returns the same offsetBuffer instance, so copy it if it is needed after
        // another call to getOffsetForDrawingAtPoint().
        return offsetBuffer;
    }

    /**
     * Drops three characters from each end of formatRupiah's output, which therefore needs a
     * length of 6 or more.
     */
    public String formatLabel(String str){
        String bp = AppUtils.formatRupiah(str);
        return bp.substring(3, bp.length()-3);
    }

    @Override
    public MPPointF getOffset() {
        // Left edge 28 px left of the point, vertically centred.
        return new MPPointF(-28, -getHeight()/2f);
    }


    public MPPointF getOffsetRight() {
        // Right edge 28 px right of the point, e.g. width 200 gives x -172.
        return new MPPointF(-(getWidth() - 28), -getHeight()/2f);
    }
}
