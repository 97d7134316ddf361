/*
 * Shows a list of quotes fetched from the server in a ListView inside a ScrollView, wrapped by a
 * SwipeRefreshLayout. onActivityCreated runs initView, which finds the views, attaches the adapter
 * and wires the refresh and scroll listeners. Both onResume and a pull-to-refresh call getQuotes,
 * which empties the shared list vListData, posts a request and, on a successful answer, refills
 * the list and keeps the raw response in jsonQuotes. Tapping an item opens ActivityQuotesDetails
 * with the item's position and that raw JSON. The requests counter makes sure only the newest
 * request's answer is applied.
 */
package com.bradelin.utonipad.ui.quotes;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.adapter.AdapterQuotes;
import com.bradelin.utonipad.base.BaseFragment;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.bean.QuotesBean;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.net.JsonStr;
import com.bradelin.utonipad.net.OkhttpUtils;
import com.bradelin.utonipad.utils.LogCat;
import com.bradelin.utonipad.utils.MacUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FragmentQuotes extends BaseFragment {
    private final String TAG = FragmentQuotes.class.getSimpleName();
    private View view;
    private SwipeRefreshLayout swiperQuotes;
    private ScrollView scrollQuotes;
    private ListView listQuotes;
    AdapterQuotes mAdater;
    /**
     * The same list instance is handed to the adapter in setListAdapter, so changing it and then
     * calling notifyDataSetChanged is how the ListView is updated.
     */
    private List<QuotesBean.ResultBean> vListData = new ArrayList<>();
    /**
     * Raw body of the last successful response. It is set to "" at the start of each request, so a
     * tap before the answer arrives passes an empty string.
     */
    private String jsonQuotes;
    /** Counts getQuotes' requests. */
    private int requests;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned again on later calls. It must first be removed
        // from its previous parent, because a view can belong to only one parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_quotes, container, false);
        }
        return view;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {
        super.onStart();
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
        if (vListData != null) {
            vListData.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list from the server.
        getQuotes();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 设置Fragment可见与不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // isResumed() guards the scroll call, because scrollQuotes is only assigned in
            // initView, which runs in onActivityCreated before onResume.
            if (isResumed() && getUserVisibleHint()) {
                scrollQuotes.smoothScrollTo(0, 0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView() {
        // Views are looked up through the activity, so this only works once the fragment's view is
        // attached, which is why it is called from onActivityCreated.
        swiperQuotes = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipe_quotes);
        scrollQuotes = (ScrollView) getActivity().findViewById(R.id.scroll_quotes);
        listQuotes = (ListView) getActivity().findViewById(R.id.list_quotes);
        listQuotes.setDividerHeight(0);
        setListAdapter();
        swiperQuotes.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light);
        swiperQuotes.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogCat.e(TAG, "..............onRefresh..............");
                getQuotes();

            }
        });
        // Pull-to-refresh is enabled only when the scroll view is at the top. Otherwise a downward
        // swipe meant to scroll the content back up would start a refresh.
        scrollQuotes.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollQuotes.getScrollY() == 0) {
                    swiperQuotes.setEnabled(true);
                } else {
                    swiperQuotes.setEnabled(false);
                }
            }
        });
        // While the scroll passes y=20, the listener above sees a non-zero offset and disables
        // refresh until the user scrolls back to the top.
        scrollQuotes.smoothScrollTo(0, 20);
        setOnClick();
    }

    /**
     * The adapter is created once and reused, so later calls only reattach it with the same list.
     */
    private void setListAdapter() {
        if (mAdater == null) {
            mAdater = new AdapterQuotes(getActivity(), vListData);
            listQuotes.setAdapter(mAdater);
        } else {
            listQuotes.setAdapter(mAdater);
        }
    }

    private void setOnClick() {
        mAdater.setOnClick(new AdapterQuotes.OnClick() {
            @Override
            public void onClickDetails(int position) {
                // The position and the whole response JSON are passed, so the details screen picks
                // the entry out of the JSON itself.
                if (vListData != null && position <= vListData.size()) {
                    Intent mIntent = new Intent(getActivity(), ActivityQuotesDetails.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("position", position);
                    mBundle.putString("jsonSyl", "" + jsonQuotes);
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                }
            }
        });

    }


    private void getQuotes() {
        Map<String, String> mp = new HashMap<>();
        mp.put("headers", JsonStr.headersStr());
        mp.put("version", "1.1");
        mp.put("cl","app");
        mp.put("token", "" + UserCache.getToken());
        mp.put("mac", "" + MacUtil.getMac(IpadApp.getContext()));
        // Clearing the list right away removes stale rows while the new request is pending.
        if (vListData != null) {
            vListData.clear();
            mAdater.notifyDataSetChanged();
        }
        jsonQuotes = "";
        // Only the answer to the latest request is used, so two requests in flight, a resume's
        // and a pull's, do not both add their quotes.
        final int request = ++requests;
        OkhttpUtils.postFromDate(TAG, Ini.upversion, mp, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // For example, a resume sends request 1 and a pull sends request 2 before 1
                // answers. When 1 answers, requests is 2, so it returns without touching the
                // spinner or the list.
                if (request != requests) return;
                removeLoading();
                swiperQuotes.setRefreshing(false);
                showTips(getString(R.string.net_err));
            }

            @Override
            public void onResponse(final String response) {
                if (request != requests) return;
                removeLoading();
                swiperQuotes.setRefreshing(false);
                try {
                    Gson mGson = new Gson();
                    QuotesBean mBean = mGson.fromJson(response, QuotesBean.class);
                    if (mBean != null) {
                        // Only errno "0" fills the list. Any other errno, with its message, is
                        // passed to httpErrno.
                        if (mBean.getErrno().equals("0")) {
                            if (mBean.getResult() != null) {
                                vListData.addAll(mBean.getResult());
                                jsonQuotes = response;
                            }
                            // Shows the not_data tip when the call succeeded but the list is still
                            // empty, including when the result was null.
                            if (vListData == null || vListData.size() == 0) {
                                showTips(getString(R.string.not_data));
                            }
                        } else {
                            httpErrno(mBean.getErrno(), mBean.getErr_msg());
                        }
                    } else {
                        showTips(getString(R.string.json_err));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showTips(getString(R.string.json_err));
                }
                // The adapter is notified on every path through the response, including errors, so
                // the cleared list is redrawn either way.
                mAdater.notifyDataSetChanged();
            }
        });
    }

}
