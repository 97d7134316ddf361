/*
 * Sets the app's unlock pattern and, when registration data is supplied, registers it with the
 * server. The user draws a pattern twice: the first draw is kept in pwdStr and the prompt changes
 * to ask for confirmation, then the second draw must match it exactly. On a match with an empty
 * jsonData, the MD5 hash is stored through UserCache.setPwd and MainActivity opens. Otherwise
 * goRegister posts the MAC address, version code and the twelve words parsed from jsonData, and
 * stores the hash only after the server returns errno "0". The tv_find link discards the first
 * draw so the user can start over.
 */
package com.bradelin.utonipad.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.rxpatternlockview.events.PatternLockCompleteEvent;
import com.andrognito.rxpatternlockview.events.PatternLockCompoundEvent;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.BaseActivity;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.bean.NewUserBean;
import com.bradelin.utonipad.bean.RegisterUserBean;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.net.OkhttpUtils;
import com.bradelin.utonipad.ui.MainActivity;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.utils.LogCat;
import com.bradelin.utonipad.utils.MD5Util;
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

import com.andrognito.rxpatternlockview.RxPatternLockView;
import com.andrognito.patternlockview.utils.PatternLockUtils;

public class ActivityPatternLockSetting extends BaseActivity {
    /**
     * jsonData comes from the "jsonData" extra and must not be null, because getJsonData and
     * onComplete call equals on it. An empty string means no registration step.
     */
    private String titleStr, msgStr, jsonData;

    private final String TAG = ActivityPatternLockSetting.class.getSimpleName();
    /**
     * Filled by getJsonData only when the parsed response holds exactly twelve words; otherwise it
     * stays empty.
     */
    List<NewUserBean.WordsBean> vData = new ArrayList<>();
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
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.pattern_lock_view)
    PatternLockView mPatternLockView;
    @BindView(R.id.tv_find)
    TextView tvFind;
    private PatternLockViewListener mPatternLockViewListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {
            LogCat.e(TAG, "Pattern drawing started");
        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {
        }

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            String pwd = PatternLockUtils.patternToString(mPatternLockView, pattern);
            if (pwd.length() < 5) {
                mPatternLockView.clearPattern();
                showTips(getString(R.string.pwd_must_5) + "");
            } else {
                if (!TextUtils.isEmpty(pwd)) {

                    // An empty pwdStr marks the first draw. onCreate sets it to "" before
                    // initView, so the first callback never sees null.
                    if (pwdStr.equals("")) {
                        // The raw pattern string is held unhashed, only for comparison with the
                        // confirmation draw.
                        pwdStr = pwd;
                        tvMsg.setText(getString(R.string.confirm_yourpwd));
                        mPatternLockView.clearPattern();
                        // After the first draw, the link text appears as a reset option that
                        // onViewClicked handles.
                        tvFind.setText(getString(R.string.reset_app_pwd));

                    } else {
                        // The match must be exact. For example, "01258" followed by "01258"
                        // passes, but a second draw of "01257" shows a tip and keeps pwdStr, so
                        // only the confirmation has to be redrawn.
                        if (pwd.equals(pwdStr)) {
                            if (jsonData.equals("")) {
                                // The trimmed string is hashed here, which is the form
                                // ActivityPatternLockOpen compares against.
                                UserCache.setPwd(MD5Util.stringToMD5(pwd.trim()) + "");
                                startActivity(new Intent(ActivityPatternLockSetting.this, MainActivity.class));
                                finish();
                            } else {
                                // The dialog stays up until one of goRegister's callbacks calls
                                // removeLoading.
                                mLoading = new LoadingDialog(ActivityPatternLockSetting.this, R.style.dialog);
                                mLoading.setMessage(getString(R.string.registering) + "");
                                mLoading.show();
                                goRegister(pwd.trim());
                            }
                        } else {
                            showTips(getString(R.string.repaint_app_pwd));
                            mPatternLockView.clearPattern();

                        }

                    }
                }
            }
        }

        @Override
        public void onCleared() {
            LogCat.e(TAG, "Pattern has been cleared");
        }
    };

    /**
     * Parses the registration JSON into vData, clearing vData first so a second parse never
     * appends. An empty string returns right after the clear.
     */
    private void getJsonData(String s) {
        vData.clear();
        if (s.equals("")) return;
        try {
            NewUserBean mNewUserBean = new Gson().fromJson(s, NewUserBean.class);
            if (null != mNewUserBean) {
                // errno is compared as the string "0", not as a number.
                if (mNewUserBean.getErrno().equals("0")) {
                    if (null != mNewUserBean.getWords()) {
                        // Exactly twelve words are required; a response with 11 or 13 words shows
                        // msg_err and leaves vData empty.
                        if (mNewUserBean.getWords().size() == 12) {
                            vData.addAll(mNewUserBean.getWords());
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
        } catch (JsonSyntaxException em) {
            em.printStackTrace();
            showTips(getString(R.string.json_err));
        }
    }

    /**
     * Builds the form parameters and posts them to Ini.upregister. The hash is saved only inside a
     * successful response.
     */
    private void goRegister(String pwd) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("cl", "app");
        requestParams.put("mac", MacUtil.getMac(IpadApp.getContext()) + "");
        // Concatenating with "" turns each value into a string, so a null becomes the text "null".
        requestParams.put("version", PackageUtil.getVersionCode(IpadApp.getContext()) + "");

        // Words are keyed word1 to word12 in list order, so vData.get(0) is sent as "word1". If
        // vData is empty, the request still goes out without any word keys.
        for (int i = 0; i < vData.size(); i++) {
            requestParams.put("word" + (i + 1), vData.get(i).getWord() + "");
        }

        OkhttpUtils.postFromDate(TAG, Ini.upregister, requestParams, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeLoading();
                showTips(getString(R.string.net_err));
            }

            @Override
            public void onResponse(final String data) {
                removeLoading();
                try {
                    RegisterUserBean mRegisterUserBean = new Gson().fromJson(data, RegisterUserBean.class);
                    if (null != mRegisterUserBean) {
                        if (mRegisterUserBean.getErrno().equals("0")) {
                            // Uses goRegister's pwd argument, so the saved hash is the same one
                            // the local-only branch would save.
                            UserCache.setPwd(MD5Util.stringToMD5(pwd.trim()) + "");
                            startActivity(new Intent(ActivityPatternLockSetting.this, MainActivity.class));
                            finish();
                        } else {
                            showTips(getString(R.string.msg_err));
                        }
                    } else {
                        showTips(getString(R.string.json_err));
                    }
                } catch (JsonSyntaxException em) {
                    em.printStackTrace();
                    showTips(getString(R.string.json_err));
                }

            }
        });
    }

    private void initView() {
        topTvleft.setText(getString(R.string.tvback) + "");
        topTvcentre.setText(titleStr + "");
        tvMsg.setText(msgStr + "");
        // Starts empty so the reset link shows no text until a first pattern has been drawn.
        tvFind.setText("");

        mPatternLockView.addPatternLockListener(mPatternLockViewListener);

        RxPatternLockView.patternComplete(mPatternLockView).subscribe(new Consumer<PatternLockCompleteEvent>() {
            @Override
            public void accept(PatternLockCompleteEvent event) {
            }
        });

        RxPatternLockView.patternChanges(mPatternLockView).subscribe(new Consumer<PatternLockCompoundEvent>() {
            @Override
            public void accept(PatternLockCompoundEvent event) {
                if (event.getEventType() != PatternLockCompoundEvent.PATTERN_STARTED && event.getEventType() != PatternLockCompoundEvent.PATTERN_PROGRESS && event.getEventType() != PatternLockCompoundEvent.PATTERN_COMPLETE) {
                    event.getEventType();
                }
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("title")) {
            titleStr = extras.getString("title");
        }
        if (extras.containsKey("msg")) {
            msgStr = extras.getString("msg");
        }
        if (extras.containsKey("jsonData")) {
            jsonData = extras.getString("jsonData");
        }

        // Parsed before the layout is set, because only vData and tips depend on it.
        getJsonData(jsonData);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        setContentView(R.layout.activity_patternlocsetting);
        ButterKnife.bind(this);
        // Resetting here puts the listener into its first-draw state before it is attached in
        // initView.
        pwdStr = "";
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on destroy; a new instance reads the extra again in onCreate.
        jsonData = "";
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

    /**
     * Shared state between onComplete and onViewClicked, holding the unconfirmed first draw or "".
     */
    private String pwdStr;
    @OnClick({R.id.top_linleft, R.id.tv_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_linleft:
                finish();
                break;
            case R.id.tv_find:
                if (!IsOnClick.isFastClick()) {
                    return;
                }
                // Resets to the first-draw state: clears the held pattern and the drawn dots,
                // restores the original prompt, and blanks the link.
                if (!pwdStr.equals("") && pwdStr.length() > 0) {
                    pwdStr = "";
                    mPatternLockView.clearPattern();
                    tvMsg.setText(msgStr + "");
                    tvFind.setText("");
                }
                break;
        }
    }

}
