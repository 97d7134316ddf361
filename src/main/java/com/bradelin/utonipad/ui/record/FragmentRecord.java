/*
 * Shows a paged list of transaction records with three filter tabs (all, outgoing and incoming),
 * pull-to-refresh and load-more on scroll. onActivityCreated looks up the tabs, the
 * SwipeRefreshLayout and the RecyclerView in the activity's view tree, then requests page 0 with
 * type "0". Every fetch goes through getData, which posts currPage and txtype to
 * Ini.uptranshistory, appends the returned rows to vListData and steps currPage back by one when
 * no rows were added. Refresh, tab clicks and the scroll listener set currPage and txtype before
 * calling getData. Tapping a row opens ActivityRecordDetails with that row's values.
 */
package com.bradelin.utonipad.ui.record;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.adapter.AdapterRecyclerRecord;
import com.bradelin.utonipad.base.BaseFragment;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.bean.RecordBean;
import com.bradelin.utonipad.net.OkhttpUtils;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.utils.LogCat;
import com.bradelin.utonipad.utils.MacUtil;
import com.bradelin.utonipad.utils.PackageUtil;
import com.bradelin.utonipad.utils.WrapContentLinearLayoutManager;
import com.bradelin.utonipad.view.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FragmentRecord extends BaseFragment {
    private final String TAG = FragmentRecord.class.getSimpleName();
    /**
     * 全部
     */
    private TextView tvAll;
    /**
     * 转出
     */
    private TextView tvOut;
    /**
     * 转入
     */
    private TextView tvInto;

    /**
     * Position of the last visible row. It is updated on every scroll and read when scrolling
     * stops to tell whether the end of the list is showing.
     */
    private int lastVisibleItem = 0;
    /**
     * "0" is all, "1" outgoing and "2" incoming; it is sent as the type parameter and read by
     * initUi to highlight the matching tab.
     */
    private String txtype;
    /**
     * 分页
     */
    private int currPage;
    /** Counts getData's requests; only the answer to the latest is used. */
    private int requests;
    /**
     * Rows loaded so far across all fetched pages; cleared when page 0 is requested and in
     * onDestroy.
     */
    private List<RecordBean.ResultBean.DetailBean> vListData = new ArrayList<>();

    private View view;

    //刷新组件
    private SwipeRefreshLayout refreshLayout;
    //recycler组件
    private RecyclerView mLRecyclerRecord;
    private GridLayoutManager mLayoutManager;
    AdapterRecyclerRecord mAdater;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView has to run before getData, because getData colors the tabs and notifies
        // mAdater, and both are set up there.
        initView();
        currPage = 0;
        txtype = "0";

        getData();
    }

    /**
     * 请求数据
     */
    private void getData() {
        // Tab colors are reapplied on every request, including load-more pages where txtype has
        // not changed.
        initUi();

        // Request body: client tag, app version code, page index, filter type and the device MAC
        // as returned by MacUtil.
        Map<String, String> data = new HashMap<>();
        data.put("cl", "app");
        data.put("version", PackageUtil.getVersionCode(IpadApp.getContext()) + "");
        data.put("index", "" + currPage);
        data.put("type", "" + txtype);
        data.put("mac", MacUtil.getMac(IpadApp.getContext()) + "");

        // A request for page 0 (first load, refresh or tab switch) starts over, so the old rows
        // are dropped before the answer arrives.
        if (currPage <= 0) {
            vListData.clear();
            mAdater.notifyDataSetChanged();
            currPage = 0;
        }

        // An answer to an earlier request, of another page or filter, comes too late to be used.
        final int request = ++requests;
        OkhttpUtils.postFromDate(TAG, Ini.uptranshistory, data, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A stale answer returns before it touches the list, the page counter or the
                // loading views, which now belong to the newer request.
                if (request != requests) return;
                removeLoading();//请求完成，移除loading
                // 刷新结束
                refreshLayout.setRefreshing(false);
                // Undoes the page step made before this request, so a later load-more asks for the
                // same index again.
                currPage = currPage - 1;

                showTips(getString(R.string.net_err));
            }

            @Override
            public void onResponse(String response) {
                if (request != requests) return;
                removeLoading();//请求完成，移除loading
                // 刷新结束
                refreshLayout.setRefreshing(false);
                mAdater.notifyDataSetChanged();

                try {
                    // Gson returns null for an empty body and throws JsonSyntaxException for
                    // malformed JSON; both cases roll back the page and show the json_err tip.
                    RecordBean result = new Gson().fromJson(response, RecordBean.class);
                    if (result != null) {
                        // Only errno "0" counts as success. Rows are appended, so page n lands
                        // after the rows of pages 0 to n-1.
                        if (result.getErrno().equals("0")) {
                            if (result.getResult().getDetail() != null && result.getResult().getDetail().size() > 0) {
                                vListData.addAll(result.getResult().getDetail());
                            } else {
                                // An empty page is not counted, so currPage goes back to the last
                                // page that returned rows.
                                currPage = currPage - 1;
                            }
                        } else {
                            currPage = currPage - 1;
                            httpErrno(result.getErrno(), result.getErr_msg());
                        }//err
                    } else {//全局的错误提示
                        currPage = currPage - 1;
                        showTips(getString(R.string.json_err));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    currPage = currPage - 1;
                    showTips(getString(R.string.json_err));
                }

                mAdater.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化recycler
     */
    private void initRecyclerView() {
        mAdater = new AdapterRecyclerRecord(getActivity(), vListData);
        // A grid with one span lays rows out as a vertical list. It replaces the manager set in
        // initView, and onScrolled reads positions from this one.
        mLayoutManager = new GridLayoutManager(getActivity(), 1);
        //设置布局管理器
        mLRecyclerRecord.setLayoutManager(mLayoutManager);
        mLRecyclerRecord.setAdapter(mAdater);
        //设置Item增加、移除动画
        mLRecyclerRecord.setItemAnimator(new DefaultItemAnimator());

        mLRecyclerRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads the next page only when scrolling has stopped, the last row is visible,
                // every page so far came back full and IsOnClick.loadMore agrees. With a limit of
                // 10 and currPage 0, 10 rows pass (10 >= 10) and page 1 is requested; 7 rows mean
                // the last page was short, so nothing more is fetched.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ((lastVisibleItem + 1) == mAdater.getItemCount()) && (vListData.size() >= Ini.limit * (currPage + 1)) && IsOnClick.loadMore()) {
                    mLoading = new LoadingDialog(getActivity(), R.style.dialog);
                    mLoading.setMessage("" + getString(R.string.loading));
                    mLoading.show();//显示loading

                    // currPage is raised before the call because getData sends it as the index; a
                    // failed or empty answer lowers it again.
                    currPage = currPage + 1;
                    getData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        // 设置下拉进度的主题颜色
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light);
        // 下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会回调这个方法
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogCat.e(TAG, "..............onRefresh..............");
                // Pull-to-refresh reloads from page 0 with the current filter, and getData clears
                // the list first.
                currPage = 0;
                getData();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the fragment's view is recreated. It is detached from its
        // old parent first, because a view that still has a parent cannot be added to another.
        if (view != null) {
            ViewGroup vg = (ViewGroup) view.getParent();
            if (vg != null) {
                vg.removeView(view);
            }
        }
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_record, container, false);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the row list when the fragment is destroyed.
        if (vListData != null) {
            vListData.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Views are found through the activity rather than this fragment's root, so these ids must
        // exist in the activity's view tree by the time onActivityCreated runs.
        tvAll = (TextView) getActivity().findViewById(R.id.tv_all);
        tvOut = (TextView) getActivity().findViewById(R.id.tv_out);
        tvInto = (TextView) getActivity().findViewById(R.id.tv_into);
        tvAll.setOnClickListener(new isClicks());
        tvOut.setOnClickListener(new isClicks());
        tvInto.setOnClickListener(new isClicks());

        refreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipe_record);
        mLRecyclerRecord = (RecyclerView) getActivity().findViewById(R.id.recycler_record);
        //设置布局管理器
        mLRecyclerRecord.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mLRecyclerRecord.setNestedScrollingEnabled(false);

        initRefreshLayout();
        // initRecyclerView creates mAdater, so it must run before the setOnClick call below.
        initRecyclerView();

        mAdater.setOnClick(new AdapterRecyclerRecord.OnClick() {
            @Override
            public void onClickDetails(String txid, String symbol, String txType) {
                if (vListData != null) {
                    Intent intent = new Intent(getActivity(), ActivityRecordDetails.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("txid", txid + "");
                    bundle.putString("symbol", symbol + "");
                    bundle.putString("txType", txType + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * 内部类点击事件
     */
    private class isClicks implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            closeShoftInputMode();

            // Each tab first has to pass IsOnClick.isFastClick and returns if its type is already
            // selected. Otherwise it sets txtype and shows a loading dialog, which getData's
            // callback removes.
            switch (v.getId()) {
                case R.id.tv_all:
                    if (!IsOnClick.isFastClick()) {
                        return;
                    }
                    if (txtype.equals("0")) {
                        return;
                    } else {
                        txtype = "0";
                        mLoading = new LoadingDialog(getActivity(), R.style.dialog);
                        mLoading.setMessage("" + getString(R.string.loading));
                        mLoading.show();//显示loading
                    }
                    break;
                case R.id.tv_out:
                    if (!IsOnClick.isFastClick()) {
                        return;
                    }
                    if (txtype.equals("1")) {
                        return;
                    } else {
                        txtype = "1";
                        mLoading = new LoadingDialog(getActivity(), R.style.dialog);
                        mLoading.setMessage("" + getString(R.string.loading));
                        mLoading.show();//显示loading
                    }
                    break;
                case R.id.tv_into:
                    if (!IsOnClick.isFastClick()) {
                        return;
                    }
                    if (txtype.equals("2")) {
                        return;
                    } else {
                        txtype = "2";
                        mLoading = new LoadingDialog(getActivity(), R.style.dialog);
                        mLoading.setMessage("" + getString(R.string.loading));
                        mLoading.show();//显示loading
                    }
                    break;
                default:
                    // Any other id returns here, so only the three tabs trigger a reload.
                    return;
            }
            // A new filter always restarts at page 0, and getData clears the rows of the previous
            // filter.
            currPage = 0;
            getData();
        }
    }

    /**
     * 初始化Ui
     */
    private void initUi() {
        // The selected tab gets black333 and the others get black999; any type other than "0" or
        // "1" highlights the incoming tab.
        if (txtype.equals("0")) {
            tvAll.setTextColor(getResources().getColor(R.color.black333));
            tvOut.setTextColor(getResources().getColor(R.color.black999));
            tvInto.setTextColor(getResources().getColor(R.color.black999));
        } else if (txtype.equals("1")) {
            tvAll.setTextColor(getResources().getColor(R.color.black999));
            tvOut.setTextColor(getResources().getColor(R.color.black333));
            tvInto.setTextColor(getResources().getColor(R.color.black999));
        } else {
            tvAll.setTextColor(getResources().getColor(R.color.black999));
            tvOut.setTextColor(getResources().getColor(R.color.black999));
            tvInto.setTextColor(getResources().getColor(R.color.black333));
        }
    }
}
