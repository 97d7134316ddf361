/*
 * Fetches the app's version-change log from the server and lists each entry in a pull-to-refresh,
 * single-column list. onCreate binds the views, builds the adapter over vListData, shows a loading
 * dialog and calls getData. getData empties vListData, posts the request and, on a successful
 * response, appends the results and redraws. Pulling down to refresh calls getData again, which
 * replaces the entries. initView must run before getData, because getData uses the adapter that
 * initRecyclerView creates.
 */
package com.bradelin.utonipad.ui.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.adapter.AdapterVersionDetails;
import com.bradelin.utonipad.base.BaseActivity;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.bean.VersionDetailsBean;
import com.bradelin.utonipad.net.OkhttpUtils;
import com.bradelin.utonipad.utils.LogCat;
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

public class ActivityVersionDetails extends BaseActivity {
    private final String TAG = ActivityVersionDetails.class.getSimpleName();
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
    @BindView(R.id.recycler_details)
    RecyclerView recyclerDetails;
    @BindView(R.id.swipe_details)
    SwipeRefreshLayout swipeDetails;
    /**
     * Built in initRecyclerView over vListData, so it is null until initView has run.
     */
    AdapterVersionDetails mAdater;
    private GridLayoutManager mLayoutManager;
    /**
     * Adapter position of the last row on screen, refreshed on every scroll.
     */
    private int lastVisibleItem = 0;
    /**
     * Filled in place by getData; it is never reassigned.
     */
    private List<VersionDetailsBean.ResultBean> vListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        setContentView(R.layout.activity_versiondetails);
        ButterKnife.bind(this);
        initView();
        // Created after initView and shown only for the first load; a pull-to-refresh relies on
        // the swipe spinner instead, and both callbacks call removeLoading.
        mLoading = new LoadingDialog(ActivityVersionDetails.this, R.style.dialog);
        mLoading.setMessage("" + getString(R.string.loading));
        mLoading.show();
        getData();
    }

    private void getData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("version", "1.1");
        maps.put("cl", "app");
        maps.put("mac", "" + MacUtil.getMac(IpadApp.getContext()));
        // HashMap.put with an existing key replaces the value, so the request carries the
        // installed version code, not "1.1".
        maps.put("version", "" + PackageUtil.getVersionCode(IpadApp.getContext()));
        // Clearing before the request makes each refresh replace the entries instead of appending;
        // the adapter is told at once, so the list shows empty while the request is pending.
        vListData.clear();
        mAdater.notifyDataSetChanged();
        OkhttpUtils.postFromDate(TAG, Ini.upupdatelog, maps, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeLoading();
                // Stops the refresh spinner on failure too, otherwise it would keep spinning after
                // a network error.
                swipeDetails.setRefreshing(false);
                showTips(getString(R.string.net_err));
            }

            @Override
            public void onResponse(String json) {
                removeLoading();
                swipeDetails.setRefreshing(false);
                try {
                    VersionDetailsBean _details = new Gson().fromJson(json, VersionDetailsBean.class);
                    if (_details != null) {
                        // Only errno "0" counts as success; any other code is passed with the
                        // server's message to httpErrno.
                        if (_details.getErrno().equals("0")) {
                            if (_details.getResult() != null) {
                                vListData.addAll(_details.getResult());
                            } else {
                                // A success with a null result leaves the list empty and shows a
                                // no-data tip.
                                showTips(getString(R.string.not_data));
                            }
                        } else {
                            httpErrno(_details.getErrno(), _details.getErr_msg());
                        }
                    } else {
                        showTips(getString(R.string.json_err));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showTips(getString(R.string.json_err));
                }
                // Runs on every response branch, so the adapter is redrawn whether rows were added
                // or not.
                mAdater.notifyDataSetChanged();
            }
        });
    }


    private void initView() {
        topTvleft.setText("" + getString(R.string.tvback));
        topTvcentre.setText(getString(R.string.versiondetails));
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdater = new AdapterVersionDetails(this, vListData);
        // A span count of 1 lays the grid out as a plain one-column list.
        mLayoutManager = new GridLayoutManager(this, 1);
        recyclerDetails.setLayoutManager(mLayoutManager);
        recyclerDetails.setAdapter(mAdater);
        recyclerDetails.setItemAnimator(new DefaultItemAnimator());
        recyclerDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == mAdater.getItemCount()) {
                    vListData.size();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded here because onScrollStateChanged receives no position of its own.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void initRefreshLayout() {
        // The three colours are cycled by the refresh spinner.
        swipeDetails.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light);
        swipeDetails.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogCat.e(TAG, "..............onRefresh..............");
                getData();
            }
        });
    }

    @OnClick(R.id.top_linleft)
    public void onViewClicked() {
        finish();
    }

    /**
     * These lifecycle overrides only call through to the base class.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
