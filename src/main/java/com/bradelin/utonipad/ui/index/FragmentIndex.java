/*
 * Shows a list of detail entries with a header for one selected entry, and offers switch, copy,
 * receive-code and transfer actions for it. Each onResume calls getIndex, which posts the app
 * version and MAC address to Ini.uphome. The reply refills vData, which the list adapter shares.
 * The reply is also kept whole in jsonSyl, and initData copies the entry at currentId into the
 * header views and the amount and cost fields. The isClicks listener reads that state: until
 * jsonSyl holds a response, switch, receive-code and transfer clicks only show a loading dialog
 * and request the data again.
 */
package com.bradelin.utonipad.ui.index;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.adapter.AdapterIndex;
import com.bradelin.utonipad.base.BaseFragment;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.bean.IndexBean;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.net.OkhttpUtils;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.utils.LogCat;
import com.bradelin.utonipad.utils.MacUtil;
import com.bradelin.utonipad.utils.PackageUtil;
import com.bradelin.utonipad.view.DialogSylSwitch;
import com.bradelin.utonipad.view.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FragmentIndex extends BaseFragment {
    /**
     * Used as the log tag and as the request tag passed to OkhttpUtils.postFromDate.
     */
    private final String TAG = FragmentIndex.class.getSimpleName();
    /**
     * Inflated once and kept across onCreateView calls, so field lookups in initView keep pointing
     * at the same views.
     */
    private View view;
    private SwipeRefreshLayout swiperIndex;
    private ScrollView scrollIndex;
    private ListView listIndex;
    private ImageView ivSyl;
    private TextView tvSyl, tvBalance, tvUnit, tvAddress;
    private LinearLayout linSwitch, linCopy, linQrCode, linScan;

    AdapterIndex mAdater;
    /**
     * Index into vData of the entry shown in the header; reset to 0 in onActivityCreated and
     * changed by the switch dialog.
     */
    private int currentId;
    /**
     * The same list instance is handed to AdapterIndex, so it is refilled in place with clear and
     * addAll rather than replaced.
     */
    private List<IndexBean.ResultBean.DetailBean> vData = new ArrayList<>();
    /**
     * An empty string means no usable response has arrived yet; three of the click actions check
     * for that.
     */
    private String jsonSyl = "";

    /**
     * Filled by initData from the selected entry and passed on to ActivityTurnOut; they stay null
     * until the first successful load.
     */
    String amount;
    String costMax;
    String costMin;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so the kept view is detached from its old container
        // before the fragment host adds it again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }

        if (view == null) {
            /*View为空时才inflate，之后复用同一个View*/
            view = inflater.inflate(R.layout.fragment_index, container, false);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each time the host activity is created, the selection starts again at the first entry.
        currentId=0;
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        /*无论这个Fragment在back栈还是不在back栈，这个方法都会执行*/

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        /*重新执行这个生命周期周期的方法可能有如下几种情况：
         * 1 回复保存的实例状态，变可见
         * 2 另一个UI在栈上面，变不可见
         * 3 返回到这个Fragment，变可见*/
        super.onStart();
    }

    @Override
    public void onResume() {
        /*切回Activity的时候执行*/
        super.onResume();
        // Reloading on every resume means that returning from ActivityReceivables or
        // ActivityTurnOut shows fresh balances.
        getIndex();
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
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        /*对Fragment进行show或hidden时，会来到这个方法*/
        super.onHiddenChanged(hidden);
    }

    /*当Fragment在对用户可见或不见中切换的时候*/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed ensures onActivityCreated has already run, so scrollIndex has been assigned
        // before it is used.
        if (isVisibleToUser && isResumed() && this.getUserVisibleHint()) {
            scrollIndex.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        /*切屏触发*/
    }

    /**
     * A single listener class serves all four layouts and picks the action by view id; it holds no
     * state, so a new instance per view behaves the same.
     */
    private class isClicks implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            closeShoftInputMode();

            Intent intent;
            Bundle bundle;
            switch (v.getId()) {
                case R.id.lin_switch:
                    // With no data yet, the click starts a reload behind a loading dialog and
                    // returns, so the user has to click again once the data arrives.
                    if (jsonSyl.equals("")) {
                        mLoading = new LoadingDialog(getActivity(), R.style.dialog);
                        mLoading.setMessage("" + getString(R.string.loading));
                        mLoading.show();
                        getIndex();
                        return;
                    }
                    // The dialog opens only when IsOnClick.isFastClick() returns true.
                    if (IsOnClick.isFastClick()) {
                        DialogSylSwitch dss = new DialogSylSwitch(getActivity());
                        dss.builder(jsonSyl, currentId);
                        dss.setCancelable(false);
                        dss.setCanceledOnTouchOutside(false);
                        dss.setConfirm(new DialogSylSwitch.onListener() {
                            @Override
                            public void onBack(int id) {
                                // Any id up to vData.size() is stored, but initData redraws only
                                // when it is below the size; with 3 entries, id 3 is stored and
                                // the header keeps its old values.
                                if (id <= vData.size()) {
                                    currentId = id;
                                    initData();
                                }
                            }
                        }).show();
                    }
                    break;

                case R.id.lin_copy:/*复制*/
                    showTips("" + getString(R.string.tv_copy));
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(getString(tvAddress));
                    break;

                case R.id.lin_qrcode:
                    if (jsonSyl.equals("")) {
                        mLoading = new LoadingDialog(getActivity(), R.style.dialog);
                        mLoading.setMessage("" + getString(R.string.loading));
                        mLoading.show();
                        getIndex();
                        return;
                    }
                    if (IsOnClick.isFastClick()) {
                        // The symbol and address are read back from the header views that initData
                        // filled from the selected entry.
                        intent = new Intent(getActivity(), ActivityReceivables.class);
                        bundle = new Bundle();
                        bundle.putString("syl", "" + getString(tvSyl));
                        bundle.putString("address", "" + getString(tvAddress));

                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                    break;

                case R.id.lin_scan:
                    if (jsonSyl.equals("")) {
                        mLoading = new LoadingDialog(getActivity(), R.style.dialog);
                        mLoading.setMessage("" + getString(R.string.loading));
                        mLoading.show();
                        getIndex();
                        return;
                    }
                    if (IsOnClick.isFastClick()) {
                        intent = new Intent(getActivity(), ActivityTurnOut.class);
                        bundle = new Bundle();
                        bundle.putString("syl", "" + getString(tvSyl));
                        // amount, costMax and costMin come from the last initData call, so they
                        // match the entry in the header.
                        bundle.putString("amount", ""+amount);
                        bundle.putString("costMax", ""+costMax);
                        bundle.putString("costMin", "" + costMin);

                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                    break;
            }
        }
    }

    private void initView() {
        swiperIndex = (SwipeRefreshLayout) view.findViewById(R.id.swipe_index);
        scrollIndex = (ScrollView) view.findViewById(R.id.scroll_index);
        listIndex = (ListView) view.findViewById(R.id.list_index);

        ivSyl = (ImageView) view.findViewById(R.id.iv_syl);
        tvSyl = (TextView) view.findViewById(R.id.tv_syl);
        tvBalance = (TextView) view.findViewById(R.id.tv_balance);
        tvUnit = (TextView) view.findViewById(R.id.tv_unit);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        linSwitch = (LinearLayout) view.findViewById(R.id.lin_switch);
        linCopy = (LinearLayout) view.findViewById(R.id.lin_copy);
        linQrCode = (LinearLayout) view.findViewById(R.id.lin_qrcode);
        linScan = (LinearLayout) view.findViewById(R.id.lin_scan);

        linSwitch.setOnClickListener(new isClicks());
        linCopy.setOnClickListener(new isClicks());
        linQrCode.setOnClickListener(new isClicks());
        linScan.setOnClickListener(new isClicks());

        listIndex.setDividerHeight(0);
        /* 消除ListView点击item的背景 */
        listIndex.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Binds the adapter over vData once; later updates only need notifyDataSetChanged.
        setListAdapter();

        swiperIndex.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light);
        // A pull-to-refresh only stops the spinner and logs; it does not call getIndex.
        swiperIndex.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogCat.e(TAG, "..............onRefresh..............");
                swiperIndex.setRefreshing(false);
            }
        });
    }

    private void setListAdapter() {
        if (mAdater == null) {
            mAdater = new AdapterIndex(getActivity(), vData);
            listIndex.setAdapter(mAdater);
        } else {
            listIndex.setAdapter(mAdater);
        }
    }

    private void getIndex() {
        /*上传版本信息和本机MAC地址*/
        Map<String, String> map = new HashMap<>();
        map.put("version", "" + PackageUtil.getVersionCode(IpadApp.getContext()));
        map.put("mac", "" + MacUtil.getMac(IpadApp.getContext()));

        // Both callbacks touch views and the adapter, so OkhttpUtils must deliver them on the main
        // thread.
        OkhttpUtils.postFromDate(TAG, Ini.uphome, map, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure, vData and jsonSyl keep their previous contents, and only
                // the loading state and message change.
                removeLoading();
                swiperIndex.setRefreshing(false);
                showTips("" + getString(R.string.net_err));
                mAdater.notifyDataSetChanged();
                scrollIndex.smoothScrollTo(0, 20);

            }

            @Override
            public void onResponse(String response) {
                removeLoading();
                swiperIndex.setRefreshing(false);
                // The adapter is notified here before parsing and again at the end, after vData
                // may have been refilled.
                mAdater.notifyDataSetChanged();

                try {
                    IndexBean cash_detail = new Gson().fromJson(response, IndexBean.class);
                    if (cash_detail != null) {
                        // errno "0" marks success; any other code, together with err_msg, goes to
                        // httpErrno.
                        if (cash_detail.getErrno().equals("0")) {
                            if (cash_detail.getResult().getDetail() != null) {
                                // Clearing and refilling the shared list lets the adapter see the
                                // new entries without being set again.
                                vData.clear();
                                vData.addAll(cash_detail.getResult().getDetail());
                                if (vData != null) {
                                    // jsonSyl is stored as the raw response text and later handed
                                    // to DialogSylSwitch, only when currentId is in range. With an
                                    // empty detail list it stays as it was.
                                    if (currentId < vData.size()) {
                                        jsonSyl = response;
                                    }
                                }
                                // The header is redrawn from the new list even when jsonSyl was
                                // not updated, as long as currentId is in range.
                                initData();
                            }
                            // payState is cached as text through UserCache.setPay, and this
                            // happens independently of whether a detail list came back.
                            if (cash_detail.getResult().getPayState() != null) {
                                UserCache.setPay("" + cash_detail.getResult().getPayState());
                            }
                        } else {
                            httpErrno(cash_detail.getErrno(), cash_detail.getErr_msg());
                        }
                    } else {
                        showTips("" + getString(R.string.json_err));
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showTips("" + getString(R.string.json_err));
                }
                mAdater.notifyDataSetChanged();
                // Scrolls to y = 20 after each load, on success and on failure alike.
                scrollIndex.smoothScrollTo(0, 20);
            }
        });
    }

    private void initData() {
        if (vData != null) {
            // If a refresh returns fewer entries than before, for example two entries while
            // currentId is 2, the header and the amount and cost fields keep their previous
            // values.
            if (currentId < vData.size()) {
                String address = vData.get(currentId).getAddress();
                String type = vData.get(currentId).getType();
                amount = vData.get(currentId).getAmount();
                costMax = vData.get(currentId).getMinerCostMax();
                costMin = vData.get(currentId).getMinerCostMin();

                // The type string fills both the symbol and the unit views, and it also selects
                // the icon through sylImg.
                tvSyl.setText("" + type);
                tvBalance.setText("" + amount);
                tvUnit.setText("" + type);
                tvAddress.setText("" + address);

                sylImg(ivSyl, type);
            }
        }
    }


}
