/*
 * Shows the price and date of a highlighted MPAndroidChart point in a marker, reading
 * CryptoPriceResponse records by the entry's x value. refreshContent fills two mirrored label
 * sets. It marks the entries at minIndex and maxIndex as Lo and Hi in a different color, and shows
 * only the set suited to the half of the chart the point falls in. The chart then calls draw,
 * which asks getOffsetForDrawingAtPoint to hang the marker away from the nearer side edge and
 * clamp it inside the chart. The view's size used for that placement comes from the measuring done
 * at the end of refreshContent.
 */
package com.lanraren.apps.util.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanraren.apps.R;
import com.lanraren.apps.data.model.crypto.CryptoPriceResponse;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.util.UtilExtensionsKt;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public final class CryptoMarkerView extends MarkerView {
    /**
     * Index of the last highlighted entry, the truncated x value refreshContent uses to read
     * golds; it is 0 until the first refresh.
     */
    private int entryIndex;
    /**
     * Records read by entry index, so the list must have an element at every x value the chart can
     * highlight.
     */
    private List<CryptoPriceResponse> golds;
    /**
     * Entry index labelled Lo; it is tested before maxIndex, so when both are equal that entry
     * shows Lo.
     */
    private int minIndex;
    private int maxIndex;
    /**
     * Last point passed to getOffsetForDrawingAtPoint, kept only for the getters below.
     */
    private float posX;
    private float posY;
    /**
     * contentText, titleText and dateRightText show when the highlight is in the left half of the
     * chart; the three Left-named labels show for the right half.
     */
    private final TextView contentText;
    private final TextView titleText;
    private final TextView contentLeftText;
    private final TextView titleLeftText;
    private final TextView dateRightText;
    private final TextView dateLeftText;
    /**
     * Reused result of getOffsetForDrawingAtPoint, so placing the marker allocates no point per
     * frame and every caller gets this same instance.
     */
    private final MPPointF offsetBuffer;

    public CryptoMarkerView(Context context, int layoutResource, List<CryptoPriceResponse> gold, int minIndex, int maxIndex) {
        super(context, layoutResource);
        this.golds = gold;
        this.minIndex = minIndex;
        this.maxIndex = maxIndex;
        this.offsetBuffer = new MPPointF();
        // The ids must exist in layoutResource as TextViews; a missing id leaves a null field that
        // fails in refreshContent.
        View view = this.findViewById(R.id.tvContent);
        this.contentText = (TextView) view;
        view = this.findViewById(R.id.tvTitle);
        this.titleText = (TextView) view;
        view = this.findViewById(R.id.tvContentLeft);
        this.contentLeftText = (TextView) view;
        view = this.findViewById(R.id.tvTitleLeft);
        this.titleLeftText = (TextView) view;
        view = this.findViewById(R.id.tvDateRight);
        this.dateRightText = (TextView) view;
        view = this.findViewById(R.id.tvDateLeft);
        this.dateLeftText = (TextView) view;
    }

    public final List<CryptoPriceResponse> getGold() {
        return this.golds;
    }

    /**
     * Replaces the list refreshContent reads; the change shows on the next highlight.
     */
    public final void setGold(List<CryptoPriceResponse> golds) {
        this.golds = golds;
    }

    public final int getImin() {
        return this.minIndex;
    }

    /**
     * Moves the Lo label to another entry index from the next refresh on.
     */
    public final void setImin(int minIndex) {
        this.minIndex = minIndex;
    }

    public final int getImax() {
        return this.maxIndex;
    }

    public final void setImax(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    public final int getEx() {
        return this.entryIndex;
    }

    public final void setEx(int entryIndex) {
        this.entryIndex = entryIndex;
    }

    public final float getPosX() {
        return this.posX;
    }

    public final void setPosX(float posX) {
        this.posX = posX;
    }

    public final float getPosY() {
        return this.posY;
    }

    public final void setPosY(float posY) {
        this.posY = posY;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Truncates x, so an x of 3.7 reads golds index 3; the value must lie within
        // 0..golds.size()-1 or get() throws.
        this.entryIndex = (int) e.getX();
        TextView label = this.contentText;
        String prefix = "IDR ";
        // The price text is String.valueOf of the float, e.g. 1250000.0f gives 1250000.0, before
        // formatLabel trims it.
        String price = String.valueOf(e.getY());
        label.setText(prefix + this.formatLabel(price));
        label = this.contentLeftText;
        prefix = "IDR ";
        price = String.valueOf(e.getY());
        label.setText(prefix + this.formatLabel(price));
        label = this.dateLeftText;
        // A null createdAt clears the label instead of reaching the formatter; otherwise the
        // yyyy-MM-dd HH:mm:ss text is reformatted as dd MMM HH:mm.
        String createdAt = this.golds.get(this.entryIndex).getCreatedAt();
        label.setText(createdAt == null ? null : UtilExtensionsKt.formatDateIndonesian(createdAt, "yyyy-MM-dd HH:mm:ss", "dd MMM HH:mm"));
        label = this.dateRightText;
        createdAt = this.golds.get(this.entryIndex).getCreatedAt();
        label.setText(createdAt != null ? UtilExtensionsKt.formatDateIndonesian(createdAt, "yyyy-MM-dd HH:mm:ss", "dd MMM HH:mm") : null);
        // Titles and colors are set in every branch because the one marker view is reused across
        // highlights, and the previous point's styling would otherwise remain.
        if ((int) e.getX() == this.minIndex) {
            this.titleText.setText("Lo : ");
            this.titleLeftText.setText("Lo : ");
            this.contentLeftText.setTextColor(this.getContext().getResources().getColor(R.color.colorText2));
            this.contentText.setTextColor(this.getContext().getResources().getColor(R.color.colorText2));
            this.dateLeftText.setTextColor(this.getContext().getResources().getColor(R.color.colorText2));
            this.dateRightText.setTextColor(this.getContext().getResources().getColor(R.color.colorText2));
            this.titleText.setTextColor(this.getContext().getResources().getColor(R.color.colorText2));
            this.titleLeftText.setTextColor(this.getContext().getResources().getColor(R.color.colorText2));
        } else if ((int) e.getX() == this.maxIndex) {
            this.titleText.setText("Hi :");
            this.titleLeftText.setText("Hi :");
            this.contentLeftText.setTextColor(this.getContext().getResources().getColor(R.color.colorText2));
            this.contentText.setTextColor(this.getContext().getResources().getColor(R.color.colorText2));
            this.dateLeftText.setTextColor(this.getContext().getResources().getColor(R.color.colorText2));
            this.dateRightText.setTextColor(this.getContext().getResources().getColor(R.color.colorText2));
            this.titleText.setTextColor(this.getContext().getResources().getColor(R.color.colorText2));
            this.titleLeftText.setTextColor(this.getContext().getResources().getColor(R.color.colorText2));
        } else {
            this.titleText.setText("");
            this.titleLeftText.setText("");
            this.contentLeftText.setTextColor(this.getContext().getResources().getColor(R.color.bitu_tua));
            this.contentText.setTextColor(this.getContext().getResources().getColor(R.color.bitu_tua));
            this.dateLeftText.setTextColor(this.getContext().getResources().getColor(R.color.bitu_tua));
            this.dateRightText.setTextColor(this.getContext().getResources().getColor(R.color.bitu_tua));
            this.titleText.setTextColor(this.getContext().getResources().getColor(R.color.bitu_tua));
            this.titleLeftText.setTextColor(this.getContext().getResources().getColor(R.color.bitu_tua));
        }

        // A highlight left of centre shows the non-Left labels, at or right of centre the Left
        // ones; with a 1000 px chart, centerX is 500 and a point at 499.5 px shows the non-Left
        // set.
        int centerX = this.getChartView().getWidth() / 2;
        if (highlight.getXPx() < centerX) {
            this.titleLeftText.setVisibility(View.GONE);
            this.contentLeftText.setVisibility(View.GONE);
            this.dateLeftText.setVisibility(View.GONE);
            this.dateRightText.setVisibility(View.VISIBLE);
            this.titleText.setVisibility(View.VISIBLE);
            this.contentText.setVisibility(View.VISIBLE);
        } else {
            this.titleText.setVisibility(View.GONE);
            this.contentText.setVisibility(View.GONE);
            this.dateRightText.setVisibility(View.GONE);
            this.dateLeftText.setVisibility(View.VISIBLE);
            this.titleLeftText.setVisibility(View.VISIBLE);
            this.contentLeftText.setVisibility(View.VISIBLE);
        }

        // Called last because the MarkerView base measures and lays out the view here, so the
        // width and height read in getOffsetForDrawingAtPoint match the text and visibility just
        // set.
        super.refreshContent(e, highlight);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = this.getOffsetForDrawingAtPoint(posX, posY);
        // Restoring to this count after drawing keeps the translation from affecting whatever the
        // chart draws after the marker.
        int saveId = canvas.save();
        float translateX = posX + offset.x;
        float translateY = posY + offset.y;
        canvas.translate(translateX, translateY);
        // View.draw paints the inflated layout at the translated origin.
        this.draw(canvas);
        canvas.restoreToCount(saveId);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
        MPPointF offset = this.getOffset();
        float width = (float) this.getWidth();
        float height = (float) this.getHeight();
        ViewGroup chartView = this.getChartView();
        // Past half the chart width (integer halving, so a 1001 px chart gives 500) the
        // right-anchored offset is used and the marker extends left of the point.
        if ((int) posX > chartView.getWidth() / 2) {
            offset = this.getOffsetRight();
        }

        this.offsetBuffer.x = offset.x;
        this.offsetBuffer.y = offset.y;
        // Horizontal clamp example: chart 1000, marker 200, posX 990 takes getOffsetRight x -172,
        // the right edge lands at 1018, so x becomes 1000-990-200 = -190 and the marker spans
        // 800..1000.
        if (posX + this.offsetBuffer.x < (float) 0) {
            this.offsetBuffer.x = -posX;
        } else if (posX + width + this.offsetBuffer.x > (float) chartView.getWidth()) {
            this.offsetBuffer.x = (float) chartView.getWidth() - posX - width;
        }

        // Vertical clamp works the same: height 80 at posY 20 gives y -40 and a top at -20, so y
        // becomes -20 and the top sits at 0.
        if (posY + this.offsetBuffer.y < (float) 0) {
            this.offsetBuffer.y = -posY;
        } else if (posY + height + this.offsetBuffer.y > (float) chartView.getHeight()) {
            this.offsetBuffer.y = (float) chartView.getHeight() - posY - height;
        }

        return this.offsetBuffer;
    }

    /**
     * Keeps formatRupiah's result from index 3 to three characters before its end, so that result
     * needs at least six characters or substring throws; a 12-character result keeps its middle 6.
     */
    public final String formatLabel(String str) {
        String bp = AppUtils.formatRupiah(str);
        return bp.substring(3, bp.length() - 3);
    }

    @Override
    public MPPointF getOffset() {
        // Puts the marker's left edge 28 px left of the point and centres it vertically, e.g.
        // (-28, -40) for height 80; a new object each call, unlike offsetBuffer.
        return new MPPointF(-28.0F, -((float) this.getHeight()) / (float) 2);
    }

    public final MPPointF getOffsetRight() {
        // Used right of centre: the left edge sits at posX-(width-28), so the right edge is 28 px
        // right of the point; width 200 gives x -172.
        return new MPPointF(-((float) (this.getWidth() - 28)), -((float) this.getHeight()) / (float) 2);
    }
}
