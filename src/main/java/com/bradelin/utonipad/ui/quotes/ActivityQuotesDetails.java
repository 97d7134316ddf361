/*
 * Shows the price summary and a price line chart for one coin picked from a list handed in by the
 * caller. onCreate parses the list JSON from the intent extras into vData, takes the coin at the
 * passed position, binds the views and opens a loading dialog. onResume then calls getDetails,
 * which pull-to-refresh, the coin-switch dialog and the two range buttons also call. getDetails
 * clears the shared text fields and chart lists and posts the request. Its callback fills those
 * fields and lists, then writes them into the views and the chart, and a request counter lets only
 * the latest callback do this.
 */
package com.bradelin.utonipad.ui.quotes;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.BaseActivity;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.bean.QuotesBean;
import com.bradelin.utonipad.bean.QuotesDetails;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.linechart.LineChartQuotation;
import com.bradelin.utonipad.net.OkhttpUtils;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.utils.LogCat;
import com.bradelin.utonipad.utils.MacUtil;
import com.bradelin.utonipad.view.DialogSylSwitch;
import com.bradelin.utonipad.view.LoadingDialog;
import com.bradelin.utonipad.view.StatusBarUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 行情详情
 */
public class ActivityQuotesDetails extends BaseActivity {

    private final String TAG = ActivityQuotesDetails.class.getSimpleName();

    @BindView(R.id.statusBarView)
    TextView statusBarView;
    @BindView(R.id.top_ivleft)
    ImageView topIvleft;
    @BindView(R.id.top_tvleft)
    TextView topTvleft;
    @BindView(R.id.top_linleft)
    LinearLayout topLinleft;
    @BindView(R.id.top_tvcentre)
    TextView topTvcentre;
    @BindView(R.id.top_ivright)
    ImageView topIvright;
    @BindView(R.id.top_linright)
    LinearLayout topLinright;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.swipe_details)
    SwipeRefreshLayout swipeDetails;

    /**
     * Raw coin-list JSON from the "jsonSyl" extra; while it stays empty, the coin-switch button
     * does nothing.
     */
    private String jsonSyl = "";//选中的json
    /**
     * Either "DAY" or "MON". It is set in onCreate before the first onResume request and changed
     * only by the tv_hour and tv_day clicks.
     */
    private String txType;//查询类型

    /**
     * Coin list parsed by getJosn; currentId and the switch dialog's position index into it.
     */
    private List<QuotesBean.ResultBean> vData = new ArrayList<>();

    private String coin = "";

    /**
     * Chart series. cleanDate empties them before every request and onResponse refills them, so
     * they only ever hold one answer's points.
     */
    List<String> dataX = new ArrayList<>();
    List<Float> dataY = new ArrayList<>();
    List<Float> dataY2= new ArrayList<>();

    /**
     * Texts for the six summary views. getDetails resets them to "" before each request, so a
     * failed or rejected answer shows blanks.
     */
    private String price = "";
    private String flow = "";
    private String volume = "";
    private String last = "";
    private String max = "";
    private String min = "";

    /**
     * Index of the shown coin in vData, taken from the "position" extra and 0 when the extra is
     * absent.
     */
    private int currentId;
    /** Counts getDetails' requests; only the answer to the latest is used. */
    private int requests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();//获取跳转的bundle
        if (bundle.containsKey("position")) {
            currentId = bundle.getInt("position");
        }

        if (bundle.containsKey("jsonSyl")) {
            jsonSyl = bundle.getString("jsonSyl");
        }

        // Must run before initView, which puts coin into the title; if position is past the list
        // end, coin stays "" and the request sends an empty type.
        getJosn(jsonSyl);
        if(vData!=null&&currentId<vData.size()){
            coin=vData.get(currentId).getName();
        }

        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        setContentView(R.layout.activity_quotesdetails);
        ButterKnife.bind(this);
        initView();

        // Set here, after the views are bound, because onResume runs after onCreate and its first
        // getDetails reads it.
        txType="DAY";
        mLoading = new LoadingDialog(this, R.style.dialog);
        mLoading.setMessage(""+getString(R.string.loading));
        // This dialog is closed by removeLoading in the first request's callback.
        mLoading.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume fetches again, including a return from another screen, with the current
        // coin and range.
        getDetails(txType);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Empties the three series and the chart so that the next draw starts from nothing and not
     * from the previous coin or range.
     */
    private void cleanDate(){
        if(dataX!=null){
            dataX.clear();
        }
        if(dataY!=null){
            dataY.clear();
        }
        if(dataY2!=null){
            dataY2.clear();
        }

        if(lineChart!=null){
            lineChart.clear();
        }
    }

    /**
     * Resets title, texts and series, then posts coin, range, token and device MAC to
     * Ini.upversion; the callback is the only place the fields and series get new values.
     */
    private void getDetails(String type) {
        topTvcentre.setText("" + coin);
        price = "";
        flow = "";
        volume = "";
        last = "";
        max = "";
        min = "";
        cleanDate();

        Map<String, String> parm = new HashMap<>();
        parm.put("version", "1.1");
        parm.put("cl", "app");
        // The coin name is sent upper-cased, e.g. "btc" becomes "BTC".
        parm.put("type", "" + coin.toUpperCase());
        parm.put("token", "" + UserCache.getToken());
        parm.put("ts", type);
        parm.put("mac", "" + MacUtil.getMac(IpadApp.getContext()));
        // An earlier request's answer, for another coin or range, would add to the cleared lists.
        final int request = ++requests;
        OkhttpUtils.postFromDate(TAG, Ini.upversion, parm, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A stale callback returns before touching anything. For example, switching coin
                // (request 1) and then range (request 2) ignores the answer to 1, and the newest
                // callback closes the dialog and the spinner.
                if (request != requests) return;
                removeLoading();
                swipeDetails.setRefreshing(false);//关闭刷新

                // The fields were reset when this request started, so these views show blanks and
                // a bare "%".
                tvPrice.setText("" + price);
                tvChange.setText(flow + "%");
                tvNumber.setText("" + volume);
                tvDefault.setText("" + last);
                tvMax.setText("" + max);
                tvMin.setText("" + min);

                showTips(getString(R.string.net_err));

                // The series were cleared when this request started, so this normally ends in the
                // no-data text.
                if (dataX.size() != 0 && dataY.size() != 0) {
                    LineChartQuotation.setLineChart(ActivityQuotesDetails.this, lineChart, dataX, dataY,dataY2,
                            getString(R.string.pricechart), "", true);
                } else {
                    lineChart.setNoDataText("" + getString(R.string.not_data));
                }
            }

            @Override
            public void onResponse(String json) {
                if (request != requests) return;
                removeLoading();
                swipeDetails.setRefreshing(false);//关闭刷新
                try {
                    QuotesDetails quotesDetails = new Gson().fromJson(json, QuotesDetails.class);
                    if (quotesDetails != null) {
                        // errno is compared as the string "0"; any other code goes with its
                        // message to httpErrno.
                        if (quotesDetails.getErrno().equals("0")) {
                            if (quotesDetails.getResult() != null) {
                                price = "" + quotesDetails.getResult().getPrice();
                                flow = "" + quotesDetails.getResult().getFlow();
                                volume = "" + quotesDetails.getResult().getVolume();
                                last = "" + quotesDetails.getResult().getLast();
                                min = "" + quotesDetails.getResult().getMin();
                                max = "" + quotesDetails.getResult().getMax();

                                // A minus sign anywhere in flow picks the lv54A colour and
                                // anything else picks redC83, e.g. "-1.2" versus "0.8".
                                if(flow.indexOf("-")!=-1){
                                    tvChange.setTextColor(getResources().getColor(R.color.lv54A));
                                }else{
                                    tvChange.setTextColor(getResources().getColor(R.color.redC83));
                                }

                                // Adds one X label and one Y value per returned point, in the
                                // order the server sends them.
                                for (int i = 0; i < quotesDetails.getResult().getData().size(); i++) {
                                    String time=quotesDetails.getResult().getData().get(i).getTime();
                                    // For the "MON" range, times longer than four characters keep
                                    // only their last four, e.g. "123456" becomes "3456"; for
                                    // "DAY", or shorter times, the text is kept whole.
                                    if(txType.equals("MON")&&time.length()>4) {
                                        dataX.add("" + time.substring(time.length() - 4, time.length()));
                                    }else  {
                                        dataX.add("" + time);
                                    }
                                    dataY.add(Float.valueOf(quotesDetails.getResult().getData().get(i).getPrice()));
                                }
                            } else {
                                showTips(getString(R.string.json_err));
                            }
                        } else {
                            httpErrno(quotesDetails.getErrno(), quotesDetails.getErr_msg());
                        }
                    } else {
                        showTips(getString(R.string.json_err));
                    }
                } catch (JsonSyntaxException e) {
                    showTips(getString(R.string.json_err));
                    e.printStackTrace();
                }

                // Reached after every branch above, so on an error or rejected errno the views get
                // the blanks set in getDetails.
                tvPrice.setText("" + price);
                tvChange.setText(flow + "%");
                tvNumber.setText("" + volume);
                tvDefault.setText("" + last);
                tvMax.setText("" + max);
                tvMin.setText("" + min);

                if (dataX.size() != 0 && dataY.size() != 0) {
                    LineChartQuotation.setLineChart(ActivityQuotesDetails.this, lineChart, dataX, dataY,dataY2,
                            getString(R.string.pricechart), "", true);
                } else {
                    lineChart.setNoDataText("" + getString(R.string.not_data));
                }

            }
        });

    }

    //加载传入的json数据
    private void getJosn(String lostJosn) {
        // vData is replaced only when the JSON parses, errno is "0" and result is non-null;
        // otherwise it stays empty and a syntax error is only logged.
        try {
            QuotesBean quotesBean = new Gson().fromJson(lostJosn, QuotesBean.class);
            if (quotesBean != null) {
                if (quotesBean.getErrno().equals("0")) {
                    if (quotesBean.getResult() != null) {
                        vData.clear();
                        vData.addAll(quotesBean.getResult());
                        jsonSyl=lostJosn;
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // The status bar was made transparent in onCreate, so this view is sized to fill the space
        // it covers.
        statusBarView.getLayoutParams().height = getStatusBarHeight();
        topTvleft.setText("" + getString(R.string.tvback));
        topTvcentre.setText("" + coin);
        topLinright.setVisibility(View.VISIBLE);

        // Keeps the chart blank until the first answer arrives, instead of showing a no-data
        // message.
        lineChart.setNoDataText("");

        //下拉刷新
        swipeDetails.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light);
        swipeDetails.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogCat.e(TAG, "..............onRefresh..............");
                // Refresh keeps the current coin and range; the callback stops the spinner.
                getDetails(txType);
            }
        });
    }

    @OnClick({R.id.top_linleft,R.id.top_linright,R.id.tv_hour,R.id.tv_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_linleft://返回
                finish();
                IpadApp.finishAll();
                break;
            case R.id.top_linright://切换币种
                // Without list JSON there is nothing to choose from, so the dialog is not opened.
                if(jsonSyl.equals("")){
                    return;
                }

                // The dialog opens only when isFastClick returns true.
                if(IsOnClick.isFastClick()) {
                    DialogSylSwitch dss = new DialogSylSwitch(ActivityQuotesDetails.this);
                    dss.builder(jsonSyl, currentId);
                    dss.setCancelable(false);
                    dss.setCanceledOnTouchOutside(false);
                    dss.setConfirm(new DialogSylSwitch.onListener() {
                        @Override
                        public void onBack(int position) {
                            // Positions outside vData are ignored, leaving coin, currentId and the
                            // shown data as they were.
                            if(position<vData.size()){
                                currentId = position;
                                coin = vData.get(currentId).getName();
                                mLoading = new LoadingDialog(ActivityQuotesDetails.this, R.style.dialog);
                                mLoading.setMessage("" + getString(R.string.loading));
                                mLoading.show();
                                getDetails(txType);
                            }
                        }
                    }).show();
                }
                break;
            case R.id.tv_hour://时
                // Clicking the range already shown does nothing, so no request is sent and no
                // dialog is opened.
                if(txType.equals("DAY")){
                    return;
                }
                if(IsOnClick.isFastClick()) {
                    txType = "DAY";
                    // The selected range label turns black333 and the other turns hui999.
                    tvHour.setTextColor(getResources().getColor(R.color.black333));
                    tvDay.setTextColor(getResources().getColor(R.color.hui999));
                    mLoading = new LoadingDialog(ActivityQuotesDetails.this, R.style.dialog);
                    mLoading.setMessage(""+getString(R.string.loading));
                    mLoading.show();
                    getDetails(txType);
                }
                break;
            case R.id.tv_day://天
                if(txType.equals("MON")){
                    return;
                }
                if(IsOnClick.isFastClick()) {
                    // "MON" also turns on the four-character time labels in onResponse.
                    txType = "MON";
                    tvHour.setTextColor(getResources().getColor(R.color.hui999));
                    tvDay.setTextColor(getResources().getColor(R.color.black333));
                    mLoading = new LoadingDialog(ActivityQuotesDetails.this, R.style.dialog);
                    mLoading.setMessage(""+getString(R.string.loading));
                    mLoading.show();
                    getDetails(txType);
                }
                break;
        }
    }

}
