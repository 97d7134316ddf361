/*
 * Runs the password-recovery screen: the user picks a region, enters a phone number, requests an
 * SMS code, then submits the code and a new password twice. onResume loads the country list into
 * vData and UserCache, and the region dialog reads that list and writes the chosen code into
 * tvRegion's text and tag. The tag and the label text decide how the phone field is filtered and
 * which length rule applies. Clicks route through onViewClicked to sendCode, which starts the
 * mTime countdown on success, or to listener() then goFind, which returns to ActivityLogin on
 * success.
 */
package com.bradelin.utonipad.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.bradelin.utonipad.bean.FindPwdBean;
import com.bradelin.utonipad.bean.GetCountryBean;
import com.bradelin.utonipad.bean.SendCodeBean;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.net.OkhttpUtils;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.utils.MacUtil;
import com.bradelin.utonipad.utils.PackageUtil;
import com.bradelin.utonipad.view.ActionCountryDialog;
import com.bradelin.utonipad.view.LoadingDialog;
import com.bradelin.utonipad.view.StatusBarUtil;
import com.bradelin.utonipad.view.ViewTool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 找回密码
 */

public class ActivityFindPwd extends BaseActivity {
    /**
     * Used as the request tag for goFind, and with the suffixes "_Country" and "_Msg" for the
     * other two requests, so each of the three calls carries a distinct tag.
     */
    private final String TAG = ActivityFindPwd.class.getSimpleName();
    @BindView(R.id.tv_typebac)
    TextView tvTypebac;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.lin_login)
    LinearLayout linLogin;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.lin_region)
    LinearLayout linRegion;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.lin_phone_del)
    LinearLayout linPhoneDel;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.lin_code_del)
    LinearLayout linCodeDel;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.lin_pwd1_del)
    LinearLayout linPwd1Del;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.lin_pwd2_del)
    LinearLayout linPwd2Del;
    @BindView(R.id.tv_findpwd)
    TextView tvFindpwd;
    @BindView(R.id.statusBarView)
    TextView statusBarView;
    /**
     * Countdown bound to tvSend; built in initView, started only after a successful sendCode
     * response, and cancelled in onDestroy.
     */
    BaseActivity.CountDownTime mTime;
    /**
     * Country list from the latest successful getCountry response; the region dialog builds one
     * item per entry and reads entries back by index when one is picked.
     */
    private List<GetCountryBean.ResultBean.CountryBean> vData = new ArrayList<>();

    /**
     * 获取国家
     */
    private void getCountry() {
        // The country request sends only client and device fields, with no user input.
        Map param = new HashMap<>();
        param.put("version", "1.1");
        param.put("cl", "app");
        param.put("app", "android");
        param.put("code", PackageUtil.getVersionCode(IpadApp.getContext()));
        param.put("mac", "" + MacUtil.getMac(IpadApp.getContext()));
        OkhttpUtils.postFromDate(TAG + "_Country", Ini.upversion, param, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeLoading();
                showTips(getString(R.string.net_err));
            }

            @Override
            public void onResponse(String result) {
                // Each outcome calls removeLoading first, because callers such as the region click
                // show a LoadingDialog before calling this method.
                removeLoading();
                try {
                    GetCountryBean mGetCountryBean = new Gson().fromJson(result, GetCountryBean.class);
                    if (mGetCountryBean != null) {
                        if (mGetCountryBean.getErrno().equals("0")) {
                            if (mGetCountryBean.getResult() != null) {
                                if (mGetCountryBean.getResult().getCountry() != null) {
                                    // The first returned country becomes the cached default;
                                    // tvRegion is not changed here, only in initView and by the
                                    // region picker.
                                    UserCache.setCountry("" + mGetCountryBean.getResult().getCountry().get(0).getCname());
                                    UserCache.setCountryCode("" + mGetCountryBean.getResult().getCountry().get(0).getCode());
                                    UserCache.setCountryId("" + mGetCountryBean.getResult().getCountry().get(0).getId());
                                    // Clearing before addAll keeps the list from gaining
                                    // duplicates, since onResume calls getCountry every time the
                                    // screen returns to the foreground.
                                    if (vData != null) {
                                        vData.clear();
                                    }
                                    vData.addAll(mGetCountryBean.getResult().getCountry());
                                }
                            } else {
                                showTips(getString(R.string.json_err));
                            }
                        } else {
                            showTips(mGetCountryBean.getErr_msg());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showTips(getString(R.string.json_err));
                }
            }
        });
    }

    /**
     * 提交找回
     */
    private void goFind() {
        // Called only after listener() has returned true, so phone, code and both passwords have
        // already passed the local checks.
        Map param = new HashMap<>();
        param.put("version", "1.1");
        param.put("cl", "app");
        param.put("app", "android");
        param.put("code", PackageUtil.getVersionCode(IpadApp.getContext()));
        // The phone is sent as typed, without the region tag that sendCode puts in front of it.
        param.put("phone", "" + getString(etPhone));
        param.put("password", "" + getString(etPwd1));
        param.put("msgcode", "" + getString(etCode));
        param.put("mac", "" + MacUtil.getMac(IpadApp.getContext()));
        OkhttpUtils.postFromDate(TAG, Ini.upversion, param, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeLoading();
                showTips(getString(R.string.net_err));
            }

            @Override
            public void onResponse(String result) {
                removeLoading();
                try {
                    FindPwdBean mFindPwdBean = new Gson().fromJson(result, FindPwdBean.class);
                    if (mFindPwdBean != null) {
                        // Only an errno of "0" counts as success: a tip is shown, the login screen
                        // is opened and this activity finishes; any other errno shows the server's
                        // err_msg.
                        if (mFindPwdBean.getErrno().equals("0")) {
                            showTips(getString(R.string.okhttp_ok));
                            Intent intent = new Intent(ActivityFindPwd.this, ActivityLogin.class);
                            startActivity(intent);
                            finish();
                        } else {
                            showTips(mFindPwdBean.getErr_msg());
                        }
                    } else {
                        showTips(getString(R.string.json_err));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showTips(getString(R.string.json_err));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        // The layout must be set before ButterKnife.bind, and bind must run before initView,
        // because initView reads the bound fields.
        setContentView(R.layout.activity_findpwd);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Sizes the spacer view to the status bar height, since the bar is made transparent in
        // onCreate.
        statusBarView.getLayoutParams().height = getStatusBarHeight();
        ViewTool.isClean(etPhone, linPhoneDel);
        ViewTool.isClean(etCode, linCodeDel);
        ViewTool.isClean(etPwd1, linPwd1Del);
        ViewTool.isClean(etPwd2, linPwd2Del);
        // The countdown ticks every 1000 over Ini.downTime and drives tvSend.
        mTime = new BaseActivity.CountDownTime(Ini.downTime, 1000, tvSend);
        // The label shows name and code, while the tag keeps the bare code that sendCode puts in
        // front of the phone number.
        tvRegion.setText(UserCache.getCountry() + " " + UserCache.getCountryCode());
        tvRegion.setTag("" + UserCache.getCountryCode());
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips disallowed characters as the user types: if the region label contains
                // "CN" or "HK", only digits are kept, so "138-0000" becomes "1380000"; otherwise
                // letters and digits are kept.
                String editable = etPhone.getText().toString();
                String str;
                if (getString(tvRegion).indexOf("CN") > -1 || getString(tvRegion).indexOf("HK") > -1) {
                    str = "[^0-9]";
                } else {
                    str = "[^a-zA-Z0-9]";
                }
                String typeStr = Pattern.compile(str).matcher(editable).replaceAll("").trim();
                // setText fires this watcher again, but on that pass the text already equals the
                // filtered string, so the guard stops the loop; the cursor is then moved to the
                // end.
                if (!editable.equals(typeStr)) {
                    etPhone.setText(typeStr);
                    etPhone.setSelection(typeStr.length());
                }
            }
        });
    }

    /**
     * Returns true only when every field passes; otherwise it shows the message for the first
     * failing check, in this order: phone, code, first password, second password, match.
     */
    private boolean listener() {
        String content = "";
        String phone = getString(etPhone);
        String code = getString(etCode);
        String pwd1 = getString(etPwd1);
        String pwd2 = getString(etPwd2);
        if (phone.equals("") || phone.length() == 0) {
            content += "" + getString(R.string.hint_phone);
        } else if ((getString(tvRegion).indexOf("CN") > -1) ? (getStringLength(etPhone) != 11) : ((getString(tvRegion).indexOf("HK") > -1) ? (getStringLength(etPhone) != 8) : (getStringLength(etPhone) < 5))) {
            content += "" + getString(R.string.inputphoneok);
        } else if (code.equals("") || code.length() == 0) {
            content += "" + getString(R.string.input6code);
        } else if (code.length() != 6) {
            content += "" + getString(R.string.input6code);
        } else if (pwd1.equals("") || pwd1.length() == 0) {
            content += "" + getString(R.string.settingnewpwd1);
        } else if (pwd1.length() > 20 || pwd1.length() < 6) {
            content += "" + getString(R.string.inputpwd620);
        } else if (pwd2.equals("") || pwd2.length() == 0) {
            content += "" + getString(R.string.settingnewpwd2);
        } else if (!pwd1.equals(pwd2)) {
            content += "" + getString(R.string.pwd2err);
        } else {
            return true;
        }
        showTips("" + content);
        return false;
    }

    /**
     * 获取验证码
     */
    private void sendCode() {
        Map param = new HashMap<>();
        param.put("version", "1.1");
        param.put("cl", "app");
        param.put("mac", "" + MacUtil.getMac(IpadApp.getContext()));
        param.put("app", "android");
        param.put("code", PackageUtil.getVersionCode(IpadApp.getContext()));
        // The phone is sent as the region tag followed by the typed number.
        param.put("phone", tvRegion.getTag() + getString(etPhone));
        param.put("action", "1");
        OkhttpUtils.postFromDate(TAG + "_Msg", Ini.upversion, param, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                removeLoading();
                showTips(getString(R.string.net_err));
            }

            @Override
            public void onResponse(String result) {
                removeLoading();
                try {
                    SendCodeBean mSendCodeBean = new Gson().fromJson(result, SendCodeBean.class);
                    if (mSendCodeBean != null) {
                        if (mSendCodeBean.getErrno().equals("0")) {
                            // The countdown starts only on errno "0", so a rejected request leaves
                            // tvSend as it was.
                            mTime.start();
                        } else {
                            showTips(mSendCodeBean.getErr_msg());
                        }
                    } else {
                        showTips(getString(R.string.json_err));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showTips(getString(R.string.json_err));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating tvSend after the activity is destroyed.
        mTime.cancel();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // The country list is fetched again on every resume, which also resets the cached default
        // country to the first entry returned.
        super.onResume();
        //获取国家数据
        getCountry();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.lin_login, R.id.lin_region, R.id.lin_phone_del, R.id.lin_code_del, R.id.tv_send, R.id.lin_pwd1_del, R.id.lin_pwd2_del, R.id.tv_findpwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_login:
                // The action runs only when IsOnClick.isFastClick() returns true; otherwise the
                // click is ignored.
                if (IsOnClick.isFastClick()) {
                    Intent intent = new Intent(ActivityFindPwd.this, ActivityLogin.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.lin_region://地区
                if (IsOnClick.isFastClick()) {
                    ActionCountryDialog dialog = new ActionCountryDialog(ActivityFindPwd.this);
                    dialog.builder(linRegion);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(true);
                    // finalI captures the loop index, so each item's listener reads its own entry
                    // from vData when picked.
                    for (int i = 0; i < vData.size(); i++) {
                        final int finalI = i;
                        dialog.addSheetItem(vData.get(i).getCname() + "  " + vData.get(i).getCode(), ActionCountryDialog.SheetItemColor.Blue, new ActionCountryDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tvRegion.setText("" + vData.get(finalI).getCname() + " " + vData.get(finalI).getCode());
                                tvRegion.setTag("" + vData.get(finalI).getCode());
                                // The phone field is cleared because the new region may need
                                // different characters and a different length.
                                etPhone.setText("");//切换国家清空手机号
                            }
                        });
                    }
                    dialog.show();
                } else {
                    // When the guard returns false, a loading dialog is shown and getCountry is
                    // called again instead of opening the picker; getCountry removes the dialog
                    // when it finishes.
                    mLoading = new LoadingDialog(ActivityFindPwd.this, R.style.dialog);
                    mLoading.setMessage("" + getString(R.string.loading));
                    mLoading.show();
                    getCountry();
                }
                break;
            case R.id.lin_phone_del:
                etPhone.setText("");
                break;
            case R.id.lin_code_del:
                etCode.setText("");
                break;
            case R.id.lin_pwd1_del:
                etPwd1.setText("");
                break;
            case R.id.lin_pwd2_del:
                etPwd2.setText("");
                break;
            case R.id.tv_send://发送验证码
                if (IsOnClick.isFastClick()) {
                    // Same phone length rule as in listener(); only the phone is checked before a
                    // code is requested.
                    if ((getString(tvRegion).indexOf("CN") > -1) ? (getStringLength(etPhone) != 11) : ((getString(tvRegion).indexOf("HK") > -1) ? (getStringLength(etPhone) != 8) : (getStringLength(etPhone) < 5))) {
                        showTips("" + getString(R.string.inputphoneok));
                    } else {
                        mLoading = new LoadingDialog(ActivityFindPwd.this, R.style.dialog);
                        mLoading.setMessage("" + getString(R.string.sendcodeing));
                        mLoading.show();
                        sendCode();
                    }
                }
                break;
            case R.id.tv_findpwd:
                if (IsOnClick.isFastClick()) {
                    // listener() shows its own tip on failure, so nothing more is done here when
                    // it returns false.
                    if (listener()) {
                        mLoading = new LoadingDialog(ActivityFindPwd.this, R.style.dialog);
                        mLoading.setMessage("" + getString(R.string.finding));
                        mLoading.show();
                        goFind();
                    }
                }
                break;
        }
    }
}
