package com.weltatra.ztdh.app.activity.cash;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.CoinPriceBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.databinding.AcCoinPriceBinding;

import util.ViewUtils;

import helper.ResponseHelper;

import handlers.CoinPriceConsumer;
import handlers.CoinPriceValueFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import listeners.ActivityClickListener;

import loadstate.LoadStateManager;

import pagestate.PageStateService;

import shared.ReloadListener;

import statusbar.StatusBarHelper;

//金币价格
public class CoinPriceActivity extends BaseActivity<AcCoinPriceBinding> {
    public static final int DEFAULT_INDEX = 0;
    public boolean firstLoad = true;
    public float maxRatioAmount = 0;
    public PageStateService presenter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void bodyMethod() {
        requestCoinRate();
    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        StatusBarHelper.setDecorFitsSystemWindows(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new ActivityClickListener(this, 3));
        mViewBinding.titleLayout.title.setText("金币价格");
        presenter = LoadStateManager.getDefault().register(CoinPriceActivity.this
                , new ReloadListener(CoinPriceActivity.this, 3));
    }

    //查询金币价格
    public final void requestCoinRate() {
        // Work runs on the IO scheduler and results arrive on the main thread, because the handler
        // touches views. The first consumer receives results and the second receives errors.
        disposables.add(getApiService().coinRateList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CoinPriceConsumer(CoinPriceActivity.this, 0), new CoinPriceConsumer(CoinPriceActivity.this, 1)));
    }

    /**
     * Inner class, so it can read the activity's maxRatioAmount. It has to be created through an
     * activity instance.
     */
    public class MyMark extends MarkerView {

        public final TextView numberView;

        public MyMark(Context context) {
            super(context, R.layout.view_mark);
            numberView = (TextView) findViewById(R.id.num);
        }


        @Override
        public final void refreshContent(Entry e, Highlight highlight) {
            super.refreshContent(e, highlight);
            // Undoes the inversion used when plotting, so the marker shows the original
            // coinRatioAmount. With a max of 50000 and y = 20000, the value is 30000 and the text
            // is "1/30k". Integer division truncates, so 1500 shows as "1/1k".
            float val = maxRatioAmount - e.getY();
            String values = "1/" + (int) (val / 1000) + "k";
            numberView.setText(values);
        }

        //根据显示位置处理宽高
        @Override
        public MPPointF getOffset() {
            // Places the marker to the left of the touched point, shifted back by 4dp and centred
            // vertically on it.
            return new MPPointF(-getWidth() + ViewUtils.dpToPx(getContext(), 4), -(getHeight() / 2));
        }
    }

    /**
     * Builds the whole chart from one response. An empty list gives a chart with no entries.
     */
    public static void handleCoinRateResponse(CoinPriceActivity activity, BaseResponse coinRateListResponse) {
        boolean success = ResponseHelper.isSuccess(coinRateListResponse);
        if (success) {
            List<CoinPriceBean> list = (List<CoinPriceBean>) coinRateListResponse.getData();
            ArrayList<Entry> sets = new ArrayList<>();
            ArrayList<String> array = new ArrayList<>();
            for (CoinPriceBean entity : list) {
                // The max starts at 0 and this loop only ever raises it, so across reloads it
                // keeps the largest amount seen. If every amount is 0 or less, it stays 0.
                if (entity.coinRatioAmount > activity.maxRatioAmount) {
                    activity.maxRatioAmount = entity.coinRatioAmount;
                }
            }
            for (int i = 0; i < list.size(); i++) {
                // Plots max minus amount, so the largest amount sits at y = 0 and smaller amounts
                // rise. Amounts 40000 and 50000 with a max of 50000 give y values of 10000 and 0.
                Entry v = new Entry(i, activity.maxRatioAmount - list.get(i).coinRatioAmount);
                sets.add(v);
                // The label is the third "-"-separated part of the date, the day in a yyyy-MM-dd
                // value. A date with fewer than two dashes throws here.
                array.add(list.get(i).date.split("-")[2]);
            }

            LineDataSet dataSet = new LineDataSet(sets, "");
            dataSet.setColor(Color.parseColor("#F10826"));
            dataSet.setDrawCircles(false);
            dataSet.setDrawFilled(true);
            dataSet.setMode(LineDataSet.Mode.LINEAR);
            dataSet.setFillDrawable(activity.getDrawable(R.drawable.shape_linear_chat));
            dataSet.setLineWidth(2f);
            dataSet.setHighLightColor(Color.parseColor("#F10826"));
            dataSet.setHighlightLineWidth(1f);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setDrawValues(false);

            Legend lengend = activity.mViewBinding.lineChart.getLegend();
            lengend.setEnabled(false);
            LineData data = new LineData(dataSet);
            activity.mViewBinding.lineChart.setData(data);

            // Extra 6dp of padding on the top, right and bottom. The left gets none, so the chart
            // runs to the edge.
            activity.mViewBinding.lineChart.setMinOffset(0);
            Chart localChart = activity.mViewBinding.lineChart;
            float f1 = ViewUtils.dpToPx(activity, 6.0f);
            float f2 = ViewUtils.dpToPx(activity, 6.0f);
            float f3 = ViewUtils.dpToPx(activity, 6.0f);
            localChart.setExtraLeftOffset(0);
            localChart.setExtraTopOffset(f1);
            localChart.setExtraRightOffset(f2);
            localChart.setExtraBottomOffset(f3);

            activity.mViewBinding.lineChart.setDrawBorders(false);//是否在折线图上添加边框
            Description description = new Description();
            description.setEnabled(false);
            activity.mViewBinding.lineChart.setDescription(description);
            activity.mViewBinding.lineChart.setScaleEnabled(false);
            MyMark markView = activity.new MyMark(activity);
            markView.setChartView(activity.mViewBinding.lineChart);
            activity.mViewBinding.lineChart.setMarker(markView);
            //设置X轴标签
            IndexAxisValueFormatter label = new IndexAxisValueFormatter(array);
            activity.mViewBinding.lineChart.getXAxis().setValueFormatter(label);

            activity.mViewBinding.lineChart.getXAxis().setTextSize(12);
            activity.mViewBinding.lineChart.getXAxis().setXOffset(6);
            activity.mViewBinding.lineChart.getXAxis().setDrawGridLines(false);
            activity.mViewBinding.lineChart.getXAxis().setDrawAxisLine(false);
            activity.mViewBinding.lineChart.getXAxis().setAxisLineColor(Color.parseColor("#D8D8D8"));
            activity.mViewBinding.lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            activity.mViewBinding.lineChart.getAxisRight().setEnabled(false);
            YAxis mYAxisLeft = activity.mViewBinding.lineChart.getAxisLeft();
            mYAxisLeft.setLabelCount(5);
            mYAxisLeft.setDrawAxisLine(false);
            mYAxisLeft.setTextSize(12);
            mYAxisLeft.setDrawGridLines(true);
            mYAxisLeft.setXOffset(16);
            mYAxisLeft.setValueFormatter(new CoinPriceValueFormatter(activity));
            activity.mViewBinding.lineChart.invalidate();
            // Only the first result switches the page out of its loading state. Later reloads just
            // redraw the chart.
            if (activity.firstLoad) {
                activity.presenter.showSuccess();
            }
            activity.firstLoad = false;
        } else {
            ResponseHelper.handleError(coinRateListResponse);
            // The error page appears only if nothing has loaded yet. Later failures keep the chart
            // already shown.
            if (activity.firstLoad) {
                activity.presenter.showCallback(ErrorCallback.class);
            }
        }
    }
}
