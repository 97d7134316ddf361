/*
 * Shows one token's balance and a paged list of its transactions, with tabs that filter the list
 * by type and buttons that open the transfer-out and receive screens. onCreate reads the token
 * name, wallet address, balance and icon address from the Intent extras and binds the views, and
 * onResume makes the first request. initData colours the selected tab and calls getData, which
 * posts the token, page index and type and fills the shared vData list that the adapter displays.
 * The fields txType and currPage carry the filter and page between the tab clicks, the scroll
 * listener and the response callbacks; page 0 replaces the list and higher pages append to it.
 */
package com.bradelin.utonipad.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.adapter.AdapterAssetDetails;
import com.bradelin.utonipad.base.BaseActivity;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.bean.AssetDetailsBean;
import com.bradelin.utonipad.net.OkhttpUtils;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.utils.MacUtil;
import com.bradelin.utonipad.utils.PackageUtil;
import com.bradelin.utonipad.view.LoadingDialog;
import com.bradelin.utonipad.view.StatusBarUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityAssetDetails extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate through
     * ActivityAssetDetails_ViewBinding, which also sends clicks on the back area, tabs and buttons
     * to onViewClicked; they are null before bind and after unbind.
     */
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
    @BindView(R.id.tv_syl)
    TextView tvSyl;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_into)
    TextView tvInto;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.tv_fail)
    TextView tvFail;
    @BindView(R.id.recycler_details)
    RecyclerView recyclerDetails;
    @BindView(R.id.bt_out)
    TextView btOut;
    @BindView(R.id.bt_into)
    TextView btInto;
    @BindView(R.id.scroll)
    ScrollView scroll;

    /**
     * Passed as the first argument of every OkhttpUtils.postFromDate call made here.
     */
    private final String TAG = ActivityAssetDetails.class.getSimpleName();
    private String syl;//所需代币名称
    private String address;//转账钱包地址
    private String balance;//可用余额
    /**
     * Set, with costMin, only from responses whose errno is "0", and forwarded as text to the
     * transfer-out screen.
     */
    private String costMax;//矿工费最大值
    private String costMin;//矿工费最小值
    private String loadUrl;//图标地址
    /**
     * Reset to an empty string at the start of each getData and set only when a successful
     * response carries an amount, so the transfer-out button forwards an empty amount if the last
     * response had none.
     */
    private String amount;//账户中所拥有的数字
    private AdapterAssetDetails mAdater;
    private GridLayoutManager mLayoutManager;
    /**
     * This same list instance is handed to the adapter in initRecyclerView, so it is only cleared
     * or appended in place and each change is followed by notifyDataSetChanged; replacing the list
     * would leave the adapter showing the old one.
     */
    private List<AssetDetailsBean.ResultBean.DetailBean> vData = new ArrayList<>();//交易列表
    /**
     * Zero-based page sent as "index": set to 0 by each filter change and by onResume, raised by
     * one per load-more, and stepped back by one when a page fails, is refused or comes back
     * empty.
     */
    private int currPage;//获取交易的页码
    /**
     * Written on every scroll event and read when scrolling stops, to tell whether the bottom row
     * is on screen.
     */
    private int lastVisibleItem = 0;//交易消息列表最后一个可见item的位置
    /**
     * Filter sent as "type": "0" all, "1" out, "2" in, "3" failed, matching the tab cases in
     * onViewClicked.
     */
    private String txType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is optional; a missing one leaves its field null.
        Bundle bundle = this.getIntent().getExtras();
        //获取从上页传过来的包含数据的Bundle
        if (bundle.containsKey("syl")) {
            syl = bundle.getString("syl");//所需代币名称
        }
        if (bundle.containsKey("address")) {
            address = bundle.getString("address");//转账钱包地址
        }
        if (bundle.containsKey("balance")) {
            balance = bundle.getString("balance");//可用余额
        }
        if (bundle.containsKey("loadUrl")) {
            loadUrl = bundle.getString("loadUrl");//图标地址
        }
        // Set here so the first request, made in onResume, sends the All filter from page 0.
        txType = "0";//进入获取所有交易记录
        currPage = 0;//最初为0
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        // The layout must be set before ButterKnife.bind, and bind must run before initView,
        // because initView writes to the bound views.
        setContentView(R.layout.activity_assetdetails);
        ButterKnife.bind(this);
        initView();
        // getData's callbacks call removeLoading once the request started in onResume answers.
        mLoading = new LoadingDialog(this, R.style.dialog);
        mLoading.setMessage("" + getString(R.string.loading));
        mLoading.show();
    }

    private void initView() {
        //设置Title
        topTvleft.setText("" + getString(R.string.tvback));
        topTvcentre.setText(R.string.assetdetails);//资产明细
        // The label shows the balance text followed by the token name in parentheses; tvBalance
        // starts from the passed balance and is overwritten by the amount in a successful
        // response.
        tvSyl.setText(getString(R.string.tv_balance) + "(" + syl + ")");
        tvBalance.setText(balance);
        initRecyclerView();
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
        // onCreate fetches nothing. This is where the first load runs, and it repeats on every
        // return to this screen with the current filter, from page 0, which replaces the list.
        currPage = 0;
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.top_linleft, R.id.tv_all, R.id.tv_into, R.id.tv_out,
            R.id.tv_fail, R.id.bt_into, R.id.bt_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_linleft://返回
                finish();
                IpadApp.finishAll();
                break;
            case R.id.tv_all://全部
                // Breaking out here keeps a second tap on the active tab from sending a duplicate
                // request.
                if (txType.equals("0")) break;
                txType = "0";//进入获取所有交易记录
                currPage = 0;//最初为0
                mLoading = new LoadingDialog(this, R.style.dialog);
                mLoading.setMessage("" + getString(R.string.loading));
                mLoading.show();
                initData();
                break;

            case R.id.tv_into://转入
                if (txType.equals("2")) break;
                txType = "2";
                currPage = 0;//最初为0
                mLoading = new LoadingDialog(this, R.style.dialog);
                mLoading.setMessage("" + getString(R.string.loading));
                mLoading.show();
                initData();
                break;

            case R.id.tv_out://转出
                if (txType.equals("1")) break;
                txType = "1";
                currPage = 0;//最初为0
                mLoading = new LoadingDialog(this, R.style.dialog);
                mLoading.setMessage("" + getString(R.string.loading));
                mLoading.show();
                initData();
                break;

            case R.id.tv_fail://失败
                if (txType.equals("3")) break;
                txType = "3";
                currPage = 0;//最初为0
                mLoading = new LoadingDialog(this, R.style.dialog);
                mLoading.setMessage("" + getString(R.string.loading));
                mLoading.show();
                initData();
                break;
            // The transfer-out screen receives the token, the amount and the miner-cost limits,
            // all taken from the last successful response.
            case R.id.bt_out://转出
                if (IsOnClick.isFastClick()) {
                    Intent intent = new Intent(ActivityAssetDetails.this, ActivityTurnOut.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("syl", "" + syl);
                    bundle.putString("amount", "" + amount);//账户中所拥有的数字
                    bundle.putString("costMax", "" + costMax);
                    bundle.putString("costMin", "" + costMin);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            // The receive screen needs only the token name and the wallet address passed in the
            // extras.
            case R.id.bt_into://转入
                if (IsOnClick.isFastClick()) {
                    Intent intent = new Intent(ActivityAssetDetails.this, ActivityReceivables.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("syl", "" + syl);
                    bundle.putString("address", "" + address);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * RecyclerView 初始化
     */
    private void initRecyclerView() {
        //设置Adapter
        mAdater = new AdapterAssetDetails(this, syl, loadUrl, vData);
        // One column, so the grid shows one transaction per row.
        mLayoutManager = new GridLayoutManager(this, 1);
        recyclerDetails.setLayoutManager(mLayoutManager);
        recyclerDetails.setAdapter(mAdater);
        recyclerDetails.setItemAnimator(new DefaultItemAnimator());
        recyclerDetails.setNestedScrollingEnabled(false);
        //给RecyclerView设置滚动监听
        recyclerDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是否滚动到底部
                    if (lastVisibleItem + 1 == mAdater.getItemCount()) {
                        //加载更多功能的代码
                        if (vData.size() < Ini.limit * (currPage + 1)) {
                            //不再请求消息列表
                        } else {
                            // Reached only when vData holds at least Ini.limit*(currPage+1) rows:
                            // if Ini.limit were 20 and currPage 1, 40 rows allow page 2, while 35
                            // rows mean the last page was short and nothing is asked for;
                            // IsOnClick.loadMore then decides whether this request goes out.
                            if (IsOnClick.loadMore()) {
                                mLoading = new LoadingDialog(ActivityAssetDetails.this, R.style.dialog);
                                mLoading.setMessage("" + getString(R.string.loading));
                                mLoading.show();
                                // Raised before getData so the request asks for the next page and
                                // the response appends; getData is called directly because the tab
                                // colours have not changed.
                                currPage = currPage + 1;
                                getData();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stored here because onScrollStateChanged is not given the position; it reads
                // this value when scrolling stops.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Colours the tab matching txType black333 and the other three black999, treating any unknown
     * value as All, then requests the current page.
     */
    private void initData() {
        if (txType.equals("0")) {
            tvAll.setTextColor(getResources().getColor(R.color.black333));
            tvOut.setTextColor(getResources().getColor(R.color.black999));
            tvInto.setTextColor(getResources().getColor(R.color.black999));
            tvFail.setTextColor(getResources().getColor(R.color.black999));
        } else if (txType.equals("1")) {
            tvAll.setTextColor(getResources().getColor(R.color.black999));
            tvOut.setTextColor(getResources().getColor(R.color.black333));
            tvInto.setTextColor(getResources().getColor(R.color.black999));
            tvFail.setTextColor(getResources().getColor(R.color.black999));
        } else if (txType.equals("2")) {
            tvAll.setTextColor(getResources().getColor(R.color.black999));
            tvOut.setTextColor(getResources().getColor(R.color.black999));
            tvInto.setTextColor(getResources().getColor(R.color.black333));
            tvFail.setTextColor(getResources().getColor(R.color.black999));
        } else if (txType.equals("3")) {
            tvAll.setTextColor(getResources().getColor(R.color.black999));
            tvOut.setTextColor(getResources().getColor(R.color.black999));
            tvInto.setTextColor(getResources().getColor(R.color.black999));
            tvFail.setTextColor(getResources().getColor(R.color.black333));
        } else {
            tvAll.setTextColor(getResources().getColor(R.color.black333));
            tvOut.setTextColor(getResources().getColor(R.color.black999));
            tvInto.setTextColor(getResources().getColor(R.color.black999));
            tvFail.setTextColor(getResources().getColor(R.color.black999));
        }
        getData();
    }

    /**
     * 访问网络获取数据
     */
    private void getData() {
        // Each value is joined to "" so a null field is sent as the text "null" rather than as a
        // null map value.
        final Map<String, String> params = new HashMap<>();
        params.put("cl", "app");
        params.put("mac", "" + MacUtil.getMac(IpadApp.getContext()));
        params.put("version", "" + PackageUtil.getVersionCode(IpadApp.getContext()));
        params.put("symbol", "" + syl);
        // Stepping back from page 0 leaves -1. This resets it to 0 before it is sent.
        if (currPage <= 0) {
            currPage = 0;
        }
        params.put("index", "" + currPage);
        params.put("type", "" + txType);
        // Cleared before the request so that the amount bt_out forwards is only the one from this
        // response.
        amount = "";//账户中所拥有的数字
        // Both callbacks share currPage with the scroll listener; each path that loads no rows
        // steps it back by one, so currPage names the last page that was shown.
        OkhttpUtils.postFromDate(TAG, Ini.upassetdetail, params, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed first page empties the list rather than leaving rows from another
                // filter on screen.
                removeLoading();
                showTips(getString(R.string.net_err));
                if (currPage <= 0) {
                    vData.clear();
                }
                // Stepped back, as for a refused page, so the next scroll asks for it again.
                currPage = currPage - 1;
                mAdater.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String result) {
                removeLoading();
                // Page 0 clears the list before parsing, so a filter change or onResume replaces
                // the rows; later pages skip this and append.
                if (currPage <= 0) {
                    vData.clear();
                    mAdater.notifyDataSetChanged();
                }
                try {
                    Gson gson = new Gson();
                    AssetDetailsBean dataBean = gson.fromJson(result, AssetDetailsBean.class);
                    if (dataBean != null) {
                        if (dataBean.getErrno().equals("0")) {
                            // An empty or missing detail list steps the page back: with a limit of
                            // 20 and page 2 empty, currPage returns to 1 and the 40 rows already
                            // shown stay.
                            if (dataBean.getResult().getDetail() != null && dataBean.getResult().getDetail().size() > 0) {
                                vData.addAll(dataBean.getResult().getDetail());
                            } else {
                                //不再请求更多
                                currPage = currPage - 1;
                            }
                            // The miner-cost limits are refreshed by every successful response,
                            // even one whose page has no rows.
                            costMax = dataBean.getResult().getMinerCostMax() + "";//矿工费最大值
                            costMin = dataBean.getResult().getMinerCostMin() + "";//矿工费最小值
                            // Only a present amount updates the field and the balance label;
                            // otherwise amount keeps the empty string set before the request.
                            if (dataBean.getResult().getAmount() != null) {
                                amount = dataBean.getResult().getAmount() + "";//账户中所拥有的数字
                                tvBalance.setText(dataBean.getResult().getAmount() + "");
                            }
                        } else {
                            //请求失败
                            currPage = currPage - 1;
                            //处理错误数据信息
                            httpErrno(dataBean.getErrno(), dataBean.getErr_msg());
                        }
                    } else {
                        // Gson returns null for an empty body; this path only shows a tip and
                        // leaves currPage unchanged.
                        showTips(getString(R.string.json_err));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showTips(getString(R.string.json_err));
                    //请求失败
                    currPage = currPage - 1;
                }
                // Runs after every outcome, so the adapter sees appended rows as well as a cleared
                // list.
                mAdater.notifyDataSetChanged();
                // After a first-page load, or a failed one that left currPage at -1, the outer
                // ScrollView moves back to y = 20 near the top.
                if (currPage <= 0) {
                    scroll.smoothScrollTo(0, 20);
                }
            }
        });
    }
}
