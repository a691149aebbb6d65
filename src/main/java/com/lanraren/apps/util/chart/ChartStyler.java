package com.lanraren.apps.util.chart;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

/**
 * The type Chart styler.
 */
public class ChartStyler {


    /**
     * Style chart.
     *
     * @param chart     the chart
     */
    public static void styleChart(Chart<?> chart) {

        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);


        // Only bar and line style charts have axes and drag or zoom. Other charts, such as pie
        // charts, get just the two common settings above.
        if (chart instanceof BarLineChartBase) {

            BarLineChartBase<?> barLineChart = (BarLineChartBase<?>) chart;


            barLineChart.setDrawGridBackground(false);
            // enable dragging (moving the chart if it's zoomed in)
            barLineChart.setDragEnabled(true);
            // enable scaling (zooming in and out by gesture) for axis
            barLineChart.setScaleEnabled(true);
            // if disabled, scaling can be done on x- and y-axis separately
            barLineChart.setPinchZoom(false);

            YAxis left = barLineChart.getAxisLeft();
            left.removeAllLimitLines();
            left.setTextSize(8f);
            left.setTextColor(Color.DKGRAY);
            left.setEnabled(true);
            left.setDrawLimitLinesBehindData(true);

            XAxis x = barLineChart.getXAxis();
            x.setPosition(XAxis.XAxisPosition.BOTTOM);
            x.setTextSize(8f);
            x.setTextColor(Color.DKGRAY);

            YAxis right = barLineChart.getAxisRight();
            right.setEnabled(false);

            // At most three x-axis units are visible at a time; the rest are reached by dragging,
            // which is enabled above.
            barLineChart.setVisibleXRangeMaximum(3f);

            // Double-tap zoom is off while scaling stays on, so zooming needs a pinch gesture.
            barLineChart.setDoubleTapToZoomEnabled(false);

            barLineChart.setDrawMarkers(true);

        }
    }
}
