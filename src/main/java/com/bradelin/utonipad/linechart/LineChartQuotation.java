/*
 * Configures an MPAndroidChart LineChart for quotation data. X labels come from a list of strings,
 * and each Y series is a list of floats plotted by position at x = 0, 1, 2 and so on. setLineChart
 * wraps a single series and records the application context and point count in static fields.
 * setLinesChart sets the axes, legend, marker and touch behaviour, then setLinesChartData turns
 * the lists into datasets. The static fields are shared by every chart, so the latest setLineChart
 * call decides what the next dataset build sees.
 */
package com.bradelin.utonipad.linechart;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.bradelin.utonipad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：行情折线图
 */

public class LineChartQuotation {
    /**
     * Only setLineChart assigns this, so setLinesChart needs setLineChart to have run at least
     * once before it.
     */
    private static Context mContext;
    public static final int[] LINE_COLORS = {
            Color.rgb(15, 138, 227),Color.rgb(159, 143,	186),Color.rgb(233, 197, 23)
    };
    public static final int[] LINE_FILL_COLORS = {
            Color.rgb(222, 239, 228),Color.rgb(246, 234, 208),Color.rgb(235, 228, 248)
    };
    /**
     * Number of X labels from the latest setLineChart call; it decides whether point circles are
     * drawn.
     */
    private static int sumNumber=0;
    /**
     * 单条折线的设置
     *
     * @param mDatas         时间
     * @param str1Datas        折线1Y轴数值
     * @param str2Datas     未使用
     * @param lineName1        折线1名称
     */
    public static void setLineChart(Context context, LineChart mLineChart, List<String> mDatas, List<Float> str1Datas, List<Float> str2Datas,String lineName1, String tab1, boolean isPercent) {
        // The application context: a screen's would be kept after the screen is gone.
        mContext = context.getApplicationContext();
        List<List<Float>> dataLists = new ArrayList<>();//多条折线
        dataLists.add(str1Datas);
        List<String> lineNames = new ArrayList<>();//多条折线名称
        lineNames.add(lineName1);
        sumNumber=mDatas.size();
        setLinesChart(mLineChart, mDatas, dataLists, lineNames, isPercent, null);
    }

    public static void setLinesChart(LineChart mLineChart, List<String> xVals, List<List<Float>> yVals, List<String> lineNames, boolean isPercent, int[] colors) {

        mLineChart.getDescription().setEnabled(false);// 隐藏右下角的描述
        mLineChart.setPinchZoom(true);/** 设置按比例缩放 */
        // The marker gets the same label list as the axis, so an entry at x = j shows label j,
        // with no unit appended.
        MPChartMarkerView markerView=new MPChartMarkerView(mLineChart.getContext(), xVals, "", R.layout.custom_marker_view);
        mLineChart.setMarker(markerView);
        StringAxisValueFormatter formatter = new StringAxisValueFormatter(xVals);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴处于底部
        xAxis.setDrawGridLines(false);//隐藏X轴的网格线
        xAxis.setGranularity(1f); // 最小间隔为1
        xAxis.setTextColor(mContext.getResources().getColor(R.color.black666));
        // One label per point is requested; StringAxisValueFormatter then blanks some of them when
        // there are more than 8.
        xAxis.setLabelCount(xVals.size());
        xAxis.setValueFormatter(formatter);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置Y轴处于内部或外部
        leftAxis.setDrawGridLines(false);//不绘制网格线
        leftAxis.setTextColor(mContext.getResources().getColor(R.color.black666));

        YAxis rightAxis = mLineChart.getAxisRight();//获取右侧的轴线
        rightAxis.setEnabled(false);//关闭右侧的轴线

        mLineChart.getLegend().setEnabled(true);//设置显示图例
        Legend legend = mLineChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//设置图例水平居中
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//设置图例位置
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//设置图例显示顺序为水平
        legend.setDrawInside(false);
        legend.setTextColor(mContext.getResources().getColor(R.color.black666));///设置图例文字颜色
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);//此处为设置图例显示顺序从左到右
        legend.setForm(Legend.LegendForm.CIRCLE);//设置图例标签类型为圆形
        legend.setFormSize(12f);
        legend.setTextSize(14f);//设置字体大小

        setLinesChartData(mLineChart, yVals, lineNames, isPercent, colors);
        mLineChart.setDragEnabled(true);// 是否可以拖拽
        mLineChart.setDrawBorders(false);// 是否绘制左下角边框
        mLineChart.setTouchEnabled(true); // 设置是否可以触摸
        mLineChart.setDragEnabled(true);// 是否可以拖拽
        mLineChart.setScaleEnabled(true); // 是否可以缩放
        mLineChart.setPinchZoom(true);
        mLineChart.setDrawGridBackground(false);//是否显示格子背景
        // Extra padding around the plot, in the order left, top, right, bottom.
        mLineChart.setExtraOffsets(10, 30, 20, 10);
        mLineChart.animateX(1000);

    }

    private static void setLinesChartData(LineChart mLineChart, List<List<Float>> yVals, final List<String> lineNames, boolean isPercent, int[] colors) {

        // Each float becomes an Entry whose x is its index in the list; for example, [3.1, 3.4]
        // gives (0, 3.1) and (1, 3.4).
        List<List<Entry>> values = new ArrayList<>();
        for (int i = 0; i < yVals.size(); i++) {
            List<Entry> value = new ArrayList<>();
            for (int j = 0; j < yVals.get(i).size(); j++) {
                value.add(new Entry(j, yVals.get(i).get(j)));
            }
            values.add(value);
        }
        // When the chart already holds data, the existing datasets are reused in order and only
        // their points and labels are replaced, so colours, circles and fill from the first build
        // stay. yVals and lineNames must then have at least as many entries as there are datasets.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            for (int i = 0; i < mLineChart.getData().getDataSetCount(); i++) {
                LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(i);
                set1.setValues(values.get(i));
                set1.setLabel(lineNames.get(i));
            }
            // Both calls are needed: the data recomputes its min and max, and the chart then
            // recomputes its axes from them.
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            for(int i = 0; i < values.size(); i++){
                // create a dataset and give it a type
                LineDataSet set1 = new LineDataSet(values.get(i), lineNames.get(i));
                // With 3 or more X labels the circles are off; for example, 12 labels plot a bare
                // line. With 1 or 2 points the circles stay on, so the points remain visible.
                if (sumNumber>2){
                    set1.setDrawCircles(false);
                }else {
                    set1.setDrawCircles(true);
                }
                set1.setCubicIntensity(1f);
                if(colors != null){
                    // The index wraps on the number of series, so the colours array must be at
                    // least that long.
                    set1.setColor(colors[i % values.size()]);
                    set1.setCircleColor(colors[i % values.size()]);
                }else{
                    set1.setColor(LINE_COLORS[i % 3]);
                    set1.setCircleColor(LINE_COLORS[i % 3]);
                }
                set1.setCircleColorHole(mContext.getResources().getColor(R.color.black666));

                //只有一条折线时设置填充色
                if (values.size() == 1) {
                    set1.setDrawFilled(false);
                    set1.setFillColor(LINE_FILL_COLORS[i % 3]);
                }
                lineDataSets.add(set1);
            }

            // create a data object with the datasets
            LineData data = new LineData(lineDataSets);
            data.setDrawValues(false); // 不显示值
            mLineChart.setData(data);
        }

        for (ILineDataSet set : mLineChart.getData().getDataSets())
            ((LineDataSet) set).getMode();

        // Applied on both paths, so every dataset is drawn as a horizontal Bezier curve.
        for (ILineDataSet set : mLineChart.getData().getDataSets())
            ((LineDataSet) set).setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);


        mLineChart.invalidate();

    }

}
