/*
 * Shows a new user twelve recovery words fetched from the server in a grid, with screenshots
 * blocked. onCreate shows a loading dialog and calls getWords, which posts the device address and
 * version code and fills the shared vData list only if exactly twelve words come back. The raw
 * reply is kept in jsonData, and the next tap passes it to ActivityConfirmUser only when it is
 * non-empty. The inner adapter reads vData directly, so each change to the list is followed by
 * notifyDataSetChanged.
 */
package com.bradelin.utonipad.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.BaseActivity;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.bean.NewUserBean;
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

/**
 * 新用户：展示助记词
 */

public class ActivityNewUser extends BaseActivity {

    private final String TAG = ActivityNewUser.class.getSimpleName();

    //助记词数据
    List<NewUserBean.WordsBean> vData = new ArrayList<>();

    private AdapterWord vAdapter;
    /**
     * An empty string means no valid word list has arrived yet, and tv_next checks this before
     * moving on.
     */
    private String jsonData;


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
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.tv_next)
    TextView tvNext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        setContentView(R.layout.activity_newuser);
        ButterKnife.bind(this);
        //防截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        topTvleft.setText("" + getString(R.string.tvback));
        topTvcentre.setText("" + getString(R.string.title_newuser));
        vAdapter = new AdapterWord(this);
        gridview.setAdapter(vAdapter);
        // A transparent selector removes the highlight when a grid cell is pressed.
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mLoading = new LoadingDialog(this, R.style.dialog);
        mLoading.setMessage("" + getString(R.string.loading));
        mLoading.show();
        // Set to empty before the request, so the next button stays blocked until a good reply
        // arrives.
        jsonData = "";
        getWords();
    }

    //获取助记符
    private void getWords() {
        Map<String, Object> params = new HashMap<>();
        params.put("mac", "" + MacUtil.getMac(IpadApp.getContext()));
        params.put("version", "" + PackageUtil.getVersionCode(IpadApp.getContext()));
        // Cleared before the request so that a failed reply leaves an empty grid instead of old
        // words.
        vData.clear();
        OkhttpUtils.postFromDate(TAG, Ini.upgetwords, params, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeLoading();
                showTips(getString(R.string.net_err));
                // Refreshes the grid even on failure, showing the empty list.
                vAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String body_str) {
                removeLoading();
                try {
                    NewUserBean bean = new Gson().fromJson(body_str, NewUserBean.class);
                    if (bean != null) {
                        if (bean.getErrno().equals("0")) {
                            if (bean.getWords() != null) {
                                // Any other count is refused: with 11 words a message error is
                                // shown, vData stays empty and jsonData stays "".
                                if (bean.getWords().size() == 12) {
                                    // The whole reply body is stored, not only the words, and it
                                    // is what ActivityConfirmUser receives.
                                    jsonData=body_str;
                                    vData.addAll(bean.getWords());
                                } else {
                                    showTips(getString(R.string.msg_err));
                                }
                            } else {
                                showTips(getString(R.string.json_err));
                            }
                        } else {
                            showTips(getString(R.string.msg_err));
                        }
                    } else {
                        showTips(getString(R.string.json_err));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showTips(getString(R.string.json_err));
                }
                // Runs after every parse outcome, so the grid always matches vData when the
                // callback ends.
                vAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the word list when the screen is destroyed.
        vData.clear();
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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @OnClick({R.id.top_linleft, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_linleft:
                finish();
                break;
            case R.id.tv_next:
                // Without a stored reply, a tap shows the JSON error tip instead of opening the
                // confirm screen.
                if (!jsonData.equals("")) {
                    if (IsOnClick.isFastClick()) {
                        Intent intent = new Intent(ActivityNewUser.this, ActivityConfirmUser.class);
                        Bundle bundle = new Bundle();
                        // The confirm screen reads the stored reply under the key "jsonData".
                        bundle.putString("jsonData", "" + jsonData);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }else {
                    showTips(getString(R.string.json_err));
                }
                break;
        }
    }

    /**
     * Inner, not static, because it reads the activity's vData list rather than keeping its own
     * copy.
     */
    public class AdapterWord extends BaseAdapter {

        private Context mContext;

        public AdapterWord(Context mContext) {
            this.mContext = mContext;
        }


        @Override
        public int getCount() {
            return vData.size();
        }

        @Override
        public Object getItem(int position) {
            return vData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, since the words carry no id of their own that is
            // used here.
            return position;
        }

        @SuppressLint({"InflateParams", "ResourceAsColor"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder = null;
            // A new row is inflated only when there is no recycled view; a recycled row reuses the
            // ViewHolder kept in its tag.
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_newuser, null);
                mHolder.tvId = (TextView) convertView.findViewById(R.id.tv_id);
                mHolder.tvSyl = (TextView) convertView.findViewById(R.id.tv_syl);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            String word = "" + vData.get(position).getWord();
            // Numbering starts at 1: position 0 shows "1、" and position 11 shows "12、".
            mHolder.tvId.setText((position + 1) + "、");
            mHolder.tvSyl.setText("" + word);
            return convertView;
        }

        class ViewHolder {
            TextView tvId;
            TextView tvSyl;
        }
    }
}
